/*
 * Callback for a tapped row, given the view and its adapter position.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position);
}
