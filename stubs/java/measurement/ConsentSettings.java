/*
 * Stand-in for measurement.ConsentSettings, the Firebase Analytics consent state as
 * app.fensarel.DispatchingCallable names it. The app never runs that code, so a call fails plainly.
 */
package measurement;

public class ConsentSettings {
    public static ConsentSettings parse(int source, String consent) {
        throw new UnsupportedOperationException("ConsentSettings.parse");
    }

    public boolean allows(ConsentType type) {
        throw new UnsupportedOperationException("ConsentSettings.allows");
    }
}
