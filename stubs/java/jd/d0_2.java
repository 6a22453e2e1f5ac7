/*
 * Stand-in for jd.d0_2, an internal of the Firebase Crashlytics session model (obfuscated)
 * as app.support.RequestBuilder names it. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package jd;

public class d0_2 {
    public d0_2() {}
    public d0_2(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11) {}
}
