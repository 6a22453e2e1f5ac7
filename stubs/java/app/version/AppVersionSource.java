/*
 * Stand-in for app.version.AppVersionSource, the Play services client library version as app.info.AppInfo names it. Nothing
 * in the app calls it, so a call fails plainly.
 */
package app.version;

public final class AppVersionSource {
    private AppVersionSource() {}

    public static int getVersion() {
        throw new UnsupportedOperationException("AppVersionSource.getVersion");
    }
}
