/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Percentages: 25 -> "25.0 %". */
public class wl implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return yp.a(value, 1, false) + " %";
    }
}
