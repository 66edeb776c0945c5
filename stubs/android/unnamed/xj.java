/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

/** Chart touch handling: the gesture last performed. */
public class xj {
    public enum a { NONE }
}
