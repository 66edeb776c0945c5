/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;

/** Y axis. */
public class vo extends AxisBase {
}
