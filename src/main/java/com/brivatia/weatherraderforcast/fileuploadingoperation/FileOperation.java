package com.brivatia.weatherraderforcast.fileuploadingoperation;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blocking GET: UploadModuleInitializeGET sends it, finish returns the body, or null when the
 * request failed. Call both off the main thread.
 */
public class FileOperation {
    private Context context;
    private String response;

    public FileOperation(Context context) {
        this.context = context;
    }

    public void UploadModuleInitializeGET(String url) {
        response = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            response = body.toString("UTF-8");
        } catch (Exception e) {
            Log.w("FileOperation", "GET failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String finish() {
        return response;
    }
}
