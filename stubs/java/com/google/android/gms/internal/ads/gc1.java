/*
 * Stand-in for com.google.android.gms.internal.ads.gc1, an obfuscated helper class merged from
 * Material's MaterialResources (a: a colour state list attribute of a styled TypedArray) and the
 * ads SDK's device checks (m: whether the app runs on an emulator).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

public final class gc1 {
    private gc1() {}

    public static ColorStateList a(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public static boolean m() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.PRODUCT.contains("sdk") || "robolectric".equals(Build.FINGERPRINT);
    }
}
