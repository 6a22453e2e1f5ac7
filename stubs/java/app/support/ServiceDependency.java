/*
 * Stand-in for app.support.ServiceDependency, a class of the User Messaging Platform (consent) SDK code merged into app.support.AppComponentProvider
 * and ServiceFactory. Only the members that code names; the app never runs it, so a call fails plainly.
 */
package app.support;

public class ServiceDependency {
}
