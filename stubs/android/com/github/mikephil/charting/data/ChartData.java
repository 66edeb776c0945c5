/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

/** The data sets of a chart, with how their values are labelled. */
public class ChartData<T extends DataSet<?>> {
    public List<T> dataSets;
    public ValueFormatter formatter;
    public Typeface typeface;
    public float valueTextSize = 10f;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The sets' values changed; they are read again at the next draw. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public void setValueTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
