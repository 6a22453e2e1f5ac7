/*
 * Implements both interfaces by delegation: a(...) goes only to secondary and f(...) only to
 * primary, so one object can be registered in place of two.
 */
package app.support;

import async.GrahaCode;

public final class ForwardingPair implements sc.g_2, sc.f_2 {
    public final sc.g_2 primary;
    public final sc.f_2 secondary;

    public ForwardingPair(sc.g_2 primary, sc.f_2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void a(c3.f_2 value) {
        this.secondary.a(value);
    }

    @Override
    public final void f(GrahaCode code) {
        this.primary.f(code);
    }
}
