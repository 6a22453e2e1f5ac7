/*
 * Stand-in for provider.ValueProvider, the Dagger/javax.inject Provider as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package provider;

public interface ValueProvider {
    Object get();
}
