/*
 * Shows a 16-day daily forecast for the location held in MainScreen's static coordinates.
 * onCreateView checks connectivity once. When online, Init starts GetAddData and a small native ad
 * is loaded; when offline only a toast appears and the list stays empty. GetAddData shows a
 * progress dialog and fetches the forecast JSON through FileOperation on a background thread. Back
 * on the UI thread it parses the JSON with Gson, updates MainScreen's shared city name and title,
 * and fills the list. The dialog is hidden on both the success path and the exception path.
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
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.ui.adapters.DailyWeatherAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DailyTemperatureFragment extends BaseFragment {
	ListView mDailylist;
	Context mContext;
	FileOperation fileOperation;
	DailyWeatherAdapter mAdapter;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_daily_temperature,
				container, false);
		mContext = getActivity();
		fileOperation = new FileOperation(getActivity());
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		// Without a connection Init never runs, so mDailylist stays null and no request is made; a
		// later reload has to go through onCreateView again.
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

	private void Init(View view) {
		mDailylist = (ListView) view.findViewById(R.id.daily_list);
		new GetAddData().execute();
	}

	class GetAddData extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			showProgressNewDialog(12);
		}

		@Override
		protected String doInBackground(String... server) {
			// cnt=16 asks for sixteen days. The coordinates are read from MainScreen's static
			// fields when the background thread runs, so they must already be set by then.
			fileOperation
					.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/forecast/daily?lat="
							+ MainScreen.currentLat
							+ "&lon="
							+ MainScreen.currentLongi
							+ "&cnt=16&appid=YOUR_OPENWEATHERMAP_APP_ID");
			return fileOperation.finish();
		}

		@Override
		protected void onPostExecute(String serverResponse) {
			Log.e("TAG", "onPostExecute: " + serverResponse);
			try {
				Gson gson = new Gson();
				DailyWeatherModels dailyinfo = gson.fromJson(serverResponse,
						DailyWeatherModels.class);

				// Only a cod of "200" fills the list; any other code is shown in a toast. A null
				// or malformed response throws inside the try, and the catch still hides the
				// dialog and then only prints the trace.
				if (dailyinfo.getCod().equalsIgnoreCase("200")) {
					ArrayList<DailyWeatherModels.List> list = new ArrayList<DailyWeatherModels.List>();
					list.addAll(dailyinfo.getList());
					MainScreen.cityName = dailyinfo.getCity().getName();
					MainScreen.tvTital.setText(MainScreen.cityName + " - "
							+ getResources().getString(R.string.tital_daily));
					mAdapter = new DailyWeatherAdapter(mContext, list);
					mDailylist.setAdapter(mAdapter);

				} else {
					Toast.makeText(mContext, " >> " + dailyinfo.getCod(),
							Toast.LENGTH_SHORT).show();
				}
				hideProgressNewDialog();
			} catch (Exception e) {

				hideProgressNewDialog();
				e.printStackTrace();
			}
		}
	}

}
