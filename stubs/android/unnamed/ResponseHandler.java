/*
 * Stand-in for the asynchronous HTTP client the horoscope screen calls (no served package has these
 * members): the GET runs off the main thread through HttpURLConnection, callbacks come on the main
 * thread.
 */
package unnamed;

/** Callbacks of one request: onStart, then onSuccess (2xx) or onFailure, then onFinish. */
public abstract class ResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] response);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error);
}
