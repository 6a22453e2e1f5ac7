/*
 * Stand-in for app.support.ConsentThreads, the consent SDK's threads (main handler, background executor) of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

import android.os.Handler;

public final class ConsentThreads {
    public static Handler mainHandler;
    public static BackgroundExecutor backgroundExecutor;

    private ConsentThreads() {}
}
