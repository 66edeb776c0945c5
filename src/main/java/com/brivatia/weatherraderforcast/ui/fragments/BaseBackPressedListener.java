/*
 * Handles a back press for a fragment activity: it shows a short toast, writes a log line, then
 * empties the activity's fragment back stack.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.util.Log;
import android.widget.Toast;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BaseBackPressedListener implements OnBackPressedListener {
    private final FragmentActivity activity;

    public BaseBackPressedListener(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * With a null name and the inclusive flag, popBackStack removes every entry on the support
     * fragment back stack, not just the top one.
     */
    @Override
    public void doBack() {
        Toast.makeText(activity, "BACC", Toast.LENGTH_SHORT).show();
        Log.e("TAG", "doBack---- ");
        // pops everything up to and including the named entry
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
