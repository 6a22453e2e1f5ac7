package app.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.torbetra.core.views.activity.base.DpActivity;

import app.analytics.LanvomexFeature;
import app.imaging.Target;

/**
 * Load target of an image that the activity keeps registered under its feature while it loads
 * (the loader holds targets only weakly). The loaded image goes into the view: as its image for
 * an ImageView, else as its background. loadType tells the callers apart.
 */
public final class ImageLoadTarget implements Target {
    public final DpActivity activity;
    public final View view;
    public LanvomexFeature feature;
    public int loadType;

    public ImageLoadTarget(DpActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onImageLoaded(Drawable image) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(image);
        } else {
            view.setBackground(image);
        }
    }

    @Override
    public void onImageFailed(Drawable errorDrawable) {
    }
}
