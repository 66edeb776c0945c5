/*
 * Exercises the settings screen, menu item 10. Each test starts the app fresh and opens settings
 * first. Clicks go through a helper that idles the main looper, so dialogs, stored preferences,
 * notifications and started activities can be checked right after each tap. Switch state is read
 * from the resource id the switch image was created from, and started activities are read in order
 * from the shadow activity. Temperature and wind units are static fields that some tests change,
 * so both are reset after each test.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.activityes.AboutUsActivity;
import com.brivatia.weatherraderforcast.ui.activityes.LocationActivity;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;

import apphost.Launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainScreen main;

    @Before
    public void openSettings() throws Exception {
        // Starts at fixed coordinates and runs the queued work, so the settings views exist before
        // any test clicks them.
        main = Launch.startApp(51.5, -0.1);
        shadowOf(main).clickMenuItem(10);
        shadowOf(main.getMainLooper()).idle();
    }

    @After
    public void resetUnits() {
        // Both unit fields are static and the unit dialogs change them, so they are reset here to
        // keep tests independent.
        HomeFragment.isCtype = false;
        WindViewFragment.windUnit = 0;
    }

    private void click(int id) {
        // Idling after the click runs the work the handler posted, such as showing a dialog or
        // starting an activity.
        main.findViewById(id).performClick();
        shadowOf(main.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int switchImage(int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, so on and off
        // are told apart by resource id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String cachedTemp() {
        return new Gson().fromJson(PreferenceHelper.getFromUserDefaults(app, "cureent_weather_json"),
                SingleWeatherModel.class).getMain().getTemp();
    }

    @Test
    public void celsiusPickedInTheDialogIsUsedByHome() throws Exception {
        click(R.id.tv_temperature);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking the Celsius button sets the static flag and closes the dialog within the same
        // click.
        dialog.findViewById(R.id.rb_c_type).performClick();
        assertTrue(HomeFragment.isCtype);
        assertFalse(dialog.isShowing());
        assertEquals("Temperature: \u00B0C", text(R.id.tv_temperature));
        shadowOf(main).clickMenuItem(1);
        // Home loads its reading asynchronously, so the test waits until the temperature ends in
        // °C.
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.current_temperature) != null && text(R.id.current_temperature).endsWith("°C");
            }
        });
        // The shown value is the cached temperature in Celsius cut by intValue, so 21.9 shows as
        // 21.
        assertEquals(TempUnitConverter.convertToCelsius(cachedTemp()).intValue() + "°C", text(R.id.current_temperature));
    }

    @Test
    public void windUnitPickedInTheDialogIsKept() {
        click(R.id.tv_wind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_wms_type).performClick();
        // The rb_wms_type button maps to unit 2, which the wind screen shows as m/s.
        assertEquals(2, WindViewFragment.windUnit);
        assertFalse(dialog.isShowing());
        assertEquals("Wind: m/s", text(R.id.tv_wind));
    }

    @Test
    public void notificationSwitchCancelsAndRepostsTheCachedReading() {
        // Notifications start switched on, and startup has already posted notification 1111 from
        // the cached reading.
        assertEquals(R.drawable.ic_switch_on, switchImage(R.id.iv_notification_onoff));
        assertTrue(notifications().getNotification(1111) != null);
        click(R.id.iv_notification_onoff);
        // Passing true as the default means this check passes only when false has really been
        // stored.
        assertFalse(PreferenceHelper.getBooleanValue(app, "isNotification", true));
        assertNull(notifications().getNotification(1111));
        assertEquals(R.drawable.ic_switch_off, switchImage(R.id.iv_notification_onoff));
        // The text row toggles the same setting as the image. Switching it back on reposts
        // notification 1111, whose text begins with the Fahrenheit temperature because isCtype is
        // false.
        click(R.id.tv_notification);
        Notification posted = notifications().getNotification(1111);
        assertEquals(TempUnitConverter.convertToFahrenheit(cachedTemp()).intValue() + "°F",
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().split(" ")[0]);
        assertEquals(R.drawable.ic_switch_on, switchImage(R.id.iv_notification_onoff));
    }

    @Test
    public void noNotificationFromAnEmptyCache() {
        // With an empty cached reading, switching off and then on again must post nothing.
        PreferenceHelper.setValue(app, "cureent_weather_json", "");
        click(R.id.iv_notification_onoff);
        click(R.id.iv_notification_onoff);
        assertNull(notifications().getNotification(1111));
    }

    @Test
    public void lockScreenSwitchTogglesItsImageAndStoredValue() {
        // The row and its image toggle one stored value. The opposite defaults in the two reads
        // make each check depend on what was really stored.
        click(R.id.rel_lock_screen);
        assertFalse(PreferenceHelper.getBooleanValue(app, "isLockScreen", true));
        assertEquals(R.drawable.ic_switch_off, switchImage(R.id.iv_lock_screen_onoff));
        click(R.id.iv_lock_screen_onoff);
        assertTrue(PreferenceHelper.getBooleanValue(app, "isLockScreen", false));
    }

    @Test
    public void shareFeedbackAndRateSendTheirIntents() {
        click(R.id.tv_shareus);
        // Each click starts one activity, read in order: a chooser wrapping a plain-text share,
        // then a mail intent aimed at one package with the address in EXTRA_EMAIL, then a market
        // link for this package.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        click(R.id.tv_feedback);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("support@weatherapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(R.id.tv_rateus);
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAMarketApp() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL resolves. checkActivities makes Robolectric throw for intents that
        // nothing resolves, so the market link fails and the click falls back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        click(R.id.tv_rateus);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aboutOpensWithTheAppsNameAndVersion() {
        click(R.id.tv_aboutus);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Building the activity from the started intent shows its only content, a TextView with
        // the app name and a version line.
        Activity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name) + "\nVersion 1.0", text.getText().toString());
    }

    @Test
    public void aPickedLocationReloadsHome() {
        click(R.id.tv_location);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // A RESULT_OK with no data is enough for the content frame to switch to home.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
    }
}
