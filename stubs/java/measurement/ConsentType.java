/*
 * Stand-in for measurement.ConsentType, the Firebase Analytics consent types as
 * app.fensarel.DispatchingCallable names them.
 */
package measurement;

public enum ConsentType {
    ANALYTICS_STORAGE
}
