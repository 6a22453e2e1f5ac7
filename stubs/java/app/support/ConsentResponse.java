/*
 * Stand-in for app.support.ConsentResponse, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.support;

public class ConsentResponse {
    public Object body;
    public ConsentResponse() {}
    public static <T> T parse(Object a0) { throw new UnsupportedOperationException("ConsentResponse.parse"); }
}
