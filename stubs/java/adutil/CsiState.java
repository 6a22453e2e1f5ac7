/*
 * Stand-in for adutil.CsiState, the Google Mobile Ads SDK's CSI ping state as
 * app.fensarel.DispatchingCallable names it (read and dropped there).
 */
package adutil;

public class CsiState {
}
