/*
 * Stand-in for com.google.android.gms.internal.ads.cf_2, the Google Mobile Ads SDK's table of
 * client flags (obfuscated). Each flag is a key with its default value; the stand-in's flag
 * stores answer the default. a(Context) loads the flags: nothing to load here.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class cf_2 {
    /** A flag key and its default value. */
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    /** Load app open ads on a background thread. */
    public static final Flag x9 = new Flag("gads:app_open_ad_open_beta_api:enabled", Boolean.FALSE);

    /** Pin the text zoom of ad web views to 100 percent. */
    public static final Flag A0 = new Flag("gads:webview:text_zoom_fixed", Boolean.FALSE);

    private cf_2() {}

    public static void a(Context context) {}
}
