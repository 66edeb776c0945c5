package com.brivatia.weatherraderforcast.ui.fragments;

import android.util.Log;
import android.widget.Toast;

import unnamed.HostActivity;

public class BaseBackPressedListener implements OnBackPressedListener {
    private final HostActivity activity;

    public BaseBackPressedListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBack() {
        Toast.makeText(activity, "BACC", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "doBack---- ");
        // 1 pops everything up to and including the named entry
        activity.getSupportFragmentManager().popBackStack(null, 1);
    }
}
