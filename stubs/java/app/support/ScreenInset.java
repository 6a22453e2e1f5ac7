/*
 * Stand-in for app.support.ScreenInset, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.support;

public class ScreenInset {
    public Integer bottom;
    public Integer left;
    public Integer right;
    public Integer top;
    public ScreenInset() {}
}
