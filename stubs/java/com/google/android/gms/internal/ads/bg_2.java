/*
 * Stand-in for com.google.android.gms.internal.ads.bg_2, a Google Mobile Ads SDK flag group
 * (obfuscated); d is the "load through the background executor" switch, off here.
 */
package com.google.android.gms.internal.ads;

public final class bg_2 {
    /** A flag whose m() gives its value. */
    public static final class Switch {
        private final Object value;

        Switch(Object value) {
            this.value = value;
        }

        public Object m() {
            return value;
        }
    }

    public static final Switch d = new Switch(Boolean.FALSE);

    private bg_2() {}
}
