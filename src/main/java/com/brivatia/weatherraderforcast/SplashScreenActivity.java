package com.brivatia.weatherraderforcast;

import android.content.Intent;
import android.os.Bundle;

import com.brivatia.weatherraderforcast.ui.BaseActivity;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;

/**
 * Launcher entry: schedules the reminder alarm and opens MainScreen.
 */
public class SplashScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ReminderReceiver().setNextNoti(this);
        startActivity(new Intent(this, MainScreen.class));
        finish();
    }
}
