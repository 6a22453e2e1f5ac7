/*
 * State lives in advancedShown. expand sets it and starts the show animation. The collapse path in
 * ClickHandler clears it and starts the hide animation. AnimationHandler swaps the icons, or hides
 * the layout, once an animation ends. When the section is shown, the birth city field takes
 * typing. When it is hidden, the field is not focusable in touch mode and a tap on it launches
 * city search. setAdvancedVisible and updateVisibility set the views at once, without animation.
 */
package app.citysearch;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbetra.core.R;

import dorrotec.form.DorrotecFormFragment;

/**
 * Drives the collapsible advanced options section of the dorrotec form: the info layout, the show
 * and hide icons, the reset icon, and whether the birth city field takes typing or opens city
 * search.
 */
public final class AdvanceOptionsPanel {

    public final EditText           birthCityField;
    public final Context    context;
    public final ImageView  hideIcon;
    public final         FrameLayout     citySearchIcon;
    public final ImageView  showIcon;
    public final FrameLayout     resetIcon;
    public final DorrotecFormFragment parentView;

    public final RelativeLayout buttonContainer;
    public final LinearLayout infoLayout;

    /**
     * True after expand. The collapse click clears it. setAdvancedVisible reads it but never
     * writes it.
     */
    public boolean advancedShown;

    /**
     * Views are found in the hosting Activity's current layout, so the fragment's context must be
     * an Activity whose layout already holds these ids.
     */
    public AdvanceOptionsPanel(DorrotecFormFragment view) {
        context = view.getContext();
        parentView = view;

        advancedShown = false;

        buttonContainer = ((Activity) context).findViewById(
                R.id.layout_advance_option_button_container);
        infoLayout = ((Activity) context).findViewById(
                R.id.layout_advance_info);
        showIcon = ((Activity) context).findViewById(
                R.id.image_show_advance_option);
        hideIcon = ((Activity) context).findViewById(
                R.id.image_hide_advance_option);
        resetIcon = ((Activity) context).findViewById(
                R.id.layout_reset_icon);
        citySearchIcon = ((Activity) context).findViewById(
                R.id.layout_city_search_icon);
        birthCityField = ((Activity) context).findViewById(
                R.id.edit_text_birth_city);
    }

    /**
     * Sets only the section and its icons from the flag; unlike setAdvancedVisible, it leaves the
     * city field and search icon as they are.
     */
    public final void updateVisibility() {
        if (!advancedShown) {
            infoLayout.setVisibility(View.GONE);
            hideIcon.setVisibility(View.GONE);
            showIcon.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            hideIcon.setVisibility(View.VISIBLE);
            showIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set before the animation runs, and the show and hide icons swap only when it
     * ends, through AnimationHandler kind 0.
     */
    public final void expand() {
        advancedShown = true;
        infoLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.show_layout);
        animation.setAnimationListener(new AnimationHandler(0, this));

        EditText cityEdit = birthCityField;
        // Focus is cleared before the field becomes focusable again, so expanding does not pop up
        // the keyboard on its own.
        cityEdit.clearFocus();
        cityEdit.setFocusable(true);
        cityEdit.setFocusableInTouchMode(true);
        cityEdit.setCursorVisible(true);

        citySearchIcon.setVisibility(View.VISIBLE);
        // Removing the listener lets a tap on the field edit the text instead of opening city
        // search.
        cityEdit.setOnClickListener(null);

        // One Animation instance is started on three views, and its single listener fires for that
        // shared instance.
        infoLayout.startAnimation(animation);
        resetIcon.startAnimation(animation);
        buttonContainer.startAnimation(animation);
    }

    public final void setAdvancedVisible(boolean visible) {
        final FrameLayout cityIcon;
        final EditText    cityEdit;

        cityIcon = citySearchIcon;
        cityEdit = birthCityField;
        // Shows the section if the argument is true or it is already shown. For example, visible
        // false with advancedShown true still shows it, and the flag is never changed here.
        if (visible || advancedShown) {
            (infoLayout).setVisibility(View.VISIBLE);
            (hideIcon).setVisibility(View.VISIBLE);
            (showIcon).setVisibility(View.GONE);
            cityIcon.setVisibility(View.VISIBLE);
            cityEdit.clearFocus();
            cityEdit.setFocusable(true);
            cityEdit.setFocusableInTouchMode(true);
            cityEdit.setOnClickListener(null);
        } else {
            infoLayout.setVisibility(View.GONE);
            hideIcon.setVisibility(View.GONE);
            showIcon.setVisibility(View.VISIBLE);
            cityIcon.setVisibility(View.GONE);
            // With touch focus off, a tap reaches the click listener below instead of opening the
            // keyboard.
            cityEdit.setFocusableInTouchMode(false);
            // Action 1 opens city search, so the field acts as a button while the section is
            // hidden.
            cityEdit.setOnClickListener(new ClickHandler(this, 1));
        }
    }
}
