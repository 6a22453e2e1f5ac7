/*
 * Stand-in for app.support.SaveClickListener, the provider of the consent SDK's logger of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public class SaveClickListener {
    public <T> T get() {
        throw new UnsupportedOperationException("SaveClickListener.get");
    }
}
