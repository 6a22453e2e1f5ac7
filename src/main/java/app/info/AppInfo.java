/*
 * Provides one shared instance whose getVersion returns the version reported by AppVersionSource.
 */
package app.info;

import app.version.AppVersionSource;

public final class AppInfo {

    public static final AppInfo instance = new AppInfo();

    public final int getVersion() {
        return AppVersionSource.getVersion();
    }
}
