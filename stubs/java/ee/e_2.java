/*
 * Stand-in for ee.e_2, the image loader's obfuscated memory cache (Picasso LruCache): bitmaps by
 * key, within 1/7 of the app's heap.
 */
package ee;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;

public final class e_2 {
    private final LruCache<String, Bitmap> cache;

    public e_2(Context context) {
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 7, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /** Drops every entry of the image (the keys that start with its uri). */
    public void clearKeyUri(String uri) {
        for (String key : new ArrayList<>(cache.snapshot().keySet())) {
            if (key.startsWith(uri) && key.length() > uri.length() && key.charAt(uri.length()) == '\n') {
                cache.remove(key);
            }
        }
    }
}
