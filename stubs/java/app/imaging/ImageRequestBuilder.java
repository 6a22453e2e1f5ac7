/*
 * Stand-in for the image loader's RequestCreator (Picasso RequestCreator, imported as
 * app.imaging.ImageRequestBuilder): builds one load. data and config are its request data.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

public class ImageRequestBuilder {
    public final ImageLoader loader;
    public final RequestConfig data = new RequestConfig();
    /** The same request data as data. */
    public final RequestConfig config = data;
    public int memoryPolicy;
    public int networkPolicy;
    int placeholderResId;
    int errorResId;

    public ImageRequestBuilder(ImageLoader loader, Uri uri, int resourceId) {
        this.loader = loader;
        data.uri = uri;
        data.resourceId = resourceId;
    }

    public ImageRequestBuilder placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public ImageRequestBuilder error(int resId) {
        errorResId = resId;
        return this;
    }

    /** Scales the image to this width, keeping its aspect ratio. */
    public ImageRequestBuilder setTargetWidth(int width) {
        data.targetWidth = width;
        return this;
    }

    public ImageRequest createRequest(long started) {
        return new ImageRequest(data, started);
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderResId != 0 ? loader.context.getDrawable(placeholderResId) : null;
    }

    public void into(ImageView view, Callback callback) {
        loader.into(this, view, callback);
    }

    /** Loads the image on the calling thread (not the main thread). */
    public Bitmap get() throws IOException {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Method call should not happen from the main thread.");
        }
        if (!data.hasImage()) {
            return null;
        }
        ImageRequest request = createRequest(System.nanoTime());
        return loader.load(request, ImageUtils.createKey(request, new StringBuilder()), memoryPolicy);
    }
}
