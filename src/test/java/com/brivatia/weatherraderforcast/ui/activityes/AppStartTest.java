/*
 * Robolectric tests of app start-up and the location flow. They cover home for a device fix, the
 * city prompt without a fix, back navigation, the offline toast, city search with its saved
 * history, picking and deleting saved cities, and the unit and date helpers. Results are read from
 * MainScreen's static fields, stored preference strings, and shadowed notifications, toasts and
 * started activities. Since network work finishes off the main thread, tests wait on conditions
 * through Launch.idleUntil.
 */
package com.brivatia.weatherraderforcast.ui.activityes;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.support.exitpage.activity.WallpaperListActivity;
import com.brivatia.weatherraderforcast.MyApplication;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.SplashScreenActivity;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.HistoryData;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.fragments.DailyTemperatureFragment;
import com.brivatia.weatherraderforcast.ui.fragments.HomeFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import apphost.Launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The tests compare keys that were never stored with "", so that is what an absent key returns
     * here.
     */
    private String prefs(String key) {
        return PreferenceHelper.getFromUserDefaults(app, key);
    }

    @Test
    public void launcherOpensHomeForTheDevicesLocation() throws Exception {
        // The coordinates 35.6, 139.7 are expected to resolve to Tokyo. That sets the title, the
        // cached current-weather JSON and the Asia/Tokyo zone id.
        MainScreen main = Launch.startApp(35.6, 139.7);
        assertSame(app, MyApplication.getInstance());
        assertEquals("Tokyo - " + app.getString(R.string.app_name), MainScreen.tvTital.getText().toString());
        SingleWeatherModel cached = new Gson().fromJson(prefs("cureent_weather_json"), SingleWeatherModel.class);
        assertEquals("Tokyo", cached.getName());
        // The shown temperature is the cached Kelvin value converted to Fahrenheit, truncated by
        // intValue and followed by °F.
        assertEquals(TempUnitConverter.convertToFahrenheit(cached.getMain().getTemp()).intValue() + "°F",
                ((TextView) main.findViewById(R.id.current_temperature)).getText().toString());
        assertEquals("Asia/Tokyo", prefs("timezooneid"));
        // Id 1111 is the persistent notification, and FLAG_ONGOING_EVENT marks it as one the user
        // cannot dismiss.
        Notification ongoing = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1111);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        ImageView wallpaper = (ImageView) main.findViewById(R.id.ivWallpaper);
        // Advancing 1.6 seconds lets the wallpaper cycle reach drawable b. Tapping the wallpaper
        // then opens the wallpaper list.
        shadowOf(main.getMainLooper()).idleFor(1600, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.b, shadowOf(wallpaper.getDrawable()).getCreatedFromResId());
        wallpaper.performClick();
        assertEquals(WallpaperListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFixTheUserPicksACityFirst() {
        // Location permission is granted but there is no fix, so the splash hands over to
        // MainScreen, which sends the user on to LocationActivity.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        assertEquals(LocationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromAMenuScreenReturnsHomeAndFromHomeLeaves() throws Exception {
        final MainScreen main = Launch.startApp(51.5, -0.1);
        ImageView wallpaper = (ImageView) main.findViewById(R.id.ivWallpaper);
        // Menu item 3 swaps in DailyTemperatureFragment. The test waits for the swap because it
        // does not happen within the click.
        shadowOf(main).clickMenuItem(3);
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DailyTemperatureFragment;
            }
        });
        // the wallpaper cycle of the home view that was left stops with it
        Drawable left = wallpaper.getDrawable();
        shadowOf(main.getMainLooper()).idleFor(1600, TimeUnit.MILLISECONDS);
        assertSame(left, wallpaper.getDrawable());
        // The first back press brings home back without finishing. The second, from home, finishes
        // the activity.
        main.onBackPressed();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineHomeShowsAToastAndFetchesNothing() throws Exception {
        // With no active network, start-up shows the not-connected toast and caches no weather
        // JSON, so that preference stays empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Launch.startApp(51.5, -0.1);
        assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs("cureent_weather_json"));
    }

    /**
     * Types a name, taps search, and waits until the activity finishes on success or a toast
     * reports failure.
     */
    private LocationActivity search(String name) throws Exception {
        final LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        ((EditText) location.findViewById(R.id.et_city)).setText(name);
        location.findViewById(R.id.btn_search).performClick();
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return location.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return location;
    }

    @Test
    public void aCityFoundByNameIsSavedOnceAndBecomesTheLocation() throws Exception {
        Launch.awaitWebService();
        LocationActivity location = search("cairo");
        assertTrue(location.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        // Cairo's latitude 30.0444 becomes MainScreen.currentLat, compared to within 1e-4.
        assertEquals(30.0444, MainScreen.currentLat, 1e-4);
        assertEquals("Cairo", MainScreen.cityName);
        // Searching "Cairo" with different capitalisation adds no second history entry. The single
        // entry keeps longitude 31.2357 as cityLog.
        search("Cairo");
        ArrayList<HistoryData> saved = PreferenceHelper.GetDailayApp(prefs("history_data"));
        assertEquals(1, saved.size());
        assertEquals("31.2357", saved.get(0).cityLog);
    }

    @Test
    public void anUnknownCityShowsTheCodeAndAnEmptyNameSendsNothing() throws Exception {
        Launch.awaitWebService();
        LocationActivity unknown = search("Atlantis");
        // An unknown name keeps the screen open and shows the response code 404 after " >> ".
        assertEquals(" >> 404", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
        ShadowToast.reset();
        // A name made only of blanks shows the hint toast and sends no search, so the history
        // stays empty.
        LocationActivity empty = search("  ");
        assertEquals(app.getString(R.string.city_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertEquals("", prefs("history_data"));
    }

    @Test
    public void aSavedCityIsPickedOrDeleted() {
        ArrayList<HistoryData> saved = new ArrayList<>();
        saved.add(new HistoryData("Tokyo", "35.6762", "139.6503"));
        saved.add(new HistoryData("Moscow", "55.7558", "37.6173"));
        PreferenceHelper.SaveDailyApp(app, saved);
        // visible() attaches the window so the list can build rows for populateItems.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().visible().get();
        ListView list = (ListView) location.findViewById(R.id.lv_history);
        shadowOf(list).populateItems();
        // Deleting row 0 (Tokyo) leaves Moscow first. Clicking the repopulated row 0 then picks
        // Moscow and closes the screen.
        list.getChildAt(0).findViewById(R.id.iv_delate).performClick();
        assertEquals("Moscow", PreferenceHelper.GetDailayApp(prefs("history_data")).get(0).cityName);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertEquals(55.7558, MainScreen.currentLat, 1e-4);
        assertTrue(location.isFinishing());
    }

    @Test
    public void unitsAndDatesFollowTheRules() {
        // Inputs are Kelvin: 273.15 gives 0 °C and 373.15 gives 212 °F.
        assertEquals(0.0, TempUnitConverter.convertToCelsius("273.15"), 1e-9);
        assertEquals(212.0, TempUnitConverter.convertToFahrenheit("373.15"), 1e-9);
        TimeZone device = TimeZone.getDefault();
        // With the default zone set to Tokyo (UTC+9), epoch 0 shows 09:00 when the zone id is
        // empty. The New York id (UTC−5 in January) shows 19:00 of the previous day. The finally
        // block restores the device zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("09:00", Util.getDate(0, "HH:mm", ""));
            assertEquals("19:00", Util.getDate(0, "HH:mm", "America/New_York"));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
