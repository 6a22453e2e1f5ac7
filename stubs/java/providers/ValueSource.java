/*
 * Stand-in for providers.ValueSource, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package providers;

public interface ValueSource {
    default Object get() { throw new UnsupportedOperationException("ValueSource.get"); }
}
