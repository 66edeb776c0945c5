/*
 * Shows the bundled asset page wind.html in a WebView with JavaScript on. When online at creation,
 * Init binds the WebView and loads the page, and a banner ad is loaded; offline, only a toast
 * appears and nothing loads. startWebView shows a progress dialog before loading and keeps link
 * navigation inside the WebView. It hides the dialog when a page finishes and reports load errors
 * both as a toast and in an alert dialog.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.google.android.gms.ads.AdView;

public class RadarFragment extends BaseFragment {
    Context mContext;
    WebView myWebView;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_radar, container,
                false);
        mContext = getActivity();
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Init(rootView);
            new LoadAds(getActivity()).LoadBanner((AdView) rootView.findViewById(R.id.adView));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Init(View rootView) {
        myWebView = (WebView) rootView.findViewById(R.id.webview);
        startWebView("file:///android_asset/wind.html");
    }

    /**
     * Settings and the client are attached before loadUrl, so the first load already uses them.
     */
    private void startWebView(final String url) {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Stops local links/redirects from opening in browser instead of WebView
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        showProgressNewDialog(12);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("TAG", "Processing webview url click...");
                // Loads the URL in this same view and returns true, so the system does not hand it
                // to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("TAG", "Finished loading URL: " + url);
                // Fires for every finished page, including pages reached through links.
                hideProgressNewDialog();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e("TAG", "Error: " + description);
                Toast.makeText(getActivity(),
                        "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The button needs no action of its own, since AlertDialog buttons dismiss
                        // the dialog by themselves.
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        myWebView.loadUrl(url);
    }
}
