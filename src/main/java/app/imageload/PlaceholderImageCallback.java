package app.imageload;

import android.widget.ImageView;

import app.imaging.Callback;

/**
 * Callback of an image load into a view: when the load fails, the view shows the placeholder
 * image. kind tells the callers apart (0 event image, 1 profile icon, 2 event list image).
 */
public final class PlaceholderImageCallback implements Callback {
    public final ImageView imageView;
    public final int placeholderResId;
    public final int kind;

    public PlaceholderImageCallback(ImageView imageView, int placeholderResId, int kind) {
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        imageView.setImageResource(placeholderResId);
    }
}
