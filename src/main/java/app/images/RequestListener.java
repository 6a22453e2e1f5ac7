/*
 * Cuts the largest centred square out of a bitmap and paints it as a filled circle onto a new
 * ARGB_8888 bitmap of the same size, reported under a fixed key.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import app.imaging.Transformation;

/**
 * Image transformation of the drawer's profile icon: crops the picture to a centred circle.
 */
public final class RequestListener implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square, so a 200 by 100 source gives size 100, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        // The shader maps the square one to one onto the circle, and pixels outside the circle
        // stay transparent in the new bitmap.
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        return circle;
    }

    @Override
    public String key() {
        return "circle";
    }
}
