/*
 * Handles taps for the panel. action 0 toggles the advanced section, and every other action
 * launches city search through the fragment's result launcher. The collapse branch installs a
 * ClickHandler with action 2 on the city field, so later taps on it open search.
 */
package app.citysearch;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.torbetra.core.R;
import com.torbetra.core.views.geo.DpCitySearchActivity;

public final class ClickHandler implements View.OnClickListener {

    /**
     * 0 toggles the section; 1 and any other value open city search.
     */
    public final int                  action;
    public final AdvanceOptionsPanel owner;

    public ClickHandler(AdvanceOptionsPanel panel, int callType) {
        action = callType;
        owner = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // GONE expands and VISIBLE collapses; if the layout is INVISIBLE, a tap does
                // nothing.
                if (owner.infoLayout.getVisibility() == View.GONE) {
                    owner.expand();
                } else {
                    if (owner.infoLayout.getVisibility() == View.VISIBLE) {
                        // The flag is cleared before the animation starts; AnimationHandler kind 1
                        // hides the layout once the animation ends.
                        owner.advancedShown = false;

                        Animation animation = AnimationUtils.loadAnimation(owner.context,
                                R.anim.hide_layout
                        );
                        animation.setAnimationListener(new AnimationHandler(1, owner));

                        owner.citySearchIcon.setVisibility(View.GONE);

                        EditText cityEdit = owner.birthCityField;
                        cityEdit.setFocusableInTouchMode(false);
                        cityEdit.setCursorVisible(false);
                        // Action 2 falls to the default branch, which launches city search the
                        // same way action 1 does.
                        cityEdit.setOnClickListener(new ClickHandler(owner, 2));

                        owner.infoLayout.startAnimation(animation);
                        owner.buttonContainer.startAnimation(animation);
                        owner.resetIcon.startAnimation(animation);
                    }
                }
            }

            case 1 -> {
                Intent intent;
                intent = new Intent(owner.context, DpCitySearchActivity.class);
                // The extra under kLaunchedActivityKey marks this caller; the result returns
                // through the fragment's activity result launcher.
                intent.putExtra("kLaunchedActivityKey", "kFragmentDorrotecMatch");
                owner.parentView.getActivityResultLauncher().launch(intent);
            }

            default -> {
                Intent intent = new Intent(owner.context, DpCitySearchActivity.class);
                intent.putExtra("kLaunchedActivityKey", "kFragmentDorrotecMatch");
                owner.parentView.getActivityResultLauncher().launch(intent);
            }
        }
    }
}
