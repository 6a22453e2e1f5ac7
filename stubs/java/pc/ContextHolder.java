/*
 * Stand-in for the Play Core context module (imported as pc.ContextHolder).
 */
package pc;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
