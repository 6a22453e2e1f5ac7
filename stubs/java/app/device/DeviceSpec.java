/*
 * Stand-in for app.device.DeviceSpec, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.device;

public class DeviceSpec {
    public DeviceSpec() {}
    public DeviceSpec(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8) {}
}
