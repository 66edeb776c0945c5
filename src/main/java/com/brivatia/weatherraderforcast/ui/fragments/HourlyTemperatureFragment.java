/*
 * Shows an hourly temperature list built from the OpenWeatherMap forecast for
 * MainScreen.currentLat and currentLongi. When online at creation, Init binds the ListView and
 * starts GetAddData, and a small native ad loads; offline, only a toast appears. GetAddData
 * fetches the JSON through FileOperation on a background thread. Back on the UI thread it parses
 * the JSON into HourlyWeatherModel and turns each neighbouring pair of forecast rows into three
 * rows an hour apart, with interpolated temperatures. It then appends one row built from the
 * cached current weather and hands the list to HourlyWeatherAdapter, also writing the city name
 * into MainScreen's static fields.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.CheckValidation;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.HourlyWeatherModel;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.models.hourly.List;
import com.brivatia.weatherraderforcast.models.hourly.Main;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.ui.adapters.HourlyWeatherAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HourlyTemperatureFragment extends BaseFragment {

    Context mContext;
    HourlyWeatherAdapter mAdapter;
    ListView mHorlylist;
    ConnectionDetector cd;
    FileOperation fileOperation;
    Boolean isInternetPresent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_hourly_temperature, container, false);
        mContext = getActivity();
        fileOperation = new FileOperation(getActivity());
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Init(rootView);
            LoadAds loadAds = new LoadAds(getActivity());
            loadAds.LoadSmallNativeAd((FrameLayout) rootView.findViewById(R.id.nativeads));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Init(View rootView) {
        mHorlylist = (ListView) rootView.findViewById(R.id.hourly_list);
        // The task is started once per view creation. Its callbacks touch mHorlylist, so the view
        // must be bound first.
        new GetAddData().execute();
    }

    class GetAddData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            // The dialog is hidden on both outcomes in onPostExecute, including parse failures.
            showProgressNewDialog(12);
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Runs on the worker thread. Lat and lon are read from static MainScreen fields at
            // this moment, so they must already be set. The String returned by finish() becomes
            // result in onPostExecute.
            fileOperation.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/forecast?lat=" + MainScreen.currentLat + "&lon=" + MainScreen.currentLongi + "&appid=YOUR_OPENWEATHERMAP_API_KEY");
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String result) {

            Log.e("TAG", "onPostExecute: " + result);
            try {
                HourlyWeatherModel values = new Gson().fromJson(result, HourlyWeatherModel.class);
                // cod is compared as text, and any value other than "200" is shown in a toast
                // while the list stays empty. A null result or unparseable JSON throws and lands
                // in the catch.
                if (values.getCod().equalsIgnoreCase("200")) {
                    ArrayList<com.brivatia.weatherraderforcast.models.hourly.List> mList = new ArrayList<com.brivatia.weatherraderforcast.models.hourly.List>();
                    ArrayList<com.brivatia.weatherraderforcast.models.hourly.List> mListNew = new ArrayList<com.brivatia.weatherraderforcast.models.hourly.List>();
                    mListNew.addAll(values.getList());
                    // The first raw forecast row is kept as the source of weather, clouds, wind,
                    // rain and sys for the current-weather row. An empty list throws here and is
                    // caught.
                    com.brivatia.weatherraderforcast.models.hourly.List ffirst = mListNew.get(0);
                    // Each pass takes rows i and i+1 and emits three rows: the original at dt,
                    // then two new rows at dt+3600 and dt+7200 seconds. The last row has no
                    // successor and is never added itself, so n forecast rows yield 3(n-1) rows; 8
                    // rows give 21.
                    for (int i = 0; i < mListNew.size(); i++) {
                        if (i + 1 < mListNew.size()) {
                            com.brivatia.weatherraderforcast.models.hourly.List newlyWeather = new com.brivatia.weatherraderforcast.models.hourly.List();
                            com.brivatia.weatherraderforcast.models.hourly.List newlyWeather2 = new com.brivatia.weatherraderforcast.models.hourly.List();
                            com.brivatia.weatherraderforcast.models.hourly.List firstWeather = mListNew.get(i);
                            com.brivatia.weatherraderforcast.models.hourly.List secondWeather = mListNew.get(i + 1);
                            long timeInSeconds = firstWeather.getDt();
                            Log.e("TAG", "onPostExecute>>>L: " + firstWeather);
                            newlyWeather.setMain(firstWeather.getMain());
                            newlyWeather.setWeather(firstWeather.getWeather());
                            newlyWeather.setClouds(firstWeather.getClouds());
                            newlyWeather.setWind(firstWeather.getWind());
                            newlyWeather.setRain(firstWeather.getRain());
                            newlyWeather.setSys(firstWeather.getSys());

                            newlyWeather2.setMain(secondWeather.getMain());
                            newlyWeather2.setWeather(secondWeather.getWeather());
                            newlyWeather2.setClouds(secondWeather.getClouds());
                            newlyWeather2.setWind(secondWeather.getWind());
                            newlyWeather2.setRain(secondWeather.getRain());
                            newlyWeather2.setSys(secondWeather.getSys());


                            // Temperatures arrive as strings and are parsed with Float.valueOf, so
                            // a non-numeric value throws into the catch.
                            float temp2 = Float.valueOf(firstWeather.getMain().getTemp());
                            float temp3 = Float.valueOf(secondWeather.getMain().getTemp());
                            // The weights 2.66/4 and 1.34/4 sum to 1, placing the value about one
                            // third of the way from the first temperature to the second. For
                            // example, 280 and 283 give 281.005 here and 281.995 for temp244.
                            Double temp166 = ((temp2 * 2.66) / 4) + ((temp3 * 1.34) / 4);
                            Log.e("TAG", "temp166:>> " + temp2 + " >> " + temp3 + "  >> " + temp166);
                            Double temp244 = ((temp2 * 1.34) / 4) + ((temp3 * 2.66) / 4);
                            Log.e("TAG", "temp244:>> " + temp2 + " >> " + temp3 + "  >> " + temp244);
                            // Each interpolated row gets a fresh Main carrying only temp,
                            // replacing the Main set above; humidity, pressure and min/max are not
                            // set on it.
                            Main m = new Main();
                            m.setTemp(String.valueOf(temp166));
                            newlyWeather.setMain(m);
                            newlyWeather.setDt(timeInSeconds + (1 * 60 * 60));
                            // Appended in time order within each pair: original, then +1 h, then
                            // +2 h.
                            mList.add(firstWeather);
                            mList.add(newlyWeather);
                            Main m2 = new Main();
                            newlyWeather2.setDt(timeInSeconds + (2 * 60 * 60));
                            m2.setTemp(String.valueOf(temp244));
                            newlyWeather2.setMain(m2);
                            mList.add(newlyWeather2);
                            Log.e("TAG", "mListNew1: New " + newlyWeather.toString());
                            Log.e("TAG", "mListNew2:NEw " + newlyWeather2.toString());
                        }
                    }
                    // Writes static state on MainScreen and its title view. If the fragment has
                    // been detached by now, getResources() throws and the catch absorbs it.
                    MainScreen.cityName = values.getCity().getName();
                    MainScreen.tvTital.setText(MainScreen.cityName + " - " + getResources().getString(R.string.tital_hourly));

                    // The current-weather row, when available, goes at the end of the list, after
                    // every forecast row, with dt set to now.
                    com.brivatia.weatherraderforcast.models.hourly.List x = GetData(ffirst);
                    if (x != null)
                        mList.add(x);
                    mAdapter = new HourlyWeatherAdapter(getActivity(), mList);
                    mHorlylist.setAdapter(mAdapter);
                } else {
                    Toast.makeText(mContext, " >> " + values.getCod(), Toast.LENGTH_SHORT).show();
                }
                hideProgressNewDialog();
            } catch (Exception e) {
                hideProgressNewDialog();
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new row from the cached current-weather JSON, leaving the given row as it is. It
     * returns null when nothing is cached, the text fails validation or cod is not "200". Temp,
     * min/max, pressure and humidity come from the JSON and the time is now; weather, clouds,
     * wind, rain and sys are taken from the given row.
     */
    private com.brivatia.weatherraderforcast.models.hourly.List GetData(com.brivatia.weatherraderforcast.models.hourly.List NewWeather) {
        String currentweatherdata = PreferenceHelper.getValue(getActivity(), "cureent_weather_json", "");
        if (currentweatherdata != null && CheckValidation.isValidText(currentweatherdata)) {
            SingleWeatherModel values = new Gson().fromJson(currentweatherdata, SingleWeatherModel.class);
            if (values.getCod().equalsIgnoreCase("200")) {
                com.brivatia.weatherraderforcast.models.hourly.List current = new com.brivatia.weatherraderforcast.models.hourly.List();
                current.setWeather(NewWeather.getWeather());
                current.setClouds(NewWeather.getClouds());
                current.setWind(NewWeather.getWind());
                current.setRain(NewWeather.getRain());
                current.setSys(NewWeather.getSys());
                NewWeather = current;
                Main main = new Main();
                main.setHumidity(values.getMain().getHumidity());
                main.setPressure(values.getMain().getPressure());
                main.setTemp(values.getMain().getTemp());
                main.setTemp_max(values.getMain().getTemp_max());
                main.setTemp_min(values.getMain().getTemp_min());
                // dt is in seconds, like the forecast rows
                long timestamp = System.currentTimeMillis() / 1000;
                NewWeather.setMain(main);
                NewWeather.setDt(timestamp);
            } else {
                NewWeather = null;
            }
        } else {
            NewWeather = null;
        }
        return NewWeather;
    }
}
