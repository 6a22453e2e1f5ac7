/*
 * Stand-in for app.support.ExecutorHolder, the consent SDK's shared background executor of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public final class ExecutorHolder {
    public static BackgroundExecutor backgroundExecutor;

    private ExecutorHolder() {}
}
