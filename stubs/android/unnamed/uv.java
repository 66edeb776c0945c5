/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

/** Animation easing. */
public class uv {
    public enum b { EaseInOutQuad }
}
