package app.animation;

import android.view.View;

/**
 * Fades the views of the dorrotec FAB menu in and out.
 */
public final class FabAnimator {
    public static final long kDurationMillis = 150L;

    public final void show(View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(kDurationMillis).start();
    }

    public final void hide(View view) {
        view.animate().cancel();
        view.setVisibility(View.GONE);
    }
}
