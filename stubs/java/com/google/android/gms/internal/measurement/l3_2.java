/*
 * Stand-in for com.google.android.gms.internal.measurement.l3_2, an obfuscated class merged from
 * two library roles: the AndroidX browser CustomTabsIntent (A is its intent, e() launchUrl), and
 * the Play In-App Review factory (made from a context holder, manager is its review manager).
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pc.ContextHolder;
import review.PlayReviewManager;

public final class l3_2 {
    /** The custom tab intent (an Intent). */
    public final Object A;
    private final Bundle startAnimationBundle;
    /** The review manager (a PlayReviewManager). */
    public final Object manager;

    public l3_2(Intent intent, Bundle startAnimationBundle) {
        this.A = intent;
        this.startAnimationBundle = startAnimationBundle;
        this.manager = null;
    }

    public l3_2(ContextHolder holder) {
        this.A = null;
        this.startAnimationBundle = null;
        this.manager = new PlayReviewManager(holder.context);
    }

    /** Opens the URL in the custom tab. */
    public void e(Context context, Uri url) {
        Intent intent = (Intent) A;
        intent.setData(url);
        context.startActivity(intent, startAnimationBundle);
    }
}
