/*
 * Stand-in for jd.p1_2, an internal of the Firebase Crashlytics session model (obfuscated)
 * as app.support.RequestBuilder names it. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package jd;

public class p1_2 {
    public p1_2() {}
}
