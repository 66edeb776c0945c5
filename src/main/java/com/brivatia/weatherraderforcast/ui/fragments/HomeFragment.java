/*
 * Drives the home screen: a wallpaper that cycles through four drawables, the current weather for
 * MainScreen's coordinates, and an optional status-bar notification. Init starts the cycle on a
 * Handler and, when online, runs GetAddData. GetAddData caches the raw JSON in preferences, stores
 * temp, max and min in fields, and starts GetTimezoneTask to save a time zone id. setWeatherText
 * and GenerateCustomNotification both format those fields by the static isCtype flag. Dates use
 * the time zone id read from preferences. onDestroyView stops the wallpaper cycle.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.support.exitpage.activity.WallpaperListActivity;
import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.extra.Utilitses;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class HomeFragment extends BaseFragment {
	/**
	 * Static, so the unit choice is shared by every instance; false selects Fahrenheit. It is read
	 * each time text is formatted, not stored with the values.
	 */
	public static boolean isCtype = false;
	CustomTextView mWeatherType, mCurrentTemperatureTextView, mDate,
			tv_maxmin;
	ImageView iv_weathericon, bg;
	Context mContext;
	ConnectionDetector cd;
	private FileOperation fileOperation;
	Boolean isInternetPresent = false;
	NotificationCompat.Builder mBuilder;
	/**
	 * Both h and r are created in Init and then used by onDestroyView, which relies on Init having
	 * run for the current view.
	 */
	Handler h;
	Runnable r;
	/**
	 * These fields hold the raw temperature strings from the last successful response, shared by
	 * setWeatherText and GenerateCustomNotification; each is "0" until a response arrives.
	 */
	String temp = "0";
	String tempMax = "0";
	String tempMin = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		mContext = getActivity();
		fileOperation = new FileOperation(getActivity());
		setHasOptionsMenu(true);
		Init(view);

		return view;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the wallpaper cycle that Init started for this view.
		h.removeCallbacks(r);
	}

	private void Init(View view) {
		bg = (ImageView) view.findViewById(R.id.ivWallpaper);
		int[] imageArray = { R.drawable.a, R.drawable.b, R.drawable.c,
				R.drawable.d };

		h = new Handler();
		// The runnable keeps its own index i and shows imageArray[i]. It then advances i, wrapping
		// from 3 back to 0, and re-posts itself every 600 ms, so the cycle runs until
		// removeCallbacks stops it.
		r = new Runnable() {
			int i = 0;
			int j = 0;

			@Override
			public void run() {

				bg.setImageResource(imageArray[i]);
				i++;
				if (i > imageArray.length - 1) {
					i = 0;

				}

				h.postDelayed(this, 600);
			}
		};
		bg.setOnClickListener(new View.OnClickListener() {
			// starts new activity with wallpapers
			@Override
			public void onClick(View v) {
				Intent i = new Intent(HomeFragment.this.getActivity(),
						WallpaperListActivity.class);
				startActivity(i);

			}
		});
		// The first swap happens after 1000 ms; until then bg shows whatever the layout gave it.
		h.postDelayed(r, 1000);

		mWeatherType = (CustomTextView) view.findViewById(R.id.tv_weather_type);
		mDate = (CustomTextView) view.findViewById(R.id.tv_date);

		mCurrentTemperatureTextView = (CustomTextView) view
				.findViewById(R.id.current_temperature);
		tv_maxmin = (CustomTextView) view.findViewById(R.id.tv_maxmin);
		iv_weathericon = (ImageView) view.findViewById(R.id.iv_weathericon);
		cd = new ConnectionDetector(getActivity());
		isInternetPresent = cd.isConnectingToInternet();
		// Offline, neither the weather request nor the banner ad starts, so the temperature and
		// date keep their layout defaults.
		if (isInternetPresent) {
			new GetAddData().execute();

			LoadAds loadAds = new LoadAds(getActivity());
			loadAds.LoadBanner((AdView) view.findViewById(R.id.adView));

		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.not_connected),
					Toast.LENGTH_SHORT).show();

		}
	}

	class GetAddData extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			showProgressNewDialog(12);
		}

		@Override
		protected String doInBackground(String... server) {
			Log.w("msg", "doInBackground: " + MainScreen.currentLat + " > "
					+ MainScreen.currentLongi);
			// Calls the current-weather endpoint with MainScreen's static coordinates as they
			// stand when the background thread runs.
			fileOperation
					.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/weather?lat="
							+ MainScreen.currentLat
							+ "&lon="
							+ MainScreen.currentLongi
							+ "&cnt=10&appid=YOUR_OPENWEATHERMAP_APP_ID");
			return fileOperation.finish();
		}

		@Override
		protected void onPostExecute(String serverResponse) {
			Log.w("msg", "HomeFrag - onPostExecute: " + serverResponse);
			try {
				Gson gson = new Gson();
				SingleWeatherModel singleWeatherInfo = gson.fromJson(serverResponse,
						SingleWeatherModel.class);
				Log.w("msg",
						"HomeFrag - singleWeatherInfo: " + singleWeatherInfo);
				Log.w("msg",
						"HomeFrag - getCod() : " + singleWeatherInfo.getCod());

				// On "200" the raw response is saved first, so DetailsFragment can read it even if
				// a later step throws. Any other code only shows a toast. A null response or a
				// missing field throws into the catch, which still hides the dialog.
				if (singleWeatherInfo.getCod().equalsIgnoreCase("200")) {
					PreferenceHelper.setValue(getActivity(),
							"cureent_weather_json", serverResponse);

					Log.w("msg", "HomeFrag - getTemp() : "
							+ singleWeatherInfo.getMain().getTemp());
					Log.w("msg", "HomeFrag - getTemp_max() : "
							+ singleWeatherInfo.getMain().getTemp_max());
					Log.w("msg", "HomeFrag - getTemp_min() : "
							+ singleWeatherInfo.getMain().getTemp_min());

					temp = singleWeatherInfo.getMain().getTemp();
					tempMax = singleWeatherInfo.getMain().getTemp_max();
					tempMin = singleWeatherInfo.getMain().getTemp_min();
					// The time zone lookup runs asynchronously, so the date set below uses the id
					// saved by an earlier run, or whatever getFromUserDefaults returns when none
					// is stored yet.
					new GetTimezoneTask().execute(singleWeatherInfo.getCoord()
							.getLat(), singleWeatherInfo.getCoord().getLon(),
							singleWeatherInfo.getDt());

					setWeatherText();

					setWeatherIcon(mContext, singleWeatherInfo.getWeather()
							.get(0).getIcon(), iv_weathericon);
					// Notifications are on unless the preference "isNotification" has been set to
					// false.
					if (PreferenceHelper.getBooleanValue(getActivity(),
							"isNotification", true)) {
						GenerateCustomNotification(getActivity(),
								singleWeatherInfo);
					}
					mWeatherType.setText(Utilitses.capitalize(singleWeatherInfo
							.getWeather().get(0).getDescription()));
					MainScreen.cityName = singleWeatherInfo.getName();

					MainScreen.tvTital
							.setText(singleWeatherInfo.getName()
									+ " - "
									+ getResources().getString(
											R.string.app_name));

					// dt is multiplied by 1000 before formatting; for example, a dt of 1500000000
					// is passed as 1500000000000.
					long dt = Long.parseLong(singleWeatherInfo.getDt());
					mDate.setText(Util
							.getDate(dt * 1000, "dd MMM, yyyy",
									PreferenceHelper.getFromUserDefaults(
											mContext, "timezooneid")));

				} else {
					Toast.makeText(mContext,
							" >> " + singleWeatherInfo.getCod(),
							Toast.LENGTH_SHORT).show();
				}
				hideProgressNewDialog();
			} catch (Exception e) {

				hideProgressNewDialog();
				e.printStackTrace();
			}
		}
	}

	private void setWeatherText() {
		// The max/min line reads "<max>Max   <min>Min", for example "25Max   18Min", in the same
		// unit as the main reading.
		if (isCtype) {
			mCurrentTemperatureTextView.setText(TempUnitConverter
					.convertToCelsius(temp).intValue() + "°C");
			tv_maxmin
					.setText(TempUnitConverter.convertToCelsius(tempMax).intValue()
							+ "Max   "
							+ TempUnitConverter.convertToCelsius(tempMin).intValue()
							+ "Min");
		} else {
			mCurrentTemperatureTextView.setText(TempUnitConverter
					.convertToFahrenheit(temp).intValue() + "°F");
			tv_maxmin.setText(TempUnitConverter.convertToFahrenheit(tempMax).intValue()
					+ "Max   "
					+ TempUnitConverter.convertToFahrenheit(tempMin).intValue() + "Min");
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setWeatherIcon(Context context, String iconName,
			ImageView iconHolder) {
		// Looks up a drawable named "lg_" plus the icon code, so icon "01d" resolves to lg_01d.
		// getIdentifier returns 0 when no such drawable exists, and then bg_01d is used. The
		// result is set as the view's background, not its image.
		int resourceId = context.getResources().getIdentifier("lg_" + iconName,
				"drawable", context.getPackageName());
		if (resourceId == 0) {
			iconHolder.setBackgroundResource(R.drawable.bg_01d);
		} else {
			iconHolder.setBackground(context.getResources().getDrawable(
					resourceId));
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public int setWeatherIcon2(Context context, String iconName) {
		int resourceId = context.getResources().getIdentifier("lg_" + iconName,
				"drawable", context.getPackageName());

		return resourceId;

	}

	/** A background task that fetches the time zone id for a location and timestamp */
	class GetTimezoneTask extends AsyncTask<String, Void, String> {
		/**
		 * args must be latitude, longitude and timestamp, in that order. Any download error is
		 * only logged, and the empty string is returned.
		 */
		protected String doInBackground(String... args) {
			String timeZoneInfo = "";
			String urlString = "https://maps.googleapis.com/maps/api/timezone/json?location="
					+ args[0]
					+ ","
					+ args[1]
					+ "&timestamp="
					+ args[2]
					+ "&key=YOUR_GOOGLE_MAPS_API_KEY";
			// the API key is left out of the log
			Log.e("TAG", "doInBackground: "
					+ urlString.substring(0, urlString.indexOf("&key=")));
			try {
				timeZoneInfo = downloadUrl(urlString);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return timeZoneInfo;

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("TAG", "doInBackground: " + result);
			JSONObject jObject = null;
			try {
				// An empty result makes the JSONObject constructor throw JSONException, which is
				// only printed, so the stored id stays unchanged. Any status other than
				// ZERO_RESULTS is treated as success.
				jObject = new JSONObject(result);
				String status = jObject.getString("status");
				if (!status.equalsIgnoreCase("ZERO_RESULTS")) {
					PreferenceHelper.setValue(mContext, "timezooneid",
							jObject.getString("timeZoneId"));
					Log.e("TAG",
							"onPostExecute:timeZoneId "
									+ jObject.getString("timeZoneId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/** A method to download json data from url */
	private String downloadUrl(String strUrl) throws IOException {
		// Reads the whole body line by line into one string, dropping line breaks, which the JSON
		// parse does not need. Errors are logged and give an empty string. The finally block
		// closes the stream and disconnects whenever they were opened.
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(strUrl);

			// Creating an http connection to communicate with url
			urlConnection = (HttpURLConnection) url.openConnection();

			// Connecting to url
			urlConnection.connect();

			// Reading data from url
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(
					iStream));

			StringBuffer sb = new StringBuffer();

			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			data = sb.toString();

			br.close();

		} catch (Exception e) {
			Log.e("Exception while", e.toString());
		} finally {
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}

	/**
	 * Posts under the fixed id 1111, so each call replaces the previous notification instead of
	 * adding another. Below Honeycomb it posts plain text whose tap opens MainScreen on a built
	 * back stack. Otherwise it uses the custom_notification layout, is marked ongoing, and opens
	 * MainScreen in a cleared task. Both intents carry from1=1. An empty weather list throws
	 * IndexOutOfBoundsException before notify, so nothing is posted.
	 */
	public void GenerateCustomNotification(Context mContext,
			SingleWeatherModel weatherinfo) {
		try {

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				mBuilder = new NotificationCompat.Builder(mContext)
						.setSmallIcon(R.drawable.ic_notification)
						.setContentTitle(
								Utilitses.capitalize(weatherinfo.getName()))
						.setContentText(
								Utilitses.capitalize(weatherinfo.getWeather()
										.get(0).getDescription()))
						.setAutoCancel(true);

				Intent resultIntent = new Intent(mContext, MainScreen.class);
				resultIntent.putExtra("from1", 1);
				// Build a back stack so that going back returns to MainScreen
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
				stackBuilder.addParentStack(MainScreen.class);
				stackBuilder.addNextIntent(resultIntent);
				PendingIntent resultPendingIntent = stackBuilder
						.getPendingIntent(1,
								PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(resultPendingIntent);
				NotificationManager notificationManager = (NotificationManager) mContext
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// The id allows updating the notification later on.
				notificationManager.notify(1111, mBuilder.build());
			} else {
				RemoteViews contentView = new RemoteViews(mContext
						.getPackageName(), R.layout.custom_notification);
				NotificationManager notificationManager = (NotificationManager) mContext
						.getSystemService(Context.NOTIFICATION_SERVICE);
				contentView.setImageViewResource(R.id.iv_weathericon,
						setWeatherIcon2(getActivity(), weatherinfo.getWeather().get(0)
										.getIcon()));

				Intent notificationIntent = new Intent(mContext,
						MainScreen.class);
				notificationIntent.putExtra("from1", 1);
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				PendingIntent intent = PendingIntent.getActivity(mContext, 1,
						notificationIntent, 0);

				String temp1;
				String minMax;
				// Mirrors setWeatherText, so the notification shows the unit chosen by isCtype at
				// the time it is posted.
				if (isCtype) {
					temp1 = TempUnitConverter.convertToCelsius(temp).intValue() + "°C";
					minMax = TempUnitConverter.convertToCelsius(tempMax).intValue()
							+ "Max   "
							+ TempUnitConverter.convertToCelsius(tempMin).intValue()
							+ "Min";
				} else {
					temp1 = TempUnitConverter.convertToFahrenheit(temp).intValue() + "°F";
					minMax = TempUnitConverter.convertToFahrenheit(tempMax).intValue()
							+ "Max   "
							+ TempUnitConverter.convertToFahrenheit(tempMin).intValue()
							+ "Min";
				}

				long dt = Long.parseLong(weatherinfo.getDt());

				// HomeFragment.this.mContext reads the field, not the parameter of the same name.
				String timezooneid = PreferenceHelper.getFromUserDefaults(
						HomeFragment.this.mContext, "timezooneid");

				NotificationCompat.Builder builder = new NotificationCompat.Builder(
						mContext)
						.setSmallIcon(R.drawable.ic_notification)
						.setContentTitle(
								Utilitses.capitalize(weatherinfo.getName()))

						.setContentText(temp1 + " " + minMax)

						.setPriority(Notification.PRIORITY_MAX)
						.setContentIntent(intent);
				Notification notification = builder.build();
				// Assigning contentView after build makes the custom layout the collapsed view;
				// its texts are set directly on it below.
				notification.contentView = contentView;

				notification.contentView.setTextViewText(R.id.tv_weather,
						temp1);
				// tv_weatherminmax gets the observation time in hh:mm a, in the stored time zone,
				// not the max/min string built above.
				notification.contentView.setTextViewText(
						R.id.tv_weatherminmax,
						Util.getDate(dt * 1000, "hh:mm a",
								timezooneid));
				notification.contentView.setTextViewText(R.id.tv_city_name,
						weatherinfo.getName());
				notification.contentView.setTextViewText(
						R.id.tv_weather_type,
						Utilitses.capitalize(weatherinfo.getWeather().get(0)
								.getDescription()));
				// The ongoing flag stops the user from swiping the notification away; it stays
				// until it is replaced or cancelled.
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				notificationManager.notify(1111, notification);
			}
		} catch (IndexOutOfBoundsException e) {

		}
	}
}
