package color;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour and string lookups in a context's resources, honouring its theme.
 */
public final class ColorResolver {

    /**
     * Guards lookups that share one TypedValue; callers that resolve theme attributes themselves
     * may hold it.
     */
    public static final Object lock = new Object();

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }
}
