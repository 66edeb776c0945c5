/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

/** Large values shortened: 1500 -> 1.5k, 2000000 -> 2m. */
public class LargeValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        String[] suffix = {"", "k", "m", "b"};
        int i = 0;
        while (Math.abs(value) >= 1000 && i < suffix.length - 1) {
            value /= 1000;
            i++;
        }
        return Utils.formatNumber(value, i == 0 || value == (int) value ? 0 : 1, false) + suffix[i];
    }
}
