/*
 * Charts daily mean temperatures for up to four saved locations as grouped bars, five days per
 * location. onCreateView styles the chart and calls GetHistoryData, which reads the saved location
 * list, falls back to the current location from MainScreen, caps the list at four and starts one
 * GetAddData request per location. Each reply's onPostExecute fills the next of listdata1..4 and
 * increments count. The reply that brings count up to countlatsize hides the progress dialog and
 * calls setData, which turns the lists into four BarDataSets and groups them on a day-of-year
 * axis. count, countlatsize and the four lists are the state these steps share, so setData must
 * only run once every requested reply has been handled.
 */
package com.brivatia.weatherraderforcast.ui.chats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.models.HistoryData;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class MultiBarChat extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    private BarChart mChart;
    private Typeface tf;
    ArrayList<HistoryData> app_datas = new ArrayList<HistoryData>();


    /**
     * Number of replies handled so far, whether usable or not. It picks the listdata slot for the
     * next reply and is compared with countlatsize to decide when to draw.
     */
    private int count = 0;
    /**
     * Number of requests GetHistoryData started: the count of saved locations, limited to four.
     * Example: six saved locations give 4, so only the first four are fetched and charted.
     */
    private int countlatsize = 0;
    Context mContext;
    /**
     * Forecast days per reply slot, filled by GetAddData in the order replies are handled. setData
     * reads indices 0 to 4 of every non-empty list, so a non-empty list must hold at least five
     * days; the request asks for 16.
     */
    ArrayList<DailyWeatherModels.List> listdata1 = new ArrayList<DailyWeatherModels.List>();
    ArrayList<DailyWeatherModels.List> listdata2 = new ArrayList<DailyWeatherModels.List>();
    ArrayList<DailyWeatherModels.List> listdata3 = new ArrayList<DailyWeatherModels.List>();
    ArrayList<DailyWeatherModels.List> listdata4 = new ArrayList<DailyWeatherModels.List>();
    /**
     * Created in onCreateView and used by every GetAddData task to perform its GET and return the
     * body.
     */
    FileOperation fileOperation;



    public static Fragment newInstance() {
        return new MultiBarChat();
    }

    private String[] mLabels = new String[]{"Company A", "Company B",
            "Company C", "Company D", "Company E", "Company F"};
    protected Typeface mTfLight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_multi_bar_chat, container, false);
        Log.w("msg", "CALL MultiBarChat");

        fileOperation = new FileOperation(getActivity());
        mContext = getActivity();
        tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        mChart = (BarChart) view.findViewById(R.id.chart1);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // The marker shows the touched bar's value as a whole number, centred horizontally above
        // the touch point.
        MyMarkerView mv = new MyMarkerView(getActivity(),
                R.layout.custom_marker_view);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setTypeface(mTfLight);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setGranularity(1f);
        // Labels are centred under each group of four bars. The minimum of 1 set below is replaced
        // by the day of year in setData.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawLabels(true);
        xAxis.setAxisMinimum(1f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(30f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);


        // Chart styling has to be complete before this call, because setData runs as soon as the
        // last reply is handled.
        GetHistoryData();
        return view;
    }

    private void GetHistoryData() {
        // The saved list is stored as one string. Only a non-empty string is parsed with
        // PreferenceHelper.GetDailayApp; otherwise app_datas keeps its empty initial list.
        String app_exe_data = PreferenceHelper.getFromUserDefaults(getActivity(), "history_data");
        if (!app_exe_data.equals("") && !app_exe_data.isEmpty()) {
            app_datas = PreferenceHelper.GetDailayApp(app_exe_data);
        }

        // With nothing saved, the current location becomes the single entry. app_datas is
        // therefore never empty after this, so setData always has at least one legend name.
        if (app_datas.size() <= 0) {
            app_datas.add(new HistoryData(MainScreen.cityName, String.valueOf(MainScreen.currentLat),
                    String.valueOf(MainScreen.currentLongi)));
        }
        countlatsize = app_datas.size();
        Log.w("msg", "GetHistoryData: " + countlatsize + ">>" + app_datas.size());
        // Four is the limit because there are only four listdata slots and four bar sets.
        if (countlatsize > 3)
            countlatsize = 4;
        showProgressNewDialog(12);
        for (int i = 0; i < countlatsize; i++) {
            Log.w("msg", "GetHistoryData: " + app_datas.get(i).toString());

            // One task per location. Legend names in setData follow app_datas order, while each
            // reply's data slot follows the order replies are handled in onPostExecute.
            new GetAddData().execute("https://api.openweathermap.org/data/2.5/forecast/daily?lat="
                    + app_datas.get(i).cityLat + "&lon=" + app_datas.get(i).cityLog
                    + "&cnt=16&appid=YOUR_API_KEY");
        }


    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.w("Gesture", "START");
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.w("Gesture", "END");
        // Passing null clears any highlighted bar, which also hides the marker.
        mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.w("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.w("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.w("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.w("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.w("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.w("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    private String getLabel(int position) {
        return mLabels[position];
    }

    /**
     * Builds or refreshes the four bar sets from listdata1..4. It runs once every requested city
     * has answered; a city whose reply failed has no bars.
     */
    private void setData() {
        // The day of the year in the device time zone becomes the first x value, so
        // DayAxisValueFormatter can label each group. Example: on day 100 the five groups span x =
        // 100 to 105.
        Calendar current = Calendar.getInstance(TimeZone.getDefault());
        int xaxis_start = current.get(Calendar.DAY_OF_YEAR);
        Log.w("msg", "setData: " + current.toString() + " >> " + xaxis_start);
        int xaxis_end = xaxis_start + 5;
        float groupSpace = 0.08f;
        float barSpace = 0.03f; // x4 DataSet
        float barWidth = 0.2f; // x4 DataSet, so (0.2 + 0.03) * 4 + 0.08 = 1.00 per day

        ArrayList<BarEntry> values1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values2 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values3 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> values4 = new ArrayList<BarEntry>();


        // Five groups, one per day. i is only a provisional x, because groupBars later moves each
        // bar into its group.
        for (int i = 0; i < 5; i++) {
            float val;


            if (listdata1.size() > 0) {
                // Bar height is the mean of the day's min and max strings, passed as text to
                // TempUnitConverter.convertToCelsius and truncated with intValue. Example: min
                // 280.0 and max 290.0 give 285.0, and a converted 11.85 would become 11. An empty
                // list adds nothing, so its set stays empty.
                val = Float.parseFloat(String.valueOf(TempUnitConverter.convertToCelsius(String.valueOf((Double.parseDouble(listdata1.get(i).getTemp().getMin()) + Double.parseDouble(listdata1.get(i).getTemp().getMax())) / 2.0)).intValue()));
                // The day's dt goes into the entry's data object. Here it is converted to a
                // String, while the other three sets pass the getDt() value itself.
                values1.add(new BarEntry(i, val, listdata1.get(i).getDt().toString()));
            }

            if (listdata2.size() > 0) {
                val = Float.parseFloat(String.valueOf(TempUnitConverter.convertToCelsius(String.valueOf((Double.parseDouble(listdata2.get(i).getTemp().getMin()) + Double.parseDouble(listdata2.get(i).getTemp().getMax())) / 2.0)).intValue()));
                values2.add(new BarEntry(i, val, listdata2.get(i).getDt()));
            }


            if (listdata3.size() > 0) {
                val = Float.parseFloat(String.valueOf(TempUnitConverter.convertToCelsius(String.valueOf((Double.parseDouble(listdata3.get(i).getTemp().getMin()) + Double.parseDouble(listdata3.get(i).getTemp().getMax())) / 2.0)).intValue()));
                values3.add(new BarEntry(i, val, listdata3.get(i).getDt()));
            }


            if (listdata4.size() > 0) {
                val = Float.parseFloat(String.valueOf(TempUnitConverter.convertToCelsius(String.valueOf((Double.parseDouble(listdata4.get(i).getTemp().getMin()) + Double.parseDouble(listdata4.get(i).getTemp().getMax())) / 2.0)).intValue()));
                values4.add(new BarEntry(i, val, listdata4.get(i).getDt()));
            }

        }


        Legend lgd = mChart.getLegend();
        // On a redraw the existing data is reused. Keep the pairing set4/values1, set1/values2,
        // set2/values3, set3/values4 the same in both branches and in the BarData constructor order.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            BarDataSet set2 = (BarDataSet) mChart.getData().getDataSetByIndex(2);
            BarDataSet set3 = (BarDataSet) mChart.getData().getDataSetByIndex(3);
            BarDataSet set4 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set4.setValues(values1);
            set1.setValues(values2);
            set2.setValues(values3);
            set3.setValues(values4);
            // Both calls are needed after setValues: the data recomputes its min and max, and the
            // chart recomputes its axes, before the redraw.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = null;
            BarDataSet set2 = null;
            BarDataSet set3 = null;
            BarDataSet set4 = null;
            // Legend names follow app_datas order. Slots beyond the saved locations get an empty
            // label and empty values but keep their colour. Exactly one branch runs, because
            // GetHistoryData guarantees at least one entry.
            if (app_datas.size() > 3) {
                set4 = new BarDataSet(values1, app_datas.get(0).cityName);
                set4.setColor(Color.rgb(104, 241, 175));

                set1 = new BarDataSet(values2, app_datas.get(1).cityName);
                set1.setColor(Color.rgb(164, 228, 251));
                set2 = new BarDataSet(values3, app_datas.get(2).cityName);
                set2.setColor(Color.rgb(242, 247, 158));
                set3 = new BarDataSet(values4, app_datas.get(3).cityName);
                set3.setColor(Color.rgb(255, 102, 0));
            } else if (app_datas.size() == 3) {
                set4 = new BarDataSet(values1, app_datas.get(0).cityName);
                set4.setColor(Color.rgb(104, 241, 175));
                set1 = new BarDataSet(values2, app_datas.get(1).cityName);
                set1.setColor(Color.rgb(164, 228, 251));
                set2 = new BarDataSet(values3, app_datas.get(2).cityName);
                set2.setColor(Color.rgb(242, 247, 158));
                set3 = new BarDataSet(values4, "");
                set3.setColor(Color.rgb(255, 102, 0));
            } else if (app_datas.size() == 2) {
                set4 = new BarDataSet(values1, app_datas.get(0).cityName);
                set4.setColor(Color.rgb(104, 241, 175));
                set1 = new BarDataSet(values2, app_datas.get(1).cityName);
                set1.setColor(Color.rgb(164, 228, 251));
                set2 = new BarDataSet(values3, "");
                set2.setColor(Color.rgb(242, 247, 158));
                set3 = new BarDataSet(values4, "");
                set3.setColor(Color.rgb(255, 102, 0));
            } else if (app_datas.size() == 1) {
                set4 = new BarDataSet(values1, app_datas.get(0).cityName);
                set4.setColor(Color.rgb(104, 241, 175));
                set1 = new BarDataSet(values2, "");
                set1.setColor(Color.rgb(164, 228, 251));
                set2 = new BarDataSet(values3, "");
                set2.setColor(Color.rgb(242, 247, 158));
                set3 = new BarDataSet(values4, "");
                set3.setColor(Color.rgb(255, 102, 0));
            }


            // The constructor order fixes the legend order, the bar order within each group, and
            // the indices the redraw branch reads back.
            BarData data = new BarData(set4, set1, set2, set3);
            // The bar width is set before groupBars, which places bars using it together with
            // groupSpace and barSpace. On a redraw, the width from the first build is kept.
            data.setBarWidth(barWidth);

            data.setValueFormatter(new LargeValueFormatter());
            data.setValueTypeface(mTfLight);
            mChart.setData(data);
        }


        mChart.getXAxis().setAxisMinimum(xaxis_start);
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setValueFormatter(xAxisFormatter);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        xAxis.setAxisMaximum(xaxis_start + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * 5);
        // groupBars rewrites each entry's x so that group k starts at xaxis_start + k times the
        // group width. It uses the same groupSpace and barSpace as the axis maximum above, so the
        // five groups exactly fill the axis.
        mChart.groupBars(xaxis_start, groupSpace, barSpace);

        mChart.invalidate();
    }


    /**
     * The GET runs off the UI thread in doInBackground. Everything that touches count, the lists
     * or the chart runs in onPostExecute on the UI thread.
     */
    public class GetAddData extends AsyncTask<String, Integer, String> {


        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... params) {
            // The string returned by fileOperation.finish() is the JSON body handed to
            // onPostExecute.
            fileOperation.UploadModuleInitializeGET(params[0]);
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String result) {
            Log.w("msg", "onPostExecute...: " + result);
            DailyWeatherModels set_res;
            // A null result, malformed JSON or a missing cod throws here and is only printed; the
            // reply still counts, and its city's slot stays empty.
            try {
                set_res = new Gson().fromJson(result, DailyWeatherModels.class);

                // Only cod "200" fills a slot. Any other code shows a toast with it and leaves the
                // slot empty, although count still advances below.
                if (set_res.getCod().equalsIgnoreCase("200")) {

                    ArrayList<DailyWeatherModels.List> weatherData = new ArrayList<>();
                    weatherData.addAll(set_res.getList());
                    Log.w("msg", "onPostExecute: " + weatherData.size());

                    // count is the slot: the n-th reply fills listdata n+1, and the
                    // sets take city names by the same index.
                    if (count == 0)
                        listdata1.addAll(set_res.getList());
                    else if (count == 1)
                        listdata2.addAll(set_res.getList());
                    else if (count == 2)
                        listdata3.addAll(set_res.getList());
                    else if (count == 3)
                        listdata4.addAll(set_res.getList());

                } else {
                    Toast.makeText(mContext, " >> " + set_res.getCod(), Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            count++;
            Log.w("msg", "onPostExecute:count " + count + " >>> " + countlatsize);
            // Drawing waits for the last requested city, whether or not each reply was usable.
            if (count == countlatsize) {
                hideProgressNewDialog();
                setData();
            }
        }
    }
}
