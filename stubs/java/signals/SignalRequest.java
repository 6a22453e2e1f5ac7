/*
 * Stand-in for signals.SignalRequest, the Google Mobile Ads SDK's signal collector as
 * app.fensarel.DispatchingCallable names it. The app never runs it, so a call fails plainly.
 */
package signals;

public class SignalRequest {
    public Object source;

    public Object collect(Object source, Object a, Object b, Object c, Object d) {
        throw new UnsupportedOperationException("SignalRequest.collect");
    }
}
