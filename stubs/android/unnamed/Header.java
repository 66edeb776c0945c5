/*
 * Stand-in for the asynchronous HTTP client the horoscope screen calls (no served package has these
 * members): the GET runs off the main thread through HttpURLConnection, callbacks come on the main
 * thread.
 */
package unnamed;

/** One reply header. */
public class Header {
    public final String name, value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
