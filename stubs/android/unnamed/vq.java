/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/** Bar data set. */
public class vq extends DataSet<BarEntry> {

    public vq(List<BarEntry> values, String label) {
        super(values, label);
    }
}
