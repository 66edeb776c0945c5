/*
 * Robolectric tests for the reminder. They cover scheduling at start-up and after boot, what an
 * alarm does, when a slot is due, how the slot index advances, the default config and the shared
 * package table. Helpers read the shadowed alarm and notification managers, overwrite stored JSON
 * directly in the database tables, fake installed packages, and fire the receiver and then drain
 * the main looper. The hour is read when the test instance is built, so hour-based assertions
 * assume the clock hour does not change during a test.
 */
package com.brivatia.weatherraderforcast;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReminderReceiver receiver = new ReminderReceiver();
    private final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification reminder() {
        // Notification id 0 holds the reminder. The tests treat null as nothing having been
        // posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private void store(DatabaseHandler db, String json) {
        // An UPDATE with no WHERE clause rewrites the column in every existing row, so an empty
        // table stays unchanged. The JSON is bound as a parameter instead of being spliced into
        // the SQL.
        db.getWritableDatabase().execSQL("UPDATE " + DatabaseHandler.TABLE + " SET " + DatabaseHandler.COLUMN + " = ?", new Object[]{json});
    }

    private void config(int total, int... hours) {
        StringBuilder rollout = new StringBuilder();
        for (int h : hours) {
            // Hours are written as quoted strings separated by commas. For example, hours 9 and 13
            // give "9","13" inside the time_rollout array.
            rollout.append(rollout.length() == 0 ? "" : ",").append('"').append(h).append('"');
        }
        store(new DefaultConfigDatabaseHandler(app), "{\"is_service_enabled\":\"true\",\"total_in_day\":" + total
                + ",\"time_rollout\":[" + rollout + "]}");
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void alarm() {
        receiver.onReceive(app, new Intent(app, ReminderReceiver.class));
        // Draining the main looper runs whatever the receiver posted to the main thread before the
        // assertions look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingTheAppSchedulesTheReminderAndBootSchedulesItAgain() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Launching the splash screen is expected to leave an alarm aimed at ReminderReceiver and
        // to enable the boot receiver.
        ShadowAlarmManager.ScheduledAlarm next = alarms().getNextScheduledAlarm();
        assertEquals(ReminderReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        // Cancelling first proves that the boot broadcast itself creates the alarm again.
        GrowHelper.cancelAlarmRTC();
        assertNull(alarms().getNextScheduledAlarm());
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarms().getNextScheduledAlarm() != null);
    }

    @Test
    public void anAlarmNotifiesAnAppThatIsNotInstalledAndSchedulesTheNextHour() {
        install("com.example.installed");
        // One advertised app is installed and one is not. The notification must open the store
        // page of the one that is missing.
        store(new DatabaseHandler(app), "{\"list\":{\"games\":["
                + "{\"app_name\":\"Installed\",\"icon_url\":\"http://icons.invalid/a.png\",\"banner_url\":\"http://icons.invalid/b.png\",\"pkg_name\":\"com.example.installed\",\"app_desc\":\"here\"},"
                + "{\"app_name\":\"Other\",\"icon_url\":\"http://icons.invalid/c.png\",\"banner_url\":\"http://icons.invalid/d.png\",\"pkg_name\":\"com.example.other\",\"app_desc\":\"new\"}]}}");
        alarm();
        Intent store = shadowOf(reminder().contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.example.other", store.getDataString());
        // Reading isFristNoti with default "1" returns "0", so the alarm cleared the
        // first-notification flag.
        assertEquals("0", receiver.GetData(app, "isFristNoti", "1"));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
        // The next alarm lands on the top of the following hour. At 23:40 that is 00:00, hence the
        // modulo 24.
        assertEquals(0, next.get(Calendar.MINUTE));
        assertEquals((hour + 1) % 24, next.get(Calendar.HOUR_OF_DAY));
        // with every advertised app installed there is no ad to show
        install("com.example.other");
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        receiver.buildLocalNotification(app, null);
        assertNull(reminder());
    }

    @Test
    public void anAlarmOutsideTheHourSlotsOnlyReschedules() {
        // With the first-notification flag already cleared and the only slot set to next hour, the
        // alarm posts nothing but still sets the next alarm.
        receiver.SaveData(app, "isFristNoti", "0");
        config(1, (hour + 1) % 24);
        alarm();
        assertNull(reminder());
        assertTrue(alarms().getNextScheduledAlarm() != null);
    }

    @Test
    public void itIsTimeOnlyAtTheSlotOfTheLastIndexWhileNotificationsAreAllowed() {
        // Slots are this hour and this hour + 2. LastSendIndex 0 points at this hour, so it is
        // due. Index 1 is not due, and index 5, past the end, still counts as due. With
        // total_in_day 0, even a matching slot is not due.
        config(1, hour, (hour + 2) % 24);
        assertTrue(receiver.isTimeToNoti(app));
        receiver.setSharedPreferencesData(app, "LastSendIndex", 1);
        assertFalse(receiver.isTimeToNoti(app));
        receiver.setSharedPreferencesData(app, "LastSendIndex", 5);
        assertTrue(receiver.isTimeToNoti(app));
        receiver.setSharedPreferencesData(app, "LastSendIndex", 0);
        config(0, hour);
        assertFalse(receiver.isTimeToNoti(app));
    }

    @Test
    public void theSlotIndexWrapsAndAnEmptyConfigFallsBackToTheDefault() {
        // An empty string yields the default config: slots 9, 13 and 20, and one notification per
        // day.
        ConfigModel fallback = receiver.getConfigModel("");
        assertEquals(Arrays.asList("9", "13", "20"), fallback.getTimeRollout());
        assertEquals(1, fallback.getTotalInDay());
        receiver.SaveData(app, "isFristNoti", "0");
        receiver.setSharedPreferencesData(app, "LastSendIndex", 2);
        // Each run advances LastSendIndex, and it wraps from 2 back to 0, then moves on to 1.
        receiver.new DisplayNotification(app).run();
        assertEquals(0, receiver.getSharedPreferencesData(app, "LastSendIndex", -1));
        receiver.new DisplayNotification(app).run();
        assertEquals(1, receiver.getSharedPreferencesData(app, "LastSendIndex", -1));
    }

    @Test
    public void theSharedTableKeepsOneRowForThisAppAndDropsUninstalledApps() {
        install("com.example.kept");
        AppRankDBAdapter table = new AppRankDBAdapter();
        table.open();
        table.insertPkgIntoTable("com.example.gone");
        table.insertPkgIntoTable("com.example.kept");
        // Running twice checks that the app's own package is not added a second time. The
        // uninstalled package is removed and the installed one is kept.
        receiver.AddEntryInDatabase(app);
        receiver.AddEntryInDatabase(app);
        ArrayList<String> rows = new ArrayList<>();
        Cursor cursor = table.getData();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("pkg_name")));
        }
        table.close();
        assertEquals(1, Collections.frequency(rows, app.getPackageName()));
        assertTrue(rows.contains("com.example.kept"));
        assertFalse(rows.contains("com.example.gone"));
    }
}
