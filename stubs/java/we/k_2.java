/*
 * Stand-in for we.k_2, the image loader's obfuscated dispatcher (Picasso Dispatcher): the
 * executor loads run on, the main-thread handler results go to, the downloader, cache and stats.
 */
package we;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

import ee.e_2;
import o1.c_2;

public final class k_2 {
    public final Context context;
    public final ExecutorService service;
    public final Handler mainHandler;
    public final c_2 downloader;
    public final e_2 cache;
    public final g0_2 stats;

    public k_2(Context context, ExecutorService service, Handler mainHandler, c_2 downloader,
            e_2 cache, g0_2 stats) {
        this.context = context;
        this.service = service;
        this.mainHandler = mainHandler != null
                ? mainHandler : new Handler(android.os.Looper.getMainLooper());
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }
}
