/*
 * Shows the current wind from the weather JSON that SunriseSunsetFragment caches: an animated
 * WindView along with direction, speed and Beaufort force labels. When the device is online,
 * onCreateView loads a banner and calls Intit. Intit binds the views, starts the wind view with
 * initial values, then runs GetData, which parses the cached reading and overwrites the speed and
 * pressure. Nothing is fetched here, so the display reflects the last successful reading that was
 * cached.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.CheckValidation;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.github.ahmadnemati.wind.WindView;
import com.github.ahmadnemati.wind.enums.TrendType;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class WindViewFragment extends BaseFragment {


    WindView mWindView;
    Context mContext;
    int height = 0, width = 0;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    CustomTextView tvFrom, tvSpeed, tvForce;
    /**
     * A static value, shared by all instances and read each time GetData runs: 0 shows km/h, 1
     * shows mph, and any other value shows m/s.
     */
    public static int windUnit = 0;


    public static String DegreesToCardinalDetailed(double degrees) {
        // The array has 17 entries, with "N" repeated at the end, so angles that round up past NNW
        // map back to north. For example, 350 degrees gives 3500 / 225 = 15.56, which rounds to
        // 16, or "N"; 100 degrees gives 4.44, which rounds to 4, or "E".
        String[] caridnals = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW", "N"};
        // degrees are scaled by 10 so each of the 16 sectors spans 225 units
        return caridnals[(int) Math.round(degrees * 10 % 3600 / 225)];
    }

    /**
     * Beaufort force from a speed in km/h: (speed / 3.01) to the power 2/3, rounded, at most 12.
     * For example, 72 km/h (20 m/s) gives 8.
     */
    public static int doBeafourt(double windSpeed) {
        double speedInMS = windSpeed / 3.01;
        double beafourt = 1;
        beafourt = Math.pow(speedInMS, 2.0 / 3);
        System.out.println();
        return (int) Math.min(12, Math.round(beafourt));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_windview, container, false);
        mContext = getActivity();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        // When the device is offline, Intit is never called, so mWindView and the labels stay
        // null.
        if (isInternetPresent) {

            new LoadAds(getActivity()).LoadBanner((AdView) view.findViewById(R.id.adView));
            Intit(view);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void Intit(View view) {

        mWindView = (WindView) view.findViewById(R.id.windview);
        tvFrom = (CustomTextView) view.findViewById(R.id.tv_from);
        tvSpeed = (CustomTextView) view.findViewById(R.id.tv_speed);
        tvForce = (CustomTextView) view.findViewById(R.id.tv_wind_force);

        // The wind view is started before GetData, so the parsed values replace the initial speed
        // and pressure on a view that is already running.
        setupWindView();
        // A reading without a wind direction or with non-numeric values leaves the labels unset.
        try {
            GetData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupWindView() {

        Log.e("TAG", "setupWindView: " + width + " >> " + height);
        // Set unit properties
        mWindView.setPressure(20);
        mWindView.setPressureUnit("in Hg");
        mWindView.setWindSpeed(2);
        mWindView.setWindSpeedUnit(" km/h");

        mWindView.setTrendType(TrendType.NONE);
        int padding = width / 2;

        // start drawing
        mWindView.start();

    }

    private void GetData() {

        // If nothing has been cached, the given default is returned, and isValidText is checked
        // before Gson is called.
        String data = PreferenceHelper.getValue(getActivity(), "cureent_weather_json", "");
        if (data != null && CheckValidation.isValidText(data)) {
            SingleWeatherModel cureentweatherdetailes = new Gson().fromJson(data, SingleWeatherModel.class);
            // Only a reading with code 200 fills the labels; any other code leaves them unset
            // without a message.
            if (cureentweatherdetailes.getCod().equalsIgnoreCase("200")) {

                // Direction and speed arrive as text. Missing or non-numeric text throws from
                // parseDouble, which Intit catches.
                double deg = Double.parseDouble(cureentweatherdetailes.getWind().getDeg());
                double speed = Double.parseDouble(cureentweatherdetailes.getWind().getSpeed());
                // Converts m/s to mph and km/h. For 5 m/s, this gives 11.18 mph and 18.00 km/h.
                double speedinMPH = speed * 2.23694;
                double speedinKMPH = speed * 3.6;
                // The wind view shows km/h and inches of mercury; the reading gives hPa.
                mWindView.setWindSpeed((float) speedinKMPH);
                // Multiplies hPa by 0.02953 to get inches of mercury. For example, 1013 hPa gives
                // about 29.91 in Hg.
                mWindView.setPressure(Float.parseFloat(cureentweatherdetailes.getMain().getPressure()) * 0.02953f);
                String direction = DegreesToCardinalDetailed(deg);
                Log.e("TAG", "GetData: " + direction);
                if (windUnit == 0) {
                    tvSpeed.setText("Speed : " + String.format("%.2f", speedinKMPH) + " km/h");
                } else if( windUnit==1) {
                    tvSpeed.setText("Speed : " + String.format("%.2f", speedinMPH) + " mph");
                }
                else{
                    tvSpeed.setText("Speed : " + String.format("%.2f", speed) + " m/s");
                }

                tvFrom.setText("From : " + direction);
                // The force is always computed from km/h, whatever windUnit selects. For example,
                // 18 km/h gives 18 / 3.01 = 5.98, and 5.98 to the power 2/3 is 3.29, which rounds
                // to force 3.
                tvForce.setText("Wind Force : " + doBeafourt(speedinKMPH) + " Beafourt");


            }
        }
    }

    private String getDirection(double dir) {
        String[] directions = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        return directions[(int) Math.round(dir % 360 / 45) % 8];
    }


}
