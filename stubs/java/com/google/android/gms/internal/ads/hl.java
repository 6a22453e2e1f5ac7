/*
 * Stand-in for com.google.android.gms.internal.ads.hl, an obfuscated class merged from several
 * library roles: an executor that runs each task on the calling thread, and (as we.x_2.w) the
 * image loader's identity request transformer.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class hl implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
