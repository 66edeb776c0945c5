/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package unnamed;

/** Number formatting. */
public class yp {

    public static String a(float number, int digits, boolean separateThousands) {
        return String.format(separateThousands ? "%,." + digits + "f" : "%." + digits + "f", number);
    }
}
