/*
 * Stand-in for com.google.android.gms.internal.ads.os, the Google Mobile Ads SDK's executors
 * (obfuscated); b is the background executor.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class os {
    public static final Executor b = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Ads background");
        thread.setDaemon(true);
        return thread;
    });

    private os() {}
}
