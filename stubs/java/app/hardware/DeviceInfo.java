/*
 * Stand-in for app.hardware.DeviceInfo, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.hardware;

public class DeviceInfo {
    public Object apiLevel;
    public Object model;
    public int osType;
    public DeviceInfo() {}
}
