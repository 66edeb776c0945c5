/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;

/** X axis. */
public class vn extends AxisBase {
    public enum a { TOP, BOTTOM }

    public a position = a.TOP;

    public void a(a position) {
        this.position = position;
    }
}
