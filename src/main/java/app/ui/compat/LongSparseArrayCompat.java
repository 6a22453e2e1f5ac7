/*
 * Static helper that empties a LongSparseArray by calling clear.
 */
package app.ui.compat;

import android.util.LongSparseArray;

public abstract class LongSparseArrayCompat {
    public static void clearArray(LongSparseArray array) {
        array.clear();
    }

}
