package com.brivatia.weatherraderforcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the reminder alarm again after a reboot. Declared disabled; GrowHelper switches it on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new ReminderReceiver().setNextNoti(context);
        }
    }
}
