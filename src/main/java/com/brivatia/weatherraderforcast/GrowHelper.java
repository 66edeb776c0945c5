/*
 * Books, cancels and guards the alarm that wakes ReminderReceiver. Both schedule methods build the
 * same broadcast PendingIntent with request code ALARM_TYPE_RTC, so each new schedule replaces the
 * previous alarm rather than adding another. One sets a daily inexact repeat from date fields; the
 * other sets a single exact wake-up at an epoch time, using the strongest call the running API
 * level offers. The static fields keep the last PendingIntent and AlarmManager so cancelAlarmRTC
 * can reach them.
 */
package com.brivatia.weatherraderforcast;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public class GrowHelper {
	/**
	 * Set only by the schedule methods, so both stay null until one of them has run in this
	 * process.
	 */
	private static PendingIntent alarmIntentRTC;
	private static AlarmManager alarmManagerRTC;

	public static int ALARM_TYPE_RTC = 100;

 	public static void scheduleRepeatingRTCN(Context context, int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Calendar months are zero-based, so 0 is January, and seconds and milliseconds stay those
		// of the current moment. A time already past makes the first alarm fire at once.
		calendar.set(year, month, day, hour, minute);
		String time = calendar.get(Calendar.DAY_OF_MONTH) + "-"
				+ calendar.get(Calendar.MONTH) + "-"
				+ calendar.get(Calendar.YEAR) + "- at "
				+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE);
		Log.w("msg", "scheduleRepeatingRTCN " + time);
		Log.w("msg", "calendar.getTimeInMillis()  "
				+ calendar.getTimeInMillis());
		Intent alarmIntent = new Intent(context, ReminderReceiver.class);
		alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManagerRTC = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Inexact, so the system may shift each wake-up to batch it; it recurs about once a day.
		alarmManagerRTC
				.setInexactRepeating(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(),
						AlarmManager.INTERVAL_DAY, alarmIntentRTC);
	}
	public static void scheduleRepeatingRTCN2(Context context, long milltime) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTimeInMillis(milltime);
		String time = calendar.get(Calendar.DAY_OF_MONTH) + "-"
				+ calendar.get(Calendar.MONTH) + "-"
				+ calendar.get(Calendar.YEAR) + "- at "
				+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ calendar.get(Calendar.MINUTE);
		Log.w("msg", "scheduleRepeatingRTCN " + time);
		Log.w("msg", "calendar.getTimeInMillis()  "
				+ calendar.getTimeInMillis());
		Intent alarmIntent = new Intent(context, ReminderReceiver.class);
		alarmIntentRTC = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarmManagerRTC = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Schedule a one-shot exact alarm, using the strongest API available
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Unlike setExact, this call may fire while the device is idle in Doze.
			alarmManagerRTC.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),alarmIntentRTC);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManagerRTC.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntentRTC);
		} else
		alarmManagerRTC
				.set(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(),
						alarmIntentRTC);
	}
	// region Cancel Alarm
	public static void cancelAlarmRTC() {
		// Does nothing before any schedule call in this process, because the fields are still null
		// then.
		if (alarmManagerRTC != null) {
			alarmManagerRTC.cancel(alarmIntentRTC);
		}
	}

	// endregion

	// region Helper method for Notification Manager
	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	public static void enableBootReceiver(Context context) {
		ComponentName receiver = new ComponentName(context, BootReceiver.class);
		PackageManager pm = context.getPackageManager();

		// DONT_KILL_APP changes the component state without stopping the app's process.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	public static void disableBootReceiver(Context context) {
		ComponentName receiver = new ComponentName(context, BootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

}
