/*
 * Stand-in for jd.q1_2, an internal of the Firebase Crashlytics session model (obfuscated)
 * as app.support.RequestBuilder names it. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package jd;

public class q1_2 {
    public q1_2() {}
}
