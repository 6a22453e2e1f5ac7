/*
 * Stand-in for adsession.OmidAdSessionContext, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package adsession;

public class OmidAdSessionContext {
    /** In its in-app update component role: the provider of the update manager. */
    public Object updateManagerProvider;

    public OmidAdSessionContext() {}
    public OmidAdSessionContext(Object a0, Object a1, Object a2, Object a3) {}
}
