/*
 * Fetches a 16-day daily forecast for MainScreen's static coordinates and draws each day's maximum
 * and minimum as a pair of grouped bars. onCreateView inflates the layout, finds the bar chart and
 * starts GetAddData. That task shows a progress dialog, downloads through FileOperation off the
 * main thread, then parses the reply with Gson and builds two data sets in step, one entry per day
 * in each. Temperatures pass through toUnit, so HomeFragment's static flag decides the unit. The x
 * axis starts at today's day of the year, and DayAxisValueFormatter turns positions into dates.
 */
package com.brivatia.weatherraderforcast.ui.chats;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.ui.fragments.HomeFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Daily max and min of the 16-day forecast for MainScreen's location, a pair of bars per day.
 */
public class Next16DaysCurrent extends BaseFragment {
    BarChart mChart;
    FileOperation fileOperation;

    public static Fragment newInstance() {
        return new Next16DaysCurrent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_multi_bar_chat, container, false);
        mChart = (BarChart) view.findViewById(R.id.chart1);
        fileOperation = new FileOperation(getActivity());
        new GetAddData().execute();
        return view;
    }

    /**
     * Converts a Kelvin string to Celsius or Fahrenheit according to HomeFragment.isCtype, then
     * narrows the result to float for the chart.
     */
    private float toUnit(String kelvin) {
        return (HomeFragment.isCtype ? TempUnitConverter.convertToCelsius(kelvin)
                : TempUnitConverter.convertToFahrenheit(kelvin)).floatValue();
    }

    class GetAddData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... params) {
            fileOperation.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/forecast/daily?lat="
                    + MainScreen.currentLat + "&lon=" + MainScreen.currentLongi + "&cnt=16&appid=YOUR_OPENWEATHERMAP_APP_ID");
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgressNewDialog();
            try {
                DailyWeatherModels values = new Gson().fromJson(result, DailyWeatherModels.class);
                // Any code other than "200" leaves the chart empty. A null or unparsable reply
                // throws and is caught below.
                if (!values.getCod().equalsIgnoreCase("200")) {
                    return;
                }
                ArrayList<BarEntry> max = new ArrayList<>();
                ArrayList<BarEntry> min = new ArrayList<>();
                for (int i = 0; i < values.getList().size(); i++) {
                    DailyWeatherModels.List day = values.getList().get(i);
                    // Both sets use the list index as x and carry the day's timestamp as entry
                    // data. groupBars later moves the x positions, so the index only fixes their
                    // order.
                    max.add(new BarEntry(i, toUnit(day.getTemp().getMax()), day.getDt()));
                    min.add(new BarEntry(i, toUnit(day.getTemp().getMin()), day.getDt()));
                }
                BarDataSet setMax = new BarDataSet(max, "Max");
                setMax.setColor(Color.rgb(255, 102, 0));
                BarDataSet setMin = new BarDataSet(min, "Min");
                setMin.setColor(Color.rgb(64, 140, 230));
                BarData data = new BarData(setMax, setMin);
                // The bar width has to be set before getGroupWidth is called, because the group
                // width is computed from it.
                data.setBarWidth(0.2f);
                mChart.setData(data);
                // two bars of 0.2 and 0.03 apart plus 0.54 between groups: one day per x unit
                float start = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                mChart.getXAxis().setAxisMinimum(start);
                // getGroupWidth gives 0.54 + 2 × (0.2 + 0.03) = 1.0. With 16 days and start 100,
                // the axis runs from 100 to 116.
                mChart.getXAxis().setAxisMaximum(start + data.getGroupWidth(0.54f, 0.03f) * max.size());
                // Centred labels fall in the middle of each one-unit group instead of on its edge.
                mChart.getXAxis().setCenterAxisLabels(true);
                mChart.getXAxis().setValueFormatter(new DayAxisValueFormatter(mChart));
                // Uses the same start and spaces as the axis bounds, and it runs after setData, so
                // each pair lines up under the label for its day.
                mChart.groupBars(start, 0.54f, 0.03f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
