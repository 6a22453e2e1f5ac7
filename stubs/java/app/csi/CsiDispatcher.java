/*
 * Stand-in for app.csi.CsiDispatcher, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.csi;

public class CsiDispatcher {
    public CsiDispatcher() {}
    public static <T> T sendRequest(Object a0, Object a1, Object a2) { throw new UnsupportedOperationException("CsiDispatcher.sendRequest"); }
}
