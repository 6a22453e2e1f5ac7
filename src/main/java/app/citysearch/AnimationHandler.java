/*
 * Finishes the panel's show and hide animations, and clears a details row after its animation.
 * kind picks how target is cast: 0 and 1 cast it to AdvanceOptionsPanel, and any other value casts
 * it to DetailsViewHolder. For kind 1 it also scrolls the person details view back to the top when
 * the animation starts.
 */
package app.citysearch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.widget.NestedScrollView;

import app.details.DetailsViewHolder;

import com.torbetra.core.R;

public final class AnimationHandler implements Animation.AnimationListener {

    public final Object    target;
    /**
     * 0 follows expand and 1 follows the collapse click; any other value treats target as a
     * DetailsViewHolder.
     */
    public final int kind;

    public AnimationHandler(int actionType, Object ref) {
        kind = actionType;
        target = ref;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0 -> {
                AdvanceOptionsPanel panel = (AdvanceOptionsPanel) target;
                panel.showIcon.setVisibility(View.GONE);
                panel.hideIcon.setVisibility(View.VISIBLE);
            }

            // The section is hidden only after the hide animation ends, so the animation stays
            // visible while it plays.
            case 1 -> {
                AdvanceOptionsPanel panel = (AdvanceOptionsPanel) target;
                panel.infoLayout.setVisibility(View.GONE);
                panel.showIcon.setVisibility(View.VISIBLE);
                panel.hideIcon.setVisibility(View.GONE);
            }

            // Hides each part of the holder and clears animatedView's animation so it does not
            // hold a finished state.
            default -> {
                DetailsViewHolder holder = (DetailsViewHolder) target;
                holder.detailsTitle.setVisibility(View.GONE);
                holder.detailsSubtitle.setVisibility(View.GONE);
                holder.detailsValue.setVisibility(View.GONE);
                holder.detailsFooter.setVisibility(View.GONE);
                holder.detailsDivider.setVisibility(View.GONE);
                holder.detailsNote.setVisibility(View.GONE);
                holder.detailsContainer.setVisibility(View.GONE);
                holder.animatedView.clearAnimation();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation a) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only kind 1 scrolls. The start fires once per view sharing the Animation, so several
        // scroll sets may run together.
        if (kind == 1) {
            final NestedScrollView sv;
            final ObjectAnimator   xAnimation;
            final ObjectAnimator   yAnimation;
            final AnimatorSet      spec;

            sv = ((Activity) ((AdvanceOptionsPanel) target).context).findViewById(
                    R.id.layout_person_details);
            // With one value, each animator runs from the current scroll position to 0, over the
            // 750 ms set below.
            xAnimation = ObjectAnimator.ofInt(sv, "scrollX", 0);
            yAnimation = ObjectAnimator.ofInt(sv, "scrollY", 0);

            spec = new AnimatorSet();
            spec.setDuration(750);
            spec.playTogether(xAnimation, yAnimation);
            spec.start();
        }
    }
}
