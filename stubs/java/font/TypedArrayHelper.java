/*
 * Stand-in for AndroidX core's FontResourcesParserCompat.Api21Impl (imported as
 * font.TypedArrayHelper), called by app.support.CompatUtils.loadByteArrayLists.
 */
package font;

import android.content.res.TypedArray;

public final class TypedArrayHelper {
    private TypedArrayHelper() {
    }

    public static int getType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
