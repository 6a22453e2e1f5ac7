package insets;

import android.view.WindowInsets;

/**
 * Window inset type masks (API 30+).
 */
public final class InsetTypes {
    private InsetTypes() {}

    /**
     * The status and navigation bars (and caption bar) together.
     */
    public static int barTypes() {
        return WindowInsets.Type.systemBars();
    }
}
