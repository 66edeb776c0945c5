/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

/** A point, in pixels. */
public class yl {
    public float x, y;

    public yl(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
