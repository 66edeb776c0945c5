/*
 * Runs the hourly, daily and details screens of MainScreen under Robolectric. Each test starts the
 * app at given coordinates with Launch.startApp and opens a screen by its menu item id. Expected
 * values come from the data the app caches under cureent_weather_json or from the adapter's own
 * items, so the tests check how values are derived rather than fixed readings.
 * HomeFragment.isCtype is a static flag shared by every test, and the daily test sets it to
 * Celsius.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.models.hourly.List;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.ui.adapters.HourlyWeatherAdapter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apphost.Launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForecastScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets the static unit flag after each test so that the Celsius choice made in the daily
     * test does not reach tests that expect Fahrenheit.
     */
    @After
    public void resetUnit() {
        HomeFragment.isCtype = false;
    }

    /** Opens menu screen id over home and waits until its list (listId) has an adapter. */
    private ListView open(final MainScreen main, int id, final int listId) throws Exception {
        // The list is filled asynchronously, so the helper polls until the view exists and has an
        // adapter before it returns.
        shadowOf(main).clickMenuItem(id);
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) main.findViewById(listId);
                return list != null && list.getAdapter() != null;
            }
        });
        ListView list = (ListView) main.findViewById(listId);
        // Builds the adapter's child views so that getChildAt can reach a row's labels.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Works only for rows that populateItems has built, and expects the row to hold a TextView
     * with the given id.
     */
    private String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void hourlyListBlendsTwoHoursBetweenForecastEntries() throws Exception {
        MainScreen main = Launch.startApp(40.7, -74.0);
        // Menu item 2 opens the hourly screen, and the title pairs the resolved place name with
        // the hourly heading.
        ListView list = open(main, 2, R.id.hourly_list);
        assertEquals("New York - " + app.getString(R.string.tital_hourly), MainScreen.tvTital.getText().toString());
        // entries 0, 1 and 2 of the forecast are rows 0, 3 and 6
        List first = (List) list.getAdapter().getItem(3);
        List blended = (List) list.getAdapter().getItem(4);
        List second = (List) list.getAdapter().getItem(6);
        // Forecast entries are three hours apart, and the rows between them step by one hour.
        assertEquals(first.getDt() + 3600, blended.getDt());
        assertEquals(first.getDt() + 10800, second.getDt());
        assertEquals(first.getDt() - 10800, ((List) list.getAdapter().getItem(0)).getDt());
        float t0 = Float.valueOf(first.getMain().getTemp());
        float t1 = Float.valueOf(second.getMain().getTemp());
        // The weights 2.66 and 1.34 add up to 4, so the first row after an entry is a weighted
        // mean of its two neighbours. With t0 = 280 and t1 = 284 it is 186.2 + 95.14 = 281.34.
        assertEquals(t0 * 2.66 / 4 + t1 * 1.34 / 4, Double.parseDouble(blended.getMain().getTemp()), 1e-6);
        // isCtype is false here, so the label is the Fahrenheit value cut to an int, followed by a
        // space and °F.
        assertEquals(TempUnitConverter.convertToFahrenheit(blended.getMain().getTemp()).intValue() + " °F",
                text(list, 4, R.id.tv_weather));
    }

    @Test
    public void hourlyListEndsWithTheCachedCurrentConditions() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        ListView list = open(main, 2, R.id.hourly_list);
        // The expected last row is read from the same cached JSON the app stored at startup.
        SingleWeatherModel cached = new Gson().fromJson(PreferenceHelper.getFromUserDefaults(app, "cureent_weather_json"), SingleWeatherModel.class);
        int rows = 0;
        List last = null;
        try {
            // Counting stops at the first index the adapter's data rejects, which gives the true
            // data size.
            while (true) {
                last = (List) list.getAdapter().getItem(rows);
                rows++;
            }
        } catch (IndexOutOfBoundsException end) {
            // the adapter shows 24 rows; its data holds them all
        }
        // 118 rows: three per forecast entry for 39 entries, plus one appended row for the current
        // reading.
        assertEquals(3 * 39 + 1, rows);
        assertEquals(cached.getMain().getTemp(), last.getMain().getTemp());
        assertEquals(cached.getMain().getHumidity(), last.getMain().getHumidity());
        // The appended row carries the time it was built, so its timestamp is within a minute of
        // now.
        assertEquals(System.currentTimeMillis() / 1000, last.getDt(), 60);
        // The appended row is a separate object from the first forecast row.
        assertTrue(last != list.getAdapter().getItem(0));
    }

    @Test
    public void hourLabelsReadNoonAsPmAndMidnightAsTwelveAm() {
        // Inputs are seconds from the start of the epoch day. The label keeps the hour and drops
        // the minutes (12:10 gives 12:00 PM, 00:30 gives 12:00 AM). The HH or hh in the pattern
        // argument makes no difference to the output.
        assertEquals("12:00 PM", HourlyWeatherAdapter.getDate(12 * 3600 + 600, "dd HH:mm"));
        assertEquals("12:00 AM", HourlyWeatherAdapter.getDate(1800, "dd HH:mm"));
        assertEquals("01:00 PM", HourlyWeatherAdapter.getDate(13 * 3600 + 2700, "dd hh:mm"));
        assertEquals("09:00 AM", HourlyWeatherAdapter.getDate(9 * 3600 + 1800, "dd hh:mm"));
    }

    @Test
    public void dailyListShowsSixteenDaysInTheChosenUnitWithAGlyph() throws Exception {
        MainScreen main = Launch.startApp(64.1, -21.9);
        // The flag is set before the daily screen opens, so its rows are built in Celsius.
        HomeFragment.isCtype = true;
        ListView list = open(main, 3, R.id.daily_list);
        // The daily screen shows sixteen days.
        assertEquals(16, list.getAdapter().getCount());
        assertEquals("Reykjavik - " + app.getString(R.string.tital_daily), MainScreen.tvTital.getText().toString());
        DailyWeatherModels.List day = (DailyWeatherModels.List) list.getAdapter().getItem(0);
        // Maximum and minimum are each converted to Celsius, cut to an int and joined as
        // max°/min°.
        assertEquals(TempUnitConverter.convertToCelsius(day.getTemp().getMax()).intValue() + "°/"
                + TempUnitConverter.convertToCelsius(day.getTemp().getMin()).intValue() + "°", text(list, 0, R.id.tv_weather_max));
        // The icon view is a TextView whose text is a string resource chosen from the day's
        // conditions.
        assertEquals(app.getString(R.string.weather_snowy), text(list, 0, R.id.my_weather_icon));
    }

    @Test
    public void detailsShowHumidityAndRoundedPressureOfTheCachedReading() throws Exception {
        MainScreen main = Launch.startApp(30.0, 31.2);
        SingleWeatherModel cached = new Gson().fromJson(PreferenceHelper.getFromUserDefaults(app, "cureent_weather_json"), SingleWeatherModel.class);
        // Menu item 4 opens the details screen, and idling the looper runs the fragment's setup.
        shadowOf(main).clickMenuItem(4);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(cached.getMain().getHumidity() + "%", ((TextView) main.findViewById(R.id.tv_humidity)).getText().toString());
        // Pressure is parsed as a float and rounded to the nearest whole number, so 1013.6 shows
        // as 1014.
        assertEquals("" + Math.round(Float.parseFloat(cached.getMain().getPressure())),
                ((TextView) main.findViewById(R.id.tv_pressure)).getText().toString());
        // before any reading is cached the details keep their defaults
        main.onBackPressed();
        // An empty string is stored, not a missing key. The screen must still open and leave
        // humidity at its default empty text.
        PreferenceHelper.setValue(app, "cureent_weather_json", "");
        shadowOf(main).clickMenuItem(4);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DetailsFragment);
        assertEquals("", ((TextView) main.findViewById(R.id.tv_humidity)).getText().toString());
    }

    @Test
    public void anErrorCodeFromTheServiceIsShownAndNoListIsSet() throws Exception {
        final MainScreen main = Launch.startApp(51.5, -0.1);
        // A NaN latitude makes the service answer with code 400, which is shown as a toast.
        MainScreen.currentLat = Double.NaN;
        shadowOf(main).clickMenuItem(3);
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return " >> 400".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(" >> 400", ShadowToast.getTextOfLatestToast());
        Fragment daily = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // On that error no adapter is ever attached to the daily list.
        assertTrue(((ListView) daily.getView().findViewById(R.id.daily_list)).getAdapter() == null);
    }
}
