/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.utils;

/** Number formatting. */
public class Utils {

    public static String formatNumber(float number, int digits, boolean separateThousands) {
        return String.format(separateThousands ? "%,." + digits + "f" : "%." + digits + "f", number);
    }
}
