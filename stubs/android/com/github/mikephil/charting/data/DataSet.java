/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** A labelled list of entries and their colours. */
public class DataSet<E extends Entry> {
    public List<E> values;
    public String label;
    public int[] colors = {Color.rgb(64, 89, 128)};

    public DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setValues(List<E> values) {
        this.values = values;
    }
}
