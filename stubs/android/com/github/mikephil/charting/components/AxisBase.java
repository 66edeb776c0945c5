/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (NaN: from the data), label step and formatter. */
public class AxisBase extends ComponentBase {
    public float granularity = 1f, minimum = Float.NaN, maximum = Float.NaN, spaceTop;
    public boolean drawGridLines = true, centerAxisLabels, drawLabels = true;
    public ValueFormatter formatter;

    public void a(float granularity) {
        this.granularity = granularity;
    }

    public void b(float minimum) {
        this.minimum = minimum;
    }

    public void c(float maximum) {
        this.maximum = maximum;
    }

    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void c(boolean centerAxisLabels) {
        this.centerAxisLabels = centerAxisLabels;
    }

    public void d(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void i(float spaceTop) {
        this.spaceTop = spaceTop;
    }

    public void a(ValueFormatter formatter) {
        this.formatter = formatter;
    }
}
