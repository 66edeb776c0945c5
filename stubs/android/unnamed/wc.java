/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Pie data set. */
public class wc extends DataSet<PieEntry> {

    public wc(List<PieEntry> values, String label) {
        super(values, label);
    }
}
