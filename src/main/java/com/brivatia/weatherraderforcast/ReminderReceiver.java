/*
 * Handles each alarm broadcast by deciding whether to show a promotional notification for another
 * app or only to book the next check. onReceive consults checkOurApp, the isFristNoti preference
 * and isTimeToNoti. A positive decision posts DisplayNotification to the main thread, which builds
 * the notification from the first stored ad JSON, updates the per-day count and LastSendIndex, and
 * reschedules. Both paths end in setNextNoti, which books an exact alarm for the top of the next
 * hour through GrowHelper. Counters live in the SharedPreferences file AdData.MY_PREFS_NAME.
 */
package com.brivatia.weatherraderforcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.app.NotificationCompat;

import com.squareup.picasso.Picasso;

public class ReminderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.w("msg", "ReminderReceiver onReceive ");
		Calendar c = Calendar.getInstance();
		// hh is the 12-hour clock, so the log stamps carry no AM or PM marker.
		SimpleDateFormat df = new SimpleDateFormat("hh:mm dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());

		
		// checkOurApp returns false, so control always reaches the else branch; the call still
		// refreshes the shared package table.
		if(checkOurApp(context)==true){
			//if our Application last notification, will receive notification after 24 hour
			appendLog(formattedDate + " False");
			Log.w("msg", "ReminderReceiver onReceive False");
			setNextNoti(context);
		}
		else{
			// The default "1" means a fresh install shows its first notification on the first
			// alarm, whatever the hour.
			if(GetData(context,"isFristNoti","1").matches("1")){
				Log.w("msg", "ReminderReceiver onReceive True");
				appendLog(formattedDate + " True");
				// onReceive runs on the main thread, so the handler posts to the main looper and
				// the notification is built after onReceive returns.
				Handler handler = new Handler();
				Context cntx = context;
				// The application context stays valid after the receiver finishes, unlike the
				// context passed to onReceive.
				cntx = cntx.getApplicationContext();
				handler.post(new DisplayNotification(cntx));
			}
			else if (isTimeToNoti(context) == true) {
				Log.w("msg", "ReminderReceiver onReceive True");
				appendLog(formattedDate + " True");
				Handler handler = new Handler();
				Context cntx = context;
				cntx = cntx.getApplicationContext();
				handler.post(new DisplayNotification(cntx));
			} else {
				appendLog(formattedDate + " False");
				Log.w("msg", "ReminderReceiver onReceive False");
				// Not this slot's hour, so check again at the top of the next hour.
				setNextNoti(context);
			}
		}
		

		
	}

	/**
	 * Appends one line per decision; I/O errors are printed and swallowed, so logging never stops
	 * the receiver.
	 */
	public void appendLog(String text) {
		File logFile = new File("sdcard/log.file");
		if (!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// BufferedWriter for performance, true to set append to file flag
			BufferedWriter buf = new BufferedWriter(new FileWriter(logFile,
					true));
			buf.append(text);
			buf.newLine();
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean checkOurApp(Context mContext) {
		// Runs first so the table holds this package and no longer lists uninstalled ones before
		// the counting pass.
		AddEntryInDatabase(mContext);
		int myCount = 0;
		int otherAppCount = 0;

		AppRankDBAdapter mUD = new AppRankDBAdapter();
		try {
			// An open failure is only printed; getData is still attempted.
			mUD.open();
		} catch (Exception d) {
			d.printStackTrace();
		}
		// get latest added data from table
		Cursor cursor = mUD.getData();
		// myCount becomes the highest _id among this package's rows, while otherAppCount holds the
		// _id of the last other-package row read.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String packge = cursor.getString(cursor
						.getColumnIndex("pkg_name"));
				String count = cursor.getString(cursor.getColumnIndex("_id"));
				Log.w("msg", "" + packge);
				if (packge.matches(mContext.getPackageName())) {
					int cout = Integer.parseInt(count);
					if (cout > myCount) {
						myCount = cout;
					}
				} else {
					otherAppCount = Integer.parseInt(count);
				}
			} while (cursor.moveToNext());

		}
		if (cursor != null) {
			cursor.close();
		}

		try {
			mUD.close();
		} catch (Exception d) {
			d.printStackTrace();
		}
		Log.w("msg", "myCount " + otherAppCount);
		Log.w("msg", "otherAppCount " + myCount);
		return false;
	}

	/**
	 * Syncs the shared package table: rows for packages that are no longer installed are deleted,
	 * and a row for this package is inserted if none exists. Example: rows for this app and for an
	 * uninstalled app leave only this app's row.
	 */
	public void AddEntryInDatabase(Context mContext) {
		boolean isRowAvailable = false;
		AppRankDBAdapter mUD = new AppRankDBAdapter();
		try {
			mUD.open();
		} catch (Exception d) {
			d.printStackTrace();
		}
		// get latest added data from table
		Cursor cursor = mUD.getData();
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String packge = cursor.getString(cursor
						.getColumnIndex("pkg_name"));
				Log.w("msg", "" + packge);
				if (packge.matches(mContext.getPackageName())) {
					isRowAvailable = true;
				} else {
					// delete that data if that not exist in mobile
					if (!appInstalledOrNot(mContext, packge)) {
						mUD.deletePkgFromTable(packge);
					}
				}
			} while (cursor.moveToNext());
		}
		if (isRowAvailable == false) {
			mUD.insertPkgIntoTable("" + mContext.getPackageName());
		}
		if (cursor != null) {
			cursor.close();
		}
		try {
			mUD.close();
		} catch (Exception d) {
			d.printStackTrace();
		}
	}

	/**
	 * Any package the PackageManager cannot resolve counts as not installed.
	 */
	private boolean appInstalledOrNot(Context mContext, String pkg) {
		PackageManager pm = mContext.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * True only when the current hour is the rollout slot at LastSendIndex and total_in_day is
	 * positive. Example: rollout 9, 13, 20 with LastSendIndex 1 gives true from 13:00 to 13:59 and
	 * false at 9:00. Hours compare as unpadded strings, so a slot written "09" never matches.
	 */
	public boolean isTimeToNoti(Context context) {
		boolean flag = false;
		Calendar c = Calendar.getInstance();
		int currentHr = c.get(Calendar.HOUR_OF_DAY);
		String hour = "" + currentHr;

		DefaultConfigDatabaseHandler db = new DefaultConfigDatabaseHandler(
				context);
		// Reading all contacts
		Log.w("msg",
				"data config -" + db.getAllContacts().get(0));
		String confi = "" + db.getAllContacts().get(0);
		ConfigModel model = getConfigModel(confi);
		ArrayList<String> timeRollout = model.getTimeRollout();
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String formattedDate = df.format(c.getTime());
		int lastSendIndex = getSharedPreferencesData(context, "LastSendIndex",
				0);
		// An index left from a longer rollout list starts again at the first slot.
		if (lastSendIndex >= timeRollout.size()) {
			lastSendIndex = 0;
		}
		appendLog("last index + " + lastSendIndex);
		// An empty rollout fails this test, so get below never indexes an empty list.
		if (timeRollout.indexOf(hour) != -1) {
			if (timeRollout.get(lastSendIndex).matches(hour)) {
				flag = 0 < model.getTotalInDay();
			}
		}
		return flag;
	}
	public void setNextNoti(Context context){
		Calendar c= Calendar.getInstance(TimeZone.getDefault());
		// Moves to the top of the next hour while keeping the current seconds: 14:37:12 becomes
		// 15:00:12.
		c.add(Calendar.HOUR,  1);
		c.set(Calendar.MINUTE,0);
		GrowHelper.scheduleRepeatingRTCN2(context,c.getTimeInMillis());
		GrowHelper.enableBootReceiver(context);
	}
	/**
	 * String and int values share the AdData.MY_PREFS_NAME file; apply writes asynchronously.
	 */
	public void SaveData(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				AdData.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public String GetData(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(
				AdData.MY_PREFS_NAME, Context.MODE_PRIVATE);
		String restoredText = prefs.getString(key, defaultValue);
		return restoredText;
	}

	public int getSharedPreferencesData(Context context, String key,
			int defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(
				AdData.MY_PREFS_NAME, Context.MODE_PRIVATE);
		int restoredText = prefs.getInt(key, defaultValue);
		return restoredText;
	}

	public void setSharedPreferencesData(Context context, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				AdData.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Round-robin over the rollout: returns the slot stored under nextNTime and stores the
	 * following index, wrapping to 0. Example: size 3 with stored 2 returns list[2] and stores 0.
	 * An empty list makes get(0) throw.
	 */
	public int getSmartTime(Context mContext, ConfigModel model) {
		int time;
		ArrayList<String> list = model.getTimeRollout();

		int x = 0;
		x = getSharedPreferencesData(mContext, "nextNTime", 0);
		if (x + 1 < list.size()) {
			setSharedPreferencesData(mContext, "nextNTime", x + 1);
		} else {
			setSharedPreferencesData(mContext, "nextNTime", 0);
		}
		time = Integer.parseInt(list.get(x));
		return time;
	}

	// Parse the notification config JSON, falling back to the default config
	public ConfigModel getConfigModel(String result) {

		ConfigModel cm = null;
		ArrayList<String> timelist = new ArrayList<>();

		try {

			// Expects the keys is_service_enabled, total_in_day and time_rollout; a missing key, a
			// bad number or non-JSON text falls back to the default config. Example:
			// {"is_service_enabled":true,"total_in_day":2,"time_rollout":[9,20]} gives enabled, 2
			// and the slots "9" and "20".
			JSONObject jsonRootObject = new JSONObject(result);

			boolean is_autostart_enable = false;
			is_autostart_enable = String.valueOf(
					jsonRootObject.get("is_service_enabled").toString())
					.matches("true");

			int total_in_day = Integer.parseInt(jsonRootObject.get(
					"total_in_day").toString());
			JSONArray jsonArray = new JSONArray(jsonRootObject.get(
					"time_rollout").toString());
			for (int i = 0; i < jsonArray.length(); i++) {
				String time = "" + jsonArray.get(i).toString();
				timelist.add(time);
			}
			cm = new ConfigModel(is_autostart_enable, total_in_day, timelist);
		} catch (JSONException e) {
			cm = getDefaultConfigModel();
		} catch (Exception e) {
			cm = getDefaultConfigModel();
		}

		return cm;

	}

	/**
	 * Posted by onReceive; it builds and posts one notification, then updates the rollout
	 * bookkeeping and books the next alarm.
	 */
	public class DisplayNotification implements Runnable {
		Context cont;
		NotificationManager mManager;
		public DisplayNotification(Context context) {
			this.cont = context;
			mManager = (NotificationManager) cont
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		@Override
		public void run() {
			makeNotification(cont);
		}

		private void makeNotification(Context mContext) {
			Intent myIntent = new Intent(mContext, SplashScreenActivity.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Shares the request code with the GrowHelper alarm, but an activity PendingIntent is
			// distinct from that broadcast one, so the two do not collide.
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
					GrowHelper.ALARM_TYPE_RTC, myIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// Shows the ad first; if no ad qualifies, nothing appears, yet the counters below
			// still advance and the next alarm is still booked.
			buildLocalNotification(mContext, pendingIntent);

			DefaultConfigDatabaseHandler db = new DefaultConfigDatabaseHandler(
					mContext);
			// Reading all contacts
			Log.w("msg",
					"data config -" + db.getAllContacts().get(0));
			String confi = "" + db.getAllContacts().get(0);

			ConfigModel configModel = getConfigModel(confi);
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			String formattedDate = df.format(c.getTime());
			// The key is totalSentToday plus the dd-MM-yyyy date, so each day starts again from 0.
			int totalSent = getSharedPreferencesData(mContext,
					"totalSentToday" + formattedDate, 0);
			setSharedPreferencesData(mContext, "totalSentToday"
					+ formattedDate, totalSent + 1);
			getSharedPreferencesData(mContext,
					"totalSentToday" + formattedDate, 0);
			int currentHr = c.get(Calendar.HOUR_OF_DAY);
			String hour = "" + currentHr;
			ArrayList<String> timeRollout = configModel.getTimeRollout();
			// Reads the flag before it is cleared below: the first notification pins LastSendIndex
			// to 0, and later ones advance it. Example: with a rollout of size 3, index 2 wraps to
			// 0 and index 0 becomes 1.
			if (GetData(mContext, "isFristNoti", "1").matches("1")) {
				setSharedPreferencesData(mContext, "LastSendIndex", 0);
			} else {
				int lastSendIndex = getSharedPreferencesData(mContext,
						"LastSendIndex", 0);
				int newIndex = 0;
				// advance to the next rollout slot, wrapping back to the first
				if ((lastSendIndex + 1) < timeRollout.size()) {
					newIndex = (lastSendIndex + 1);
				}
				setSharedPreferencesData(mContext, "LastSendIndex",
						newIndex);
			}
			SaveData(mContext, "isFristNoti", "0");
			// Books the next hourly check, so showing a notification keeps the alarm chain going.
			setNextNoti(mContext);
		}
	}

	/**
	 * Fallback when the stored config cannot be parsed: enabled, one per day, with slots at 9, 13
	 * and 20.
	 */
	public ConfigModel getDefaultConfigModel() {
		ArrayList<String> list = new ArrayList<>();
		list.add("9");
		list.add("13");
		list.add("20");
		ConfigModel cm = new ConfigModel(true, 1, list);
		return cm;

	}

	

	/**
	 * Returns epoch milliseconds day days ahead at hr:00, keeping the current seconds;
	 * getNextDay(1, 9) is tomorrow at 09:00.
	 */
	public long getNextDay(int day, int hr) {
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		c.add(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY,hr);
		c.set(Calendar.MINUTE,0);
		return c.getTimeInMillis();
	}

	/**
	 * Expects an object whose values are objects whose values are arrays of ads. Each ad needs
	 * app_name, icon_url, banner_url, pkg_name and app_desc. A malformed entry stops parsing, but
	 * ads collected before it are kept. Empty input, input with no ads, or ads only for installed
	 * apps, returns null.
	 */
	public AdModel getDataFromDatabase(Context context, String result) {
		AdModel adm = null;
		if (result.length() != 0) {
			ArrayList<AdModel> adlist = new ArrayList<>();
			try {
				Random rand = new Random();
				JSONObject json1 = new JSONObject(result);

				// Walks every key of the outer object, then every array inside each inner object,
				// flattening all ad groups into one list.
				for (int i = 0; i < json1.length(); i++) {
					JSONObject json2 = new JSONObject(json1.get(
							json1.names().getString(i)).toString());
					for (int j = 0; j < json2.length(); j++) {
						JSONArray json3 = json2.getJSONArray(json2.names()
								.getString(j));
						for (int k = 0; k < json3.length(); k++) {
							JSONObject json4 = new JSONObject(json3.get(k)
									.toString());
							// The last four constructor fields are always empty strings here.
							AdModel model = new AdModel(json4
									.getString("app_name"), json4
									.getString("icon_url"), json4
									.getString("banner_url"), json4
									.getString("pkg_name"), json4
									.getString("app_desc"), "", "", "", "");
							adlist.add(model);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (adlist.size() > 0) {
				ArrayList<AdModel> tempList = removeDuplicateEntry(adlist);
				// getRandom needs an app that is not installed; with none, there is no ad.
				boolean notInstalled = false;
				for (int i = 0; i < tempList.size(); i++) {
					notInstalled |= !isAppInstalled(context, tempList.get(i).getAppPkg());
				}
				if (notInstalled) {
					// getRandom retries until it hits an uninstalled app, which the check above
					// guarantees exists.
					adm = tempList.get(getRandom(context,tempList));
				}
			}
		}
		return adm;
	}

	// Remove Duplicate Entry From given List
	public ArrayList<AdModel> removeDuplicateEntry(ArrayList<AdModel> adlist) {
		ArrayList<AdModel> tempList = new ArrayList<>();
		ArrayList<String> nameList = new ArrayList<>();
		for (int i = 0; i < adlist.size(); i++) {
			if (!nameList.contains(adlist.get(i).getAppName())) {
				nameList.add(""+adlist.get(i).getAppName());
				tempList.add(adlist.get(i));
			}
		}
		return tempList;
	}
	// This method creates local Android notification
	public void buildLocalNotification(final Context context,
			PendingIntent pendingIntent) {
		// Ads come from the first stored entry; an empty store makes get(0) throw.
		DatabaseHandler db = new DatabaseHandler(context);
		// Reading all contacts
		Log.w("msg",
				"data from storage -" + db.getAllContacts().get(0));
		AdModel adm = getDataFromDatabase(context,
				"" + db.getAllContacts().get(0));
		if (adm != null) {

			getNotification(adm.getAppName(), adm.getAppDesc(),
					adm.getAppBanner(), adm.getAppIconUrl(), adm.getAppPkg(), context);
		}
	}

	/**
	 * nextInt(12) yields 0 to 11, so each of the twelve drawables is equally likely.
	 */
	public int getSmallIcon() {
		int[] AllSmallIcons = { R.drawable.gift_small_1,
				R.drawable.gift_small_2, R.drawable.gift_small_3,
				R.drawable.gift_small_4, R.drawable.gift_small_5,
				R.drawable.gift_small_6, R.drawable.gift_small_7,
				R.drawable.gift_small_8, R.drawable.gift_small_9,
				R.drawable.gift_small_10, R.drawable.gift_small_11,
				R.drawable.gift_small_12 };
		int min = 0;
		int max = AllSmallIcons.length - 1;
		Random rand = new Random();
		int icon = AllSmallIcons[rand.nextInt((max - min) + 1) + min];
		return icon;
	}

	public int getLargeIcon() {
		int[] AllLargeIcons = { R.drawable.gift_1, R.drawable.gift_2,
				R.drawable.gift_3, R.drawable.gift_4, R.drawable.gift_5,
				R.drawable.gift_6 };
		int min = 0;
		int max = AllLargeIcons.length - 1;
		Random rand = new Random();
		int icon = AllLargeIcons[rand.nextInt((max - min) + 1) + min];
		return icon;
	}

	public void getNotification(String appname, String desc, String banner,
			String icon, final String pkgName, final Context context) {
		int iconId = getLargeIcon();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		// Tapping the notification opens the Play Store listing for pkgName.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ pkgName));
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT));
		mBuilder.setSmallIcon(getSmallIcon());
		mBuilder.setOnlyAlertOnce(true);
		mBuilder.setAutoCancel(true);
		// notification sound from the app's raw resources
		mBuilder.setSound(Uri.parse("android.resource://"
				+ context.getPackageName() + "/" + R.raw.notify_tone));
		mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

		// The notification is built first, and its views are replaced below with custom
		// RemoteViews.
		Notification mNotification = mBuilder.build();
		RemoteViews smallViews = new RemoteViews(context.getPackageName(),
				R.layout.bind_small_layout);
		smallViews.setTextViewText(R.id.app_name, appname);
		smallViews.setTextViewText(R.id.app_desc_text, desc);
		// Drawn once so the collapsed and expanded views show the same values.
		String  getRandomRate= getRandomRate();
		String  getRandomSize= getRandomSize();
		String getRandomDownlaod= getRandomDownlaod();
		smallViews.setTextViewText(R.id.app_rating,  getRandomRate);
		smallViews.setTextViewText(R.id.app_size,  getRandomSize);
		smallViews.setTextViewText(R.id.app_total_download, getRandomDownlaod);
		// Add App Icon
		Bitmap bitmap = null;
		try {
			// execute().get() blocks the caller until the background download finishes; any
			// failure leaves bitmap null, and the random gift drawable is used instead.
			bitmap = new AsyncTask<Void, Void, Bitmap>() {

				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bmp = null;
					try {
						bmp = Picasso.with(context)
								.load(icon).resize(200, 200).placeholder(iconId)
								.error(iconId).get();

					} catch (IOException e) {

					}
					return bmp;
				}
			}.execute().get();
		} catch (InterruptedException e) {

		} catch (ExecutionException e) {

		} catch (Exception e) {

		}
		if (bitmap != null) {
			smallViews.setImageViewBitmap(R.id.app_icon, bitmap);
		} else {
			Bitmap mDrawable = BitmapFactory
					.decodeResource(context.getResources(), iconId);
			smallViews.setImageViewBitmap(R.id.app_icon, mDrawable);
		}

		// Add Banner Image
		Bitmap mybitmap = null;
		try {
			// Same pattern for the banner; if it fails, card_image keeps its layout default.
			mybitmap = new AsyncTask<Void, Void, Bitmap>() {

				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bmp = null;
					try {
						bmp = Picasso.with(context)
								.load(banner).resize(720, 500).centerCrop()
								.placeholder(iconId).error(iconId)
								.get();

					} catch (IOException e) {

					}
					return bmp;
				}
			}.execute().get();
		} catch (InterruptedException e) {

		} catch (ExecutionException e) {

		}
		if (mybitmap != null) {
			smallViews.setImageViewBitmap(R.id.card_image, mybitmap);
		}
		mNotification.contentView = smallViews;

		// Expanded views need Jelly Bean or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			RemoteViews largeViews = new RemoteViews(context.getPackageName(),
					R.layout.bind_large_layout);
			largeViews.setTextViewText(R.id.app_name, appname);
			// Add App Icon
			if (bitmap != null) {
				largeViews.setImageViewBitmap(R.id.app_icon, bitmap);
			} else {
				Bitmap mDrawable = BitmapFactory.decodeResource(
						context.getResources(), iconId);
				largeViews.setImageViewBitmap(R.id.app_icon, mDrawable);
			}

			// Add Banner Image
			if (mybitmap != null) {
				largeViews.setImageViewBitmap(R.id.card_image, mybitmap);
			}
			// Add Desc
			largeViews.setTextViewText(R.id.app_desc_text, desc);
			// Add Rating
			largeViews.setTextViewText(R.id.app_rating, getRandomRate);
			// Add App Size
			largeViews.setTextViewText(R.id.app_size, getRandomSize);
			// Add Download
			largeViews.setTextViewText(R.id.app_total_download,getRandomDownlaod);
			mNotification.bigContentView = largeViews;
		}
		Log.w("msg", "NotificationManager notify");
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each new notification replace the previous one that is still
		// showing.
		mNotificationManager.notify(0, mNotification);
	}


	/**
	 * Draws uniform indices until one names an uninstalled app. Callers must ensure one exists, or
	 * the loop never ends; an empty list makes nextInt(0) throw.
	 */
	public int getRandom(Context context,ArrayList<AdModel> tempList){
		int random = 0;
		Log.w("msg", "getting random app");
		int min = 0;
		int max = tempList.size()-1;
		Random rand = new Random();
		random = rand.nextInt((max - min) + 1) + min;
		Log.w("msg", "random no is "+random+tempList.get(random).getAppName());
		while(isAppInstalled(context,tempList.get(random).getAppPkg())){
			Log.w("msg", "random no is "+random+tempList.get(random).getAppName()+"  installed try next");
			random = rand.nextInt((max - min) + 1) + min;
			Log.w("msg", "random no is "+random+tempList.get(random).getAppName());
		}
		Log.w("msg", "random no is "+random+tempList.get(random).getAppName()+" not installed");
		return random;
	}
	
	/**
	 * Picks a uniform entry from AdData.gameRate; getRandomSize and getRandomDownlaod do the same
	 * with their arrays.
	 */
	public String getRandomRate() {
		String rate = "";
		int min = 0;
		int max = AdData.gameRate.length-1;
		Random rand = new Random();
		rate = AdData.gameRate[rand.nextInt((max - min) + 1) + min];
		return rate;
	}
	public String getRandomSize() {
		String size = "";
		int min = 0;
		int max = AdData.gameSize.length-1;
		Random rand = new Random();
		size = AdData.gameSize[rand.nextInt((max - min) + 1) + min];
		return size;
	}
	public String getRandomDownlaod() {
		String download = "";
		int min = 0;
		int max = AdData.appDownload.length-1;
		Random rand = new Random();
		download = AdData.appDownload[rand.nextInt((max - min) + 1) + min];
		return download;
	}

	/**
	 * Resolves the package with flags 0; NameNotFoundException means it is not installed.
	 */
	public boolean isAppInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getApplicationInfo(packageName, 0);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
}
