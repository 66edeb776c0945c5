/*
 * Robolectric tests of the chart list and the three screens that NewChatviewActivity shows by
 * position: 0 is the 3-hourly line, 1 the 16-day max/min bars, and 2 the multi-city daily means.
 * The chart helper starts the activity with a pos extra and waits until the chart has data or a
 * toast appears. Saved cities go in as name, latitude, longitude triples. MainScreen's static
 * coordinates choose the location for positions 0 and 1, and for 2 when nothing is saved.
 */
package com.brivatia.weatherraderforcast.ui.chats;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.models.HistoryData;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import apphost.Launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens chart pos as the chart list does and waits for its data (or a toast). */
    private NewChatviewActivity chart(int pos) throws Exception {
        Launch.awaitWebService();
        final NewChatviewActivity activity = Robolectric.buildActivity(NewChatviewActivity.class,
                new Intent(app, NewChatviewActivity.class).putExtra("pos", pos)).setup().get();
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A toast also ends the wait, so a failed load returns instead of waiting on data
                // that never comes.
                return chartOf(activity).getData() != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return activity;
    }

    private static Chart<?> chartOf(NewChatviewActivity activity) {
        // Casts the fragment's root view, so it relies on each chart fragment returning the chart
        // as that view.
        return (Chart<?>) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame1).getView();
    }

    private void save(String... cities) {
        ArrayList<HistoryData> saved = new ArrayList<>();
        // Arguments must come in triples of name, latitude and longitude, and each step of three
        // makes one HistoryData.
        for (int i = 0; i < cities.length; i += 3) {
            saved.add(new HistoryData(cities[i], cities[i + 1], cities[i + 2]));
        }
        PreferenceHelper.SaveDailyApp(app, saved);
    }

    @Test
    public void chartListOpensEachChartByPosition() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        shadowOf(main).clickMenuItem(6);
        shadowOf(main.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.listView1);
        // Menu item 6 opens the chart list, with three rows in the order of the array_chat
        // resource.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(app.getResources().getStringArray(R.array.array_chat)[2], list.getAdapter().getItem(2));
        shadowOf(list).performItemClick(2);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewChatviewActivity.class.getName(), started.getComponent().getClassName());
        // Row 2 starts NewChatviewActivity with pos 2, the same extra the chart helper passes.
        assertEquals(2, started.getIntExtra("pos", -1));
    }

    @Test
    public void lineChartShowsTheThreeHourlyForecast() throws Exception {
        MainScreen.currentLat = 35.6;
        MainScreen.currentLongi = 139.7;
        NewChatviewActivity activity = chart(0);
        assertEquals(app.getString(R.string.tital_map1), ((TextView) activity.findViewById(R.id.tv_tital)).getText().toString());
        LineChart line = (LineChart) chartOf(activity);
        // Forty three-hour entries span five days. The second entry sits at x = 3 because x counts
        // hours from the first.
        assertEquals(40, line.getData().getDataSetByIndex(0).values.size());
        assertEquals(3f, line.getData().getDataSetByIndex(0).values.get(1).x, 0f);
        // isCtype is false here, so the legend is the city name followed by °F.
        assertEquals("Tokyo \u00B0F", line.getData().getDataSetByIndex(0).label);
    }

    @Test
    public void sixteenDayChartPairsMaxAndMinPerDay() throws Exception {
        MainScreen.currentLat = -33.8;
        MainScreen.currentLongi = 151.2;
        BarChart bars = (BarChart) chartOf(chart(1));
        BarData data = bars.getData();
        assertEquals(2, data.getDataSetCount());
        assertEquals(16, data.getDataSetByIndex(0).values.size());
        // After grouping, consecutive days stay exactly one unit apart because each group is 1.0
        // wide.
        assertEquals(data.getDataSetByIndex(0).values.get(0).x + 1, data.getDataSetByIndex(0).values.get(1).x, 1e-4);
    }

    @Test
    public void multiCityChartShowsEachSavedCitysDailyMeans() throws Exception {
        // Two saved cities still yield a third data set, unlabelled and empty, as the assertions
        // below expect.
        save("Tokyo", "35.6762", "139.6503", "Cairo", "30.0444", "31.2357");
        BarChart bars = (BarChart) chartOf(chart(2));
        BarData data = bars.getData();
        assertEquals("Tokyo", data.getDataSetByIndex(0).label);
        assertEquals("Cairo", data.getDataSetByIndex(1).label);
        assertEquals("", data.getDataSetByIndex(2).label);
        assertEquals(5, data.getDataSetByIndex(1).values.size());
        assertEquals(0, data.getDataSetByIndex(2).values.size());
        FileOperation get = new FileOperation(app);
        // Fetches Cairo's daily forecast directly to build the expected first bar. That is the
        // mean of min and max in Kelvin, converted to Celsius and truncated, e.g. 290 and 300 give
        // 295 K, which is 21 °C.
        get.UploadModuleInitializeGET("http://api.openweathermap.org/data/2.5/forecast/daily?lat=30.0444&lon=31.2357&cnt=16");
        DailyWeatherModels.Temp day0 = new Gson().fromJson(get.finish(), DailyWeatherModels.class).getList().get(0).getTemp();
        double mean = (Double.parseDouble(day0.getMin()) + Double.parseDouble(day0.getMax())) / 2.0;
        assertEquals(TempUnitConverter.convertToCelsius(String.valueOf(mean)).intValue(), data.getDataSetByIndex(1).values.get(0).y, 0f);
        // The axis formatter must label the axis minimum the same way DayAxisValueFormatter does.
        assertEquals(new DayAxisValueFormatter(bars).getFormattedValue(bars.getXAxis().minimum), bars.getXAxis().formatter.getFormattedValue(bars.getXAxis().minimum));
        // one group of four bars per day, five days
        assertEquals(5f, bars.getXAxis().maximum - bars.getXAxis().minimum, 1e-3f);
    }

    @Test
    public void multiCityChartTakesAtMostFourCities() throws Exception {
        // Five cities are saved but only the first four get data sets, so Sydney is last and
        // Mumbai is left out.
        save("Tokyo", "35.6", "139.6", "Cairo", "30.0", "31.2", "Moscow", "55.7", "37.6",
                "Sydney", "-33.8", "151.2", "Mumbai", "19.0", "72.8");
        BarData data = ((BarChart) chartOf(chart(2))).getData();
        assertEquals(4, data.getDataSetCount());
        assertEquals("Sydney", data.getDataSetByIndex(3).label);
        assertEquals(5, data.getDataSetByIndex(3).values.size());
    }

    @Test
    public void multiCityChartFallsBackToTheCurrentLocation() throws Exception {
        // With no saved cities, the chart uses MainScreen's city name and coordinates as its only
        // data set.
        MainScreen.cityName = "Here";
        MainScreen.currentLat = 51.5;
        MainScreen.currentLongi = -0.1;
        BarData data = ((BarChart) chartOf(chart(2))).getData();
        assertEquals("Here", data.getDataSetByIndex(0).label);
        assertEquals(5, data.getDataSetByIndex(0).values.size());
    }

    @Test
    public void multiCityChartDrawsOnceEveryCityHasAnsweredLeavingFailedOnesEmpty() throws Exception {
        // Broken's request cannot be sent, so its reply is null; Nowhere is answered with 400
        save("Tokyo", "35.6", "139.6", "Broken", "35\n6", "139.6", "Nowhere", "NaN", "NaN");
        final NewChatviewActivity activity = chart(2);
        // The chart helper may return on the toast before the bars arrive, so the test waits again
        // for data.
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chartOf(activity).getData() != null;
            }
        });
        BarData data = ((BarChart) chartOf(activity)).getData();
        // Nowhere's 400 appears as a toast and the progress dialog is closed. Both failed cities
        // keep empty data sets, while Tokyo has its five days.
        assertEquals(" >> 400", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, data.getDataSetByIndex(0).values.size());
        assertEquals(0, data.getDataSetByIndex(1).values.size());
        assertEquals(0, data.getDataSetByIndex(2).values.size());
    }
}
