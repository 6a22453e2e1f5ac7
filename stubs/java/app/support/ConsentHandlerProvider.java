/*
 * Stand-in for app.support.ConsentHandlerProvider, the provider of the consent SDK's handler of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public class ConsentHandlerProvider implements InstanceProvider {
    @Override
    public ConsentHandler get() {
        throw new UnsupportedOperationException("ConsentHandlerProvider.get");
    }
}
