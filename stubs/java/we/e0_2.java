/*
 * Stand-in for we.e0_2, the image loader's obfuscated RequestCreator: g() skips the memory cache,
 * c() loads the image (get).
 */
package we;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import app.imaging.ImageLoader;
import app.imaging.ImageRequestBuilder;

public final class e0_2 extends ImageRequestBuilder {
    public e0_2(ImageLoader loader, Uri uri, int resourceId) {
        super(loader, uri, resourceId);
    }

    public e0_2 g() {
        memoryPolicy |= ImageLoader.NO_CACHE | ImageLoader.NO_STORE;
        return this;
    }

    public Bitmap c() throws IOException {
        return get();
    }
}
