/*
 * Stand-in for measurement.MeasurementHost, a Firebase Analytics service task as
 * app.fensarel.DispatchingCallable names it: the measurement manager it runs against.
 */
package measurement;

public class MeasurementHost {
    public MeasurementManager manager;
}
