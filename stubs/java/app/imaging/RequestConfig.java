/*
 * Stand-in for the image loader's request data (Picasso Request.Builder, imported as
 * app.imaging.RequestConfig): what to load and how.
 */
package app.imaging;

import android.net.Uri;

import java.util.List;

public final class RequestConfig {
    public Uri uri;
    public int resourceId;
    public int targetWidth;
    /** Transformations, created when the first is added. */
    public List<Transformation> transformations;

    public boolean hasImage() {
        return uri != null || resourceId != 0;
    }
}
