/*
 * Stand-in for the Firebase Remote Config FirebaseRemoteConfigSettings (imported as
 * settings.FetchSettings): fetch timeout and minimum fetch interval, in seconds.
 */
package settings;

public final class FetchSettings {
    public long timeout = 60L;
    public long minimumInterval = fetch.FetchDefaults.MINIMUM_FETCH_INTERVAL;
}
