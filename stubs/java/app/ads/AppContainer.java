/*
 * Stand-in for app.ads.AppContainer, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.ads;

public class AppContainer {
    public static AppContainer instance;
    public com.google.android.gms.internal.ads.oo jsEngineFactory;
    public AppContainer() {}
}
