/*
 * Builds the prefixed "InputMerger" log tag once, at class load. If tagWithPrefix returns null,
 * initialization fails instead of storing null.
 */
package work.impl;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class InputMergerTags
{
    public static final String TAG;

    static
    {
        String tgs = Logger.tagWithPrefix("InputMerger");
        Intrinsics.checkNotNullExpressionValue(tgs, "tagWithPrefix(\"InputMerger\")");
        TAG = tgs;
    }
}
