/*
 * Wraps a native-ad image as a public drawable and URI that the AdImageBase getters return
 * unchanged, with a fixed scale of 1.0.
 */
package eltavio;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import nativeads.AdImageBase;

public final class AdImage extends AdImageBase
{

    public AdImage() {}

    public AdImage(Uri uri)
    {

        this.uri = uri;

    }

    /**
     * Neither constructor assigns this, so getDrawable returns null until a caller sets it.
     */
    public Drawable drawable;

    public Uri uri;


    @Override
    public final Drawable getDrawable()
    {

        return (this.drawable);

    }


    // Constant scale.
    @Override
    public final double getScale()
    {

        return (1.0);

    }


    @Override
    public final Uri getUri()
    {

        return (this.uri);

    }


}
