/*
 * Stand-in for adclient.DataCollectionState, Firebase Crashlytics' data collection arbiter as
 * app.fensarel.DispatchingCallable names it: source is the signal completed once collection is allowed.
 */
package adclient;

public class DataCollectionState {
    public Object source;
}
