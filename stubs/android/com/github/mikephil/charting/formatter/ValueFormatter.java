/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.formatter;

/** Turns a value (an entry's or an axis position) into its label. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
