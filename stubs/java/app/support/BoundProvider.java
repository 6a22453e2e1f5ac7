/*
 * Stand-in for app.support.BoundProvider, a Dagger instance provider (InstanceFactory.create) of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public class BoundProvider implements ObjectProvider {
    @Override
    public Object get() {
        throw new UnsupportedOperationException("BoundProvider.get");
    }
}
