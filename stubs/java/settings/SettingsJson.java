/*
 * Stand-in for settings.SettingsJson, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package settings;

public class SettingsJson {
    public SettingsJson() {}
    public <T> T parse(Object a0) { throw new UnsupportedOperationException("SettingsJson.parse"); }
    public <T> T readCached() { throw new UnsupportedOperationException("SettingsJson.readCached"); }
}
