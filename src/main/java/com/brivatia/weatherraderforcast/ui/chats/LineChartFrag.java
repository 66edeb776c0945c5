/*
 * Fetches the 3-hourly forecast for the coordinates in MainScreen's static fields and plots its
 * temperatures as one line. onCreateView builds the chart in code, returns it as the fragment's
 * view and starts GetAddData. That task shows a progress dialog, downloads off the main thread
 * through FileOperation, then parses the reply with Gson on the main thread and fills the chart. X
 * values are hours since the first forecast entry. The axis formatter turns them back into
 * day-and-time labels in the stored time zone, and HomeFragment's static unit flag picks Celsius
 * or Fahrenheit.
 */
package com.brivatia.weatherraderforcast.ui.chats;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.HourlyWeatherModel;
import com.brivatia.weatherraderforcast.models.hourly.List;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.ui.fragments.HomeFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The 3-hourly forecast's temperatures for MainScreen's location as a line; x is hours from the
 * first entry.
 */
public class LineChartFrag extends BaseFragment {
    LineChart mChart;
    FileOperation fileOperation;

    public static Fragment newInstance() {
        return new LineChartFrag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChart = new LineChart(getActivity());
        // Must exist before the task starts, because doInBackground uses it.
        fileOperation = new FileOperation(getActivity());
        new GetAddData().execute();
        return mChart;
    }

    class GetAddData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... params) {
            fileOperation.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/forecast?lat="
                    + MainScreen.currentLat + "&lon=" + MainScreen.currentLongi + "&appid=YOUR_OPENWEATHERMAP_API_KEY");
            // The string finish() returns reaches onPostExecute as the raw JSON to parse.
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressNewDialog();
            try {
                HourlyWeatherModel values = new Gson().fromJson(result, HourlyWeatherModel.class);
                // Any code other than "200" leaves the chart without data. A null or malformed
                // reply throws inside the try and is only logged.
                if (!values.getCod().equalsIgnoreCase("200")) {
                    return;
                }
                // Timestamps are Unix seconds. Subtracting the first and dividing by 3600 gives
                // hours, so entries three hours apart sit at x = 0, 3, 6 and so on.
                final long first = values.getList().get(0).getDt();
                ArrayList<Entry> entries = new ArrayList<>();
                for (List item : values.getList()) {
                    String temp = item.getMain().getTemp();
                    entries.add(new Entry((item.getDt() - first) / 3600f, (HomeFragment.isCtype
                            ? TempUnitConverter.convertToCelsius(temp) : TempUnitConverter.convertToFahrenheit(temp)).floatValue()));
                }
                final String zone = PreferenceHelper.getFromUserDefaults(getActivity(), "timezooneid");
                // A granularity of 24 keeps axis labels at least one day apart.
                mChart.getXAxis().setGranularity(24f);
                mChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // Inverts the x mapping: x = 6 gives first + 21600 seconds, and the factor
                        // of 1000 turns that into milliseconds. The (long) cast drops any fraction
                        // of an hour.
                        return Util.getDate((first + (long) value * 3600) * 1000, "EEE HH:mm", zone);
                    }
                });
                // The legend is the city name followed by the unit chosen by the same flag as the
                // values.
                mChart.setData(new LineData(new LineDataSet(entries,
                        values.getCity().getName() + (HomeFragment.isCtype ? " \u00B0C" : " \u00B0F"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
