/*
 * Shows humidity and pressure taken from the current-weather JSON that HomeFragment saves in
 * preferences under "cureent_weather_json"; this fragment makes no network request of its own. The
 * connectivity check decides whether the views are filled and a small native ad is loaded;
 * offline, a toast is shown instead.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.google.gson.Gson;

public class DetailsFragment extends BaseFragment {

	CustomTextView tvHumidity, tvPressure;
	public static boolean isCtype = true;
	Context mContext;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_details, container,
				false);
		mContext = getActivity();
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		// Even though the data comes from the cache, being offline skips Init, so the two text
		// views keep their layout defaults.
		if (isInternetPresent) {
			Init(view);
			LoadAds loadAds = new LoadAds(getActivity());
			loadAds.LoadSmallNativeAd(((FrameLayout) view
					.findViewById(R.id.nativeads)));

		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.not_connected),
					Toast.LENGTH_SHORT).show();

		}

		return view;

	}

	/**
	 * The views must be looked up before GetData runs, because GetData writes straight into both
	 * of them.
	 */
	private void Init(View view) {
		tvHumidity = (CustomTextView) view.findViewById(R.id.tv_humidity);
		tvPressure = (CustomTextView) view.findViewById(R.id.tv_pressure);
		GetData();
	}

	private void GetData() {
		String json1 = PreferenceHelper.getValue(getActivity(),
				"cureent_weather_json", "");
		Gson gson = new Gson();
		SingleWeatherModel singleWeatherInfo = gson.fromJson(json1,
				SingleWeatherModel.class);
		// Nothing is cached before the first successful fetch; the texts then keep their defaults.
		if (singleWeatherInfo != null && singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
			tvHumidity.setText(singleWeatherInfo.getMain().getHumidity() + "%");
			// Pressure is parsed as a float and rounded to the nearest whole number, so "1013.25"
			// shows as 1013. Humidity is shown as delivered with a percent sign added.
			tvPressure
					.setText(""
							+ Math.round(Float.parseFloat(singleWeatherInfo
									.getMain().getPressure())));
		}
	}
}
