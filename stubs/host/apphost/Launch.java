/*
 * Stand-in for the device that runs the app: under Robolectric it starts the web-service stand-in,
 * grants the location permission, gives the device a last known fix (-Dlat, -Dlon), launches
 * SplashScreenActivity as the launcher does, follows it into MainScreen, lets the home fetch finish,
 * writes a PNG of the screen and prints what it shows. Tests use its helpers to start the app the
 * same way.
 */
package apphost;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.SplashScreenActivity;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        MainScreen main = startApp(Double.parseDouble(System.getProperty("lat", "51.51")),
                Double.parseDouble(System.getProperty("lon", "-0.13")));
        File png = screenshot(main, new File("target/screen-home.png"));
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("title: " + MainScreen.tvTital.getText());
        for (int id : new int[]{R.id.current_temperature, R.id.tv_maxmin, R.id.tv_weather_type, R.id.tv_date}) {
            System.out.println("home: " + ((android.widget.TextView) main.findViewById(id)).getText());
        }
        System.out.println("time zone id: " + PreferenceHelper.getFromUserDefaults(app, "timezooneid"));
        System.out.println("notifications: " + shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /** Starts the app as the launcher does, with the device at lat/lon, and waits for home. */
    public static MainScreen startApp(double lat, double lon) throws Exception {
        awaitWebService();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class,
                shadowOf(splash).getNextStartedActivity()).setup().visible();
        final String appName = app.getString(R.string.app_name);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainScreen.tvTital.getText().toString().endsWith(" - " + appName)
                        && !PreferenceHelper.getFromUserDefaults(RuntimeEnvironment.getApplication(), "timezooneid").isEmpty();
            }
        });
        return main.get();
    }

    /** Waits (10 s at most) for the web-service stand-in that the build starts beside the tests. */
    public static void awaitWebService() throws Exception {
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
    }

    /** Runs the main looper while background work goes on, until done holds (10 s at most). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** Draws the activity's window into a PNG. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
