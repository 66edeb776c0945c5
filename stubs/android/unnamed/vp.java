/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

/** Bar data: its sets, drawn side by side in groups. */
public class vp extends ChartData<vq> {
    public float barWidth = 0.85f;

    public vp(vq... dataSets) {
        super(dataSets);
    }

    public void a(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The x width one group of bars takes. */
    public float a(float groupSpace, float barSpace) {
        return d() * (barWidth + barSpace) + groupSpace;
    }
}
