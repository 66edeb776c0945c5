/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

/** Legend: one label per data set. */
public class vj extends ComponentBase {
    public enum f { TOP, BOTTOM }

    public enum c { LEFT, RIGHT }

    public enum d { HORIZONTAL, VERTICAL }

    public f verticalAlignment = f.BOTTOM;
    public c horizontalAlignment = c.LEFT;
    public d orientation = d.HORIZONTAL;
    public boolean drawInside;
    public float yOffset, xOffset, yEntrySpace, textSize = 10f;

    public void a(f verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void a(c horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void a(d orientation) {
        this.orientation = orientation;
    }

    public void a(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void g(float yOffset) {
        this.yOffset = yOffset;
    }

    public void f(float xOffset) {
        this.xOffset = xOffset;
    }

    public void a(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    public void h(float textSize) {
        this.textSize = textSize;
    }
}
