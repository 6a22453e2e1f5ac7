/*
 * Stand-in for the image loader's Request (Picasso Request): one image to load.
 */
package app.imaging;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ImageRequest {
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final List<Transformation> transformations;
    public final long started;

    ImageRequest(RequestConfig config, long started) {
        this.uri = config.uri;
        this.resourceId = config.resourceId;
        this.targetWidth = config.targetWidth;
        // Picasso keeps null or an unmodifiable list; this stub copies mutably.
        this.transformations = config.transformations == null
                ? new ArrayList<>() : new ArrayList<>(config.transformations);
        this.started = started;
    }
}
