/*
 * Part of the Google Mobile Ads stand-in: the plain labelled view that every stand-in ad shows
 * in place of real ad content (banner, native, interstitial and app open ads).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {
    private AdPlaceholder() {}

    /** A grey box with the word "Ad" centred in dark text. */
    public static TextView create(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        label.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14f);
        label.setMinHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
        return label;
    }
}
