/*
 * Checks the sunrise and sunset, wind and radar screens under Robolectric, mostly against the
 * reading cached under cureent_weather_json. The daylight test calls the sunrise fragment's
 * GetAddData.onPostExecute directly with built JSON, so the pie's split can be checked for times
 * set relative to now. The wind test rewrites the cached reading and the static unit before each
 * opening, because the screen reads both when it opens. Static helpers for compass points and the
 * Beaufort number are tested on their own.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.github.ahmadnemati.wind.WindView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apphost.Launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SunWindRadarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetUnit() {
        // windUnit is static and the wind test cycles it, so it is reset after each test.
        WindViewFragment.windUnit = 0;
    }

    private String text(MainScreen main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private SingleWeatherModel cached() {
        return new Gson().fromJson(PreferenceHelper.getFromUserDefaults(app, "cureent_weather_json"), SingleWeatherModel.class);
    }

    private SunriseSunsetFragment openSunriseSunset(final MainScreen main) throws Exception {
        shadowOf(main).clickMenuItem(8);
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sunrise label is filled asynchronously, so the test waits until it has text.
                return main.findViewById(R.id.tv_sunrise) != null && !text(main, R.id.tv_sunrise).isEmpty();
            }
        });
        return (SunriseSunsetFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void sunriseAndSunsetShowInTheStoredZoneWithAHalfPie() throws Exception {
        MainScreen main = Launch.startApp(35.6, 139.7);
        openSunriseSunset(main);
        SingleWeatherModel reply = cached();
        // Cached times are in seconds, so they are scaled to milliseconds and formatted in the
        // Asia/Tokyo zone for these coordinates.
        assertEquals("Sunrise\n" + Util.getDate(reply.getSys().getSunrise() * 1000, "hh:mm aa", "Asia/Tokyo"), text(main, R.id.tv_sunrise));
        assertEquals("Sunset\n" + Util.getDate(reply.getSys().getSunset() * 1000, "hh:mm aa", "Asia/Tokyo"), text(main, R.id.tv_sunset));
        PieChart pie = (PieChart) main.findViewById(R.id.chart1);
        // The pie has two slices, elapsed and remaining daylight, and a maxAngle of 180 draws it
        // as a half circle.
        assertEquals(2, pie.getData().getDataSetByIndex(0).values.size());
        assertEquals(180f, pie.maxAngle, 0f);
    }

    @Test
    public void daylightShareComesFromSunriseSunsetAndNow() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        SunriseSunsetFragment screen = openSunriseSunset(main);
        PieChart pie = (PieChart) main.findViewById(R.id.chart1);
        long now = System.currentTimeMillis() / 1000;
        // The day length is 12 h plus 60 s, or 43260 s, and 9 h (32400 s) of it has passed. 32400
        // / 43260 is about 74.9%, which shows as 75, and the rest, about 25.1%, shows as 25, so
        // shares are rounded to whole percent.
        screen.new GetAddData().onPostExecute("{\"cod\":\"200\",\"sys\":{\"sunrise\":" + (now - 9 * 3600)
                + ",\"sunset\":" + (now + 3 * 3600 + 60) + "}}");
        assertEquals(75f, pie.getData().getDataSetByIndex(0).values.get(0).y, 0f);
        assertEquals(25f, pie.getData().getDataSetByIndex(0).values.get(1).y, 0f);
        // after sunset the day is all gone, before sunrise all of it is left
        screen.new GetAddData().onPostExecute("{\"cod\":\"200\",\"sys\":{\"sunrise\":" + (now - 14 * 3600)
                + ",\"sunset\":" + (now - 2 * 3600) + "}}");
        // Once sunset is past, elapsed daylight is held at 100 and the remainder at 0. Before
        // sunrise the split is the reverse.
        assertEquals(100f, pie.getData().getDataSetByIndex(0).values.get(0).y, 0f);
        assertEquals(0f, pie.getData().getDataSetByIndex(0).values.get(1).y, 0f);
        screen.new GetAddData().onPostExecute("{\"cod\":\"200\",\"sys\":{\"sunrise\":" + (now + 2 * 3600)
                + ",\"sunset\":" + (now + 14 * 3600) + "}}");
        assertEquals(0f, pie.getData().getDataSetByIndex(0).values.get(0).y, 0f);
        assertEquals(100f, pie.getData().getDataSetByIndex(0).values.get(1).y, 0f);
        // Clearing the data first shows that a day of zero length sets no new data on the pie.
        pie.setData(null);
        screen.new GetAddData().onPostExecute("{\"cod\":\"200\",\"sys\":{\"sunrise\":" + now + ",\"sunset\":" + now + "}}");
        assertNull(pie.getData());
    }

    @Test
    public void windShowsDirectionSpeedInTheChosenUnitAndForce() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        String reading = PreferenceHelper.getFromUserDefaults(app, "cureent_weather_json");
        // a calm reading comes without a direction
        PreferenceHelper.setValue(app, "cureent_weather_json", "{\"cod\":\"200\",\"wind\":{\"speed\":\"0.5\"}}");
        // Menu item 9 opens the wind screen.
        shadowOf(main).clickMenuItem(9);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("", text(main, R.id.tv_from));
        PreferenceHelper.setValue(app, "cureent_weather_json", reading);
        // The speed is cached in m/s, and km/h and mph are derived from it. A speed of 5.0 gives
        // 18.00 km/h, 11.18 mph and 5.00 m/s.
        double speed = Double.parseDouble(cached().getWind().getSpeed());
        String[] expected = {String.format("%.2f", speed * 3.6) + " km/h", String.format("%.2f", speed * 2.23694) + " mph",
                String.format("%.2f", speed) + " m/s"};
        // Each pass sets the unit and then opens a new wind screen. Going back afterwards lets the
        // next pass open it again.
        for (int unit = 0; unit < 3; unit++) {
            WindViewFragment.windUnit = unit;
            shadowOf(main).clickMenuItem(9);
            shadowOf(main.getMainLooper()).idle();
            assertEquals("Speed : " + expected[unit], text(main, R.id.tv_speed));
            main.onBackPressed();
        }
        assertEquals("From : WSW", text(main, R.id.tv_from));
        // The Beaufort number is computed from the speed in km/h.
        assertEquals("Wind Force : " + WindViewFragment.doBeafourt(speed * 3.6) + " Beafourt", text(main, R.id.tv_wind_force));
        WindView wind = (WindView) main.findViewById(R.id.windview);
        // The wind view receives the speed in km/h and the pressure times 0.02953, so 1013 becomes
        // about 29.91.
        assertEquals(speed * 3.6, wind.windSpeed, 1e-3);
        assertEquals(Float.parseFloat(cached().getMain().getPressure()) * 0.02953, wind.pressure, 1e-3);
    }

    @Test
    public void bearingsNearNorthReadAsNorthAndForceFollowsTheBeaufortScale() {
        // Bearings on either side of 0 both read as N, and 20 degrees is NNE.
        assertEquals("N", WindViewFragment.DegreesToCardinalDetailed(355));
        assertEquals("N", WindViewFragment.DegreesToCardinalDetailed(5));
        assertEquals("NNE", WindViewFragment.DegreesToCardinalDetailed(20));
        assertEquals(0, WindViewFragment.doBeafourt(0));
        // 72 km/h is force 8, and 200 km/h is at the top of the scale, force 12.
        assertEquals(8, WindViewFragment.doBeafourt(72));
        assertEquals(12, WindViewFragment.doBeafourt(200));
    }

    @Test
    public void radarLoadsTheBundledWindPage() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        shadowOf(main).clickMenuItem(5);
        shadowOf(main.getMainLooper()).idle();
        // Menu item 5 loads the wind page from the app's bundled assets.
        assertEquals("file:///android_asset/wind.html", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the asset throws if wind.html is not packaged with the app.
        app.getAssets().open("wind.html").close();
    }
}
