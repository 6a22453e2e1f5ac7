/*
 * Stand-in for app.sdk.SdkInfo, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.sdk;

public class SdkInfo {
    public String version;
    public SdkInfo() {}
}
