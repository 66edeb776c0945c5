/*
 * Shows how much of today's daylight has passed and how much is left, as a two-slice half-circle
 * pie chart, along with sunrise, sunset and current-time labels. When the device is online,
 * onCreateView sets up the chart, registers a one-shot layout listener and starts GetAddData.
 * GetAddData fetches the current weather for MainScreen.currentLat and currentLongi on a
 * background thread. On the UI thread it then stores the raw JSON under "cureent_weather_json",
 * which WindViewFragment reads, and fills the labels and chart. When the device is offline, only a
 * toast is shown and the chart gets no data.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class SunriseSunsetFragment extends BaseFragment {


    private PieChart mChart;
    FileOperation fileOperation;
    CustomTextView tv_sunrise, tv_sunset, tv_currenttime;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * measuredChartHeight is written by ChartLayoutListener once the chart has been measured, and
     * moveOffScreen reads it to place the divider and the time label.
     */
    int measuredChartHeight = 0, mchartHeight = 0;
    String temp = "0", tempMax = "0", tempMin = "0";
    View view1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sunrise_sunset, container, false);
        fileOperation = new FileOperation(getActivity());
        mChart = (PieChart) view.findViewById(R.id.chart1);
        view1 = (View) view.findViewById(R.id.view2);

        tv_currenttime = (CustomTextView) view.findViewById(R.id.tv_currenttime);
        tv_sunrise = (CustomTextView) view.findViewById(R.id.tv_sunrise);
        tv_sunset = (CustomTextView) view.findViewById(R.id.tv_sunset);

        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked once, when the view is created, and is not checked again if the
        // network changes later.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            FrameLayout nativeads = (FrameLayout) view.findViewById(R.id.nativeads);
            new LoadAds(getActivity()).LoadMediumNativeAd(nativeads);
            // The listener has to be registered before the first layout pass, because it reads the
            // chart's measured height, which is not known yet at this point.
            mChart.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener());
            mChart.setUsePercentValues(true);
            mChart.getDescription().setEnabled(false);
            mChart.setDrawHoleEnabled(false);
            mChart.setHoleColor(Color.WHITE);
            mChart.setTransparentCircleColor(Color.WHITE);
            mChart.setHoleRadius(0f);
            mChart.setDrawCenterText(false);
            mChart.setRotationEnabled(false);
            mChart.setHighlightPerTapEnabled(false);
            // A maximum angle of 180 drawn from a starting rotation of 180 degrees (the left side)
            // sweeps clockwise over the top, so the pie becomes an upper half circle.
            mChart.setMaxAngle(180f);
            mChart.setRotationAngle(180f);

            // The task's onPostExecute runs on the UI thread only after this method returns, so
            // the animation and label settings below are already applied when the data arrives.
            new GetAddData().execute();


            mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            mChart.getLegend().setEnabled(false);
            mChart.setEntryLabelTextSize(12f);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        return view;
    }


    private void setData(int count, float range) {

        SingleWeatherModel cureentweatherdetailes = new Gson().fromJson(PreferenceHelper.getValue(getActivity(), "cureent_weather_json", ""), SingleWeatherModel.class);
        if (cureentweatherdetailes.getCod().equalsIgnoreCase("200")) {

            long sunset = 1000L * cureentweatherdetailes.getSys().getSunset();
            long sunrise = 1000L * cureentweatherdetailes.getSys().getSunrise();
            String timezooneid = PreferenceHelper.getValue(getActivity(), "timezooneid", "");
            tv_sunrise.setText("Sunrise\n" + Util.getDate(sunrise, "hh:mm aa", timezooneid));
            tv_sunset.setText("Sunset\n" + Util.getDate(sunset, "hh:mm aa", timezooneid));

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
            tv_currenttime.setText(format.format(calendar.getTime()));
            long currenttime = calendar.getTimeInMillis();
            long dawn = sunset - currenttime;
            Double percentage = (double) (Math.abs(dawn) * 100L / 2L);
            Double percentage2 = (double) (Math.abs(sunset - dawn) * 100L / 2L);

            Log.e("PlusOneDummyView", "setData: " + (sunset - sunrise) + " >> " + dawn + " >> " + percentage + " >>" + percentage2 + " >> " + currenttime);

            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(percentage2.floatValue()));
            entries.add(new PieEntry(percentage.floatValue()));


            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(new int[]{getResources().getColor(R.color.map1), getResources().getColor(R.color.map2)});
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0f);

            mChart.setData(data);
        }


        mChart.invalidate();

    }


    /**
     * The String parameters are not used; the request location comes from MainScreen's static
     * coordinates, which are read when doInBackground runs.
     */
    class GetAddData extends AsyncTask<String, Integer, String> {
        // File OPERATION Class call for uplode module
        @Override
        protected void onPreExecute() {
            // The dialog opened here is closed in onPostExecute on both the success and the
            // failure path.
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... params) {
            Log.e("PlusOneDummyView", "doInBackground: " + MainScreen.currentLat + " > " + MainScreen.currentLongi);
            fileOperation.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/weather?lat=" + MainScreen.currentLat + "&lon=" + MainScreen.currentLongi + "&cnt=10&appid=YOUR_OPENWEATHERMAP_APP_ID");
            // The response text from fileOperation.finish() is passed unchanged to onPostExecute,
            // where all parsing happens.
            String result = fileOperation.finish();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "onPostExecute: " + result);
            // A null or malformed response makes fromJson or getCod throw, and the catch block
            // still hides the progress dialog.
            try {
                SingleWeatherModel cureentweatherdetailes = new Gson().fromJson(result, SingleWeatherModel.class);
                if (cureentweatherdetailes.getCod().equalsIgnoreCase("200")) {


                    // Only a response with code 200 is cached, so WindViewFragment never reads a
                    // failed reading from this fragment.
                    PreferenceHelper.setValue(getActivity(), "cureent_weather_json", result);



                    // The service gives sunrise and sunset in epoch seconds; multiplying by 1000L
                    // turns them into the milliseconds that Util.getDate and Calendar use.
                    long sunset = 1000L * cureentweatherdetailes.getSys().getSunset();
                    long sunrise = 1000L * cureentweatherdetailes.getSys().getSunrise();
                    String timezooneid = PreferenceHelper.getValue(getActivity(), "timezooneid", "");
                    tv_sunrise.setText("Sunrise\n" + Util.getDate(sunrise, "hh:mm aa", timezooneid));
                    tv_sunset.setText("Sunset\n" + Util.getDate(sunset, "hh:mm aa", timezooneid));
                    Calendar calendar = Calendar.getInstance();
                    // Setting the time zone does not change getTimeInMillis, which is the same
                    // instant in every zone; the zone only matters for formatting, which the
                    // formatter below sets again.
                    calendar.setTimeZone(TimeZone.getTimeZone(timezooneid));

                    long currenttime = calendar.getTimeInMillis();
                    // Gives the length of the day in milliseconds. For example, sunrise at 06:00
                    // and sunset at 18:00 gives 43,200,000.
                    long daytime=sunset-sunrise;
                    // Daylight left, none after sunset and all of it before sunrise.
                    long dawn = Math.max(0, Math.min(daytime, sunset - currenttime));

                    SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
                    format.setTimeZone(TimeZone.getTimeZone(timezooneid));
                    tv_currenttime.setText(format.format(currenttime));

                    // The multiplication and division are done on longs, so the result is a whole
                    // percent. Continuing the example at 15:00, dawn is 10,800,000, so percentage
                    // is 10,800,000 * 100 / 43,200,000 = 25 and percentage2 is 75. If daytime is
                    // 0, the division throws, which the catch handles.
                    Double percentage = (double) (Math.abs(dawn) * 100L / daytime);
                    Double percentage2 = 100-percentage;

                    Log.e("PlusOneDummyView", "setData: " + (daytime) + " >> " + dawn + " >> " + percentage + " >>" + percentage2 + " >> " + currenttime);

                    ArrayList<PieEntry> entries = new ArrayList<>();
                    // The elapsed share comes first, so with the 180-degree rotation it is drawn
                    // from the left edge in map1, followed by the remaining share in map2.
                    entries.add(new PieEntry(percentage2.floatValue()));
                    entries.add(new PieEntry(percentage.floatValue()));


                    PieDataSet dataSet = new PieDataSet(entries, "");
                    dataSet.setColors(new int[]{getResources().getColor(R.color.map1), getResources().getColor(R.color.map2)});
                    PieData data = new PieData(dataSet);
                    data.setValueFormatter(new PercentFormatter());
                    // A value text size of 0 hides the percentage labels on the slices.
                    data.setValueTextSize(0f);

                    mChart.setData(data);
                    mChart.invalidate();

                } else {
                    // For any code other than 200, the code itself is shown as a toast and the
                    // cached JSON is left as it was.
                    Toast.makeText(getActivity(), cureentweatherdetailes.getCod() + "", Toast.LENGTH_SHORT).show();
                }
                hideProgressNewDialog();
            } catch (Exception e) {
                hideProgressNewDialog();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fires after the chart has been laid out; it is removed as its first step, so the margin
     * changes made by moveOffScreen do not trigger it again.
     */
    class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {

            // this is one time only
            mChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            // now get the chart's measured height
            measuredChartHeight = mChart.getMeasuredHeight();
            moveOffScreen();
        }
    }

    /**
     * Clears the chart's margins, then places view1 at half the chart's measured height, which is
     * the flat edge of the half circle, and places the time label at one eighth. For example, a
     * chart 800 px tall gives view1 a top margin of 400 and tv_currenttime a top margin of 100.
     */
    private void moveOffScreen() {


        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int devideheight = height / 4;
        int chartheight = (int) (height * 0.65);
        Log.e("PlusOneDummyView", "moveOffScreen: " + chartheight);
        RelativeLayout.LayoutParams mParams_root = (RelativeLayout.LayoutParams) mChart.getLayoutParams();
        mParams_root.setMargins(0, 0, 0, 0);
        mChart.setLayoutParams(mParams_root);


        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) mChart.getLayoutParams();
        devideheight = measuredChartHeight / 2;


        RelativeLayout.LayoutParams mParams_view = (RelativeLayout.LayoutParams) view1.getLayoutParams();
        Log.e("PlusOneDummyView", "devideheight: " + measuredChartHeight + " >> " + devideheight);
        mParams_view.setMargins(0, devideheight, 0, 0);
        view1.setLayoutParams(mParams_view);

        RelativeLayout.LayoutParams mParams_currenttime = (RelativeLayout.LayoutParams) tv_currenttime.getLayoutParams();
        Log.e("PlusOneDummyView", "devideheight: " + devideheight + " >> " + devideheight / 2);
        mParams_currenttime.setMargins(0, measuredChartHeight / 8, 0, 0);
        tv_currenttime.setLayoutParams(mParams_currenttime);

    }


}
