/*
 * Supplies each chart name as one list row, built from the platform's single-text list item
 * layout.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per chart name.
 */
public class ChartListAdapter extends ArrayAdapter<String> {

    public ChartListAdapter(Context context, ArrayList<String> charts) {
        super(context, android.R.layout.simple_list_item_1, charts);
    }
}
