/*
 * Stand-in for adutil.CsiDispatcher, the Google Mobile Ads SDK's CSI pinger as
 * app.fensarel.DispatchingCallable names it: state is its shared state (none here).
 */
package adutil;

public final class CsiDispatcher {
    public static CsiState state;

    private CsiDispatcher() {}
}
