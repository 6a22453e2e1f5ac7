/*
 * Stand-in for the image loader's Target (Picasso Target, app.imaging package): what a load
 * hands its image, or its failure, to.
 */
package app.imaging;

import android.graphics.drawable.Drawable;

public interface Target {
    void onImageLoaded(Drawable image);

    void onImageFailed(Drawable errorDrawable);
}
