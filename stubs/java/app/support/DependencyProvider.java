/*
 * Stand-in for app.support.DependencyProvider, a Dagger instance provider (InstanceFactory.create) of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public class DependencyProvider implements InstanceProvider {
    @Override
    public Object get() {
        throw new UnsupportedOperationException("DependencyProvider.get");
    }
}
