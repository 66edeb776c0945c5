/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

/** Percentages: 25 -> "25.0 %". */
public class PercentFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return Utils.formatNumber(value, 1, false) + " %";
    }
}
