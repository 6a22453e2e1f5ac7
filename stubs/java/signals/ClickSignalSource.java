/*
 * Stand-in for signals.ClickSignalSource, the Google Mobile Ads SDK's click signal source as
 * app.fensarel.DispatchingCallable names it. The app never runs it, so a call fails plainly.
 */
package signals;

public class ClickSignalSource {
    public Object getClickSignals(String request) {
        throw new UnsupportedOperationException("ClickSignalSource.getClickSignals");
    }
}
