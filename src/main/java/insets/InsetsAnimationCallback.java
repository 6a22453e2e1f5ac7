package insets;

import android.view.WindowInsetsAnimation;

/**
 * A window-insets animation callback (API 30+) that SdkCompatHelper installs on a view.
 */
public abstract class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    public InsetsAnimationCallback(int dispatchMode) {
        super(dispatchMode);
    }
}
