/*
 * Stand-in for the image loader's Transformation (Picasso Transformation): changes a loaded
 * bitmap; key() tells transformations apart in cache keys.
 */
package app.imaging;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);

    String key();
}
