/*
 * Stand-in for the Play Core component's context module (imported as app.modules.ContextModule).
 */
package app.modules;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
