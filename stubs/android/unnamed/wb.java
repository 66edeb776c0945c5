/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

/** Pie data. */
public class wb extends ChartData<wc> {

    public wb(wc dataSet) {
        super(dataSet);
    }
}
