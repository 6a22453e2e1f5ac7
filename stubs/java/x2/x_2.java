/*
 * Stand-in for x2.x_2, the consent SDK's consent information (obfuscated) of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package x2;

import android.app.Application;

import app.support.ServiceDependency;

public class x_2 {
    public x_2(Application application, ServiceDependency dependency, Object executor, int kind, int flags) {
    }
}
