/*
 * Stand-in for measurement.MeasurementStore, the Firebase Analytics measurement store as
 * app.fensarel.DispatchingCallable names it. The app never runs that code, so a call fails plainly.
 */
package measurement;

public class MeasurementStore {
    public Object query(String appId) {
        throw new UnsupportedOperationException("MeasurementStore.query");
    }
}
