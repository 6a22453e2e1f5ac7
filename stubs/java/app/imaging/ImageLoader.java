/*
 * Stand-in for the Picasso image loader (app.imaging.ImageLoader is the one class; we.y_2 and
 * hh.u name it under the obfuscated names). Images load on the dispatcher's executor, from the
 * app's resources or through the downloader (which reaches only the web-services stand-in), are
 * resized and transformed as requested, kept in the memory cache, and handed to their target on
 * the main thread.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import ee.e_2;
import o1.c_2;
import we.b0_2;
import we.g0_2;
import we.i0_2;
import we.k_2;
import we.y_2;

/**
 * Loads images for image views and callback targets. into() gives a cached bitmap at once;
 * otherwise it shows the placeholder and queues a TargetLoadAction. On the executor, that action's
 * image is decoded from resources or the downloader, scaled to the target width, transformed and
 * cached. The main thread then delivers it only if that action is still its target's latest.
 */
public class ImageLoader {
    /** Memory policy bits: skip the cache when reading, when writing. */
    public static final int NO_CACHE = 1;
    public static final int NO_STORE = 2;

    public final Context context;
    public final k_2 dispatcher;
    public final e_2 cache;
    private final Map<Object, Object> pending = new WeakHashMap<>();

    public ImageLoader(Context context, k_2 dispatcher, e_2 cache) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dispatcher = dispatcher;
        this.cache = cache;
    }

    /** The process-wide loader: the one the application registered, else a default one. */
    public static ImageLoader get() {
        synchronized (y_2.class) {
            if (y_2.m == null) {
                Context context = currentApplication();
                e_2 cache = new e_2(context);
                k_2 dispatcher = new k_2(context,
                        new b0_2(3, 3, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), new i0_2()),
                        y_2.l, new c_2(context), cache, new g0_2(cache));
                y_2.m = new y_2(context, dispatcher, cache, we.x_2.w, dispatcher.stats);
            }
            return y_2.m;
        }
    }

    /**
     * A blank path gives a request with no image here, so into only shows the placeholder. Picasso
     * instead throws IllegalArgumentException for a path that is empty after trimming.
     */
    public ImageRequestBuilder load(String path) {
        return new ImageRequestBuilder(this, path == null || path.trim().isEmpty()
                ? null : android.net.Uri.parse(path), 0);
    }

    public Bitmap getCachedBitmap(String key) {
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            dispatcher.stats.cacheHits++;
        } else {
            dispatcher.stats.cacheMisses++;
        }
        return bitmap;
    }

    /** Drops the cached bitmaps of the image at the uri. */
    public void invalidate(String uri) {
        if (uri != null) {
            cache.clearKeyUri(uri);
        }
    }

    /** Stops delivering to the target (or image view) what it asked for. */
    public void cancelRequest(Object target) {
        synchronized (pending) {
            Object action = pending.remove(target);
            if (action instanceof TargetLoadAction) {
                ((TargetLoadAction) action).cancelled = true;
            }
        }
    }

    /** Loads the action's image on the executor and hands it to its target. */
    public void enqueueAndSubmit(TargetLoadAction action) {
        synchronized (pending) {
            Object previous = pending.put(action.target, action);
            if (previous instanceof TargetLoadAction) {
                ((TargetLoadAction) previous).cancelled = true;
            }
        }
        dispatcher.service.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(action.request, action.key, action.memoryPolicy);
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("ImageLoader", "Failed to load " + action.request.uri, e);
            }
            Bitmap result = bitmap;
            dispatcher.mainHandler.post(() -> {
                synchronized (pending) {
                    if (action.cancelled || pending.get(action.target) != action) {
                        return;
                    }
                    pending.remove(action.target);
                }
                if (result != null) {
                    action.target.onImageLoaded(new BitmapDrawable(context.getResources(), result));
                } else {
                    action.target.onImageFailed(null);
                }
            });
        });
    }

    /** Loads into the view, showing the placeholder meanwhile and the error image on failure. */
    void into(ImageRequestBuilder builder, ImageView view, Callback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        cancelRequest(view);
        if (!builder.data.hasImage()) {
            view.setImageDrawable(builder.getPlaceholderDrawable());
            return;
        }
        ImageRequest request = builder.createRequest(System.nanoTime());
        String key = ImageUtils.createKey(request, new StringBuilder());
        Bitmap cached = (builder.memoryPolicy & NO_CACHE) == 0 ? getCachedBitmap(key) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        view.setImageDrawable(builder.getPlaceholderDrawable());
        TargetLoadAction action = new TargetLoadAction(this, new Target() {
            @Override
            public void onImageLoaded(Drawable image) {
                view.setImageDrawable(image);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onImageFailed(Drawable errorDrawable) {
                if (builder.errorResId != 0) {
                    view.setImageResource(builder.errorResId);
                }
                if (callback != null) {
                    callback.onError(new IOException("Failed to load " + request.uri));
                }
            }
        }, request, builder.memoryPolicy, key, builder.networkPolicy);
        synchronized (pending) {
            pending.put(view, action);
        }
        enqueueAndSubmit(action);
    }

    /** The image of the request: from the cache if allowed, else loaded (and then cached). */
    Bitmap load(ImageRequest request, String key, int memoryPolicy) throws IOException {
        if ((memoryPolicy & NO_CACHE) == 0) {
            Bitmap cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Bitmap bitmap;
        if (request.resourceId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), request.resourceId);
        } else {
            // The action's network policy is never read here, so a request that Picasso would keep
            // off the network still goes to the downloader.
            byte[] bytes = dispatcher.downloader.load(request.uri);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode the image of " + request.uri);
        }
        if (request.targetWidth > 0 && bitmap.getWidth() != request.targetWidth) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) request.targetWidth / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, request.targetWidth, height, true);
        }
        for (Transformation transformation : request.transformations) {
            bitmap = transformation.transform(bitmap);
        }
        if ((memoryPolicy & NO_STORE) == 0) {
            cache.set(key, bitmap);
        }
        return bitmap;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to load images for.", e);
        }
    }
}
