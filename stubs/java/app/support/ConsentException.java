/*
 * Stand-in for app.support.ConsentException, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.support;

public class ConsentException extends Exception {
    public ConsentException() {}
    public ConsentException(Object a0, Object a1, Object a2) {}
}
