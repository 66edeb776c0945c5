/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

/** Value-selection callbacks of a chart. */
public interface xl {
    void onValueSelected(Entry e, wo h);

    void onNothingSelected();
}
