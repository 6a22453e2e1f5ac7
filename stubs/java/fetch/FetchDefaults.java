/*
 * Stand-in for the Firebase Remote Config fetch defaults (ConfigFetchHandler constants).
 */
package fetch;

public final class FetchDefaults {
    /** 12 hours, in seconds. */
    public static final long MINIMUM_FETCH_INTERVAL = 43200L;

    private FetchDefaults() {}
}
