/*
 * Stand-in for the Play services analytics result-callback interface (imported as
 * callbacks.ResultCallback) that app.analytics.NoOpCallbacks implements; it declares no members.
 */
package callbacks;

public interface ResultCallback {
}
