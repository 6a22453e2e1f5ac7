/*
 * Stand-in for we.y_2, the image loader (Picasso) under its obfuscated name: the application
 * builds it from its parts and registers it in m; l is the main-thread handler; d() is get,
 * e() invalidate, f() load. The loader itself is app.imaging.ImageLoader.
 */
package we;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.hl;

import app.imaging.ImageLoader;
import ee.e_2;

public class y_2 extends ImageLoader {
    /** The main-thread handler; null when the class loads before the main looper exists. */
    public static final Handler l =
            Looper.getMainLooper() != null ? new Handler(Looper.getMainLooper()) : null;
    /** The process-wide loader. */
    public static y_2 m;

    public y_2(Context context, k_2 dispatcher, e_2 cache, hl requestTransformer, g0_2 stats) {
        super(context, dispatcher, cache);
    }

    public static y_2 d() {
        return (y_2) ImageLoader.get();
    }

    public void e(String uri) {
        invalidate(uri);
    }

    public e0_2 f(String path) {
        return new e0_2(this, path == null || path.trim().isEmpty() ? null : Uri.parse(path), 0);
    }
}
