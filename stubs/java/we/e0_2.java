/*
 * Stand-in for we.e0_2, the image loader's obfuscated RequestCreator: g() skips the memory cache
 * lookup; c() loads the image: off the main thread it returns it (get), on the main thread, which
 * a load may not block, it fetches it into the cache on the loader's executor and returns null
 * (fetch).
 */
package we;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import app.imaging.ImageLoader;
import app.imaging.ImageRequestBuilder;

public final class e0_2 extends ImageRequestBuilder {
    public e0_2(ImageLoader loader, Uri uri, int resourceId) {
        super(loader, uri, resourceId);
    }

    public e0_2 g() {
        memoryPolicy |= ImageLoader.NO_CACHE;
        return this;
    }

    public Bitmap c() throws IOException {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return get();
        }
        loader.dispatcher.service.execute(() -> {
            try {
                get();
            } catch (IOException | RuntimeException e) {
                Log.w("ImageLoader", "Failed to fetch " + data.uri, e);
            }
        });
        return null;
    }
}
