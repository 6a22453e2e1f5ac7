/*
 * Stand-in for app.screen.ScreenInfo, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.screen;

public class ScreenInfo {
    public Object density;
    public Object height;
    public Object insets;
    public Object width;
    public ScreenInfo() {}
}
