/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.data;

/** Pie data. */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
