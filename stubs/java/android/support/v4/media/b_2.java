/*
 * Stand-in for android.support.v4.media.b_2, library-package code merged into the app whose
 * statics give the launcher shortcuts' icons (DpNaviDrawerActivity): d daily panchang,
 * A kundali, C rashiphal, D lyrics.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Icon;

import com.torbetra.core.R;

public final class b_2 {
    private b_2() {}

    public static Icon d(Context context) {
        return Icon.createWithResource(context, R.mipmap.icon_shortcut_dainika_panchangam);
    }

    public static Icon A(Context context) {
        return Icon.createWithResource(context, R.mipmap.icon_shortcut_dorrotec);
    }

    public static Icon C(Context context) {
        return Icon.createWithResource(context, R.mipmap.icon_shortcut_prediction);
    }

    public static Icon D(Context context) {
        return Icon.createWithResource(context, R.mipmap.icon_shortcut_lyrics);
    }
}
