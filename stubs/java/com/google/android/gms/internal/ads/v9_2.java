/*
 * Stand-in for com.google.android.gms.internal.ads.v9_2, the Mobile Ads SDK's app-ops "active"
 * listener (obfuscated): an AppOpsManager.OnOpActiveChangedListener that records the last state
 * of each op.
 */
package com.google.android.gms.internal.ads;

import android.app.AppOpsManager;

import java.util.concurrent.ConcurrentHashMap;

public class v9_2 implements AppOpsManager.OnOpActiveChangedListener {
    public final ConcurrentHashMap<String, Boolean> active = new ConcurrentHashMap<>();

    @Override
    public void onOpActiveChanged(String op, int uid, String packageName, boolean isActive) {
        active.put(op, isActive);
    }
}
