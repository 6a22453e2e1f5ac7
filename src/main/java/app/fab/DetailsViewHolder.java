package app.fab;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;

import app.animation.FabAnimator;
import dorrotec.DorrotecPagerFragment;

/**
 * The FAB menu of the dorrotec pager: the button opens a column of actions (location, other
 * dorrotec, save, edit, close) over a dimmed expand view. The views are looked up by
 * DorrotecPagerFragment.setPageExpansionAnimation.
 */
public final class DetailsViewHolder {
    public final DorrotecPagerFragment fragment;
    public final Context context;
    public final AppCompatActivity activity;
    public final View rootView;
    public FabAnimator animator;
    public FloatingActionButton fabButton;
    public LinearLayout fabGroupContainer;
    public LinearLayout fabExpandView;
    public LinearLayout fabLocation;
    public LinearLayout fabOtherDorrotec;
    public LinearLayout fabSaveDorrotec;
    public LinearLayout fabEditDorrotec;
    public LinearLayout fabCloseDorrotec;
    public ActionBar actionBar;
    public Toolbar toolbar;
    public boolean isExpanded;

    public DetailsViewHolder(DorrotecPagerFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.requireContext();
        this.activity = (AppCompatActivity) fragment.requireActivity();
        this.rootView = fragment.requireView();
    }

    public final void toggle() {
        if (isExpanded) {
            collapseFabMenu();
        } else {
            expandFabMenu();
        }
    }

    /**
     * A saved dorrotec offers edit, an unsaved one save; the other actions are always there.
     */
    public final void expandFabMenu() {
        boolean isSaved = fragment.dorrotecState.data.localId > 0L;
        fabSaveDorrotec.setVisibility(isSaved ? View.GONE : View.VISIBLE);
        fabEditDorrotec.setVisibility(isSaved ? View.VISIBLE : View.GONE);
        animator.show(fabExpandView);
        animator.show(fabGroupContainer);
        isExpanded = true;
    }

    public final void collapseFabMenu() {
        animator.hide(fabGroupContainer);
        animator.hide(fabExpandView);
        isExpanded = false;
    }

    /**
     * Opens the form on the stored dorrotec; its result comes back with request code 1.
     */
    public final void editDorrotec() {
        collapseFabMenu();
        Intent intent = new Intent(activity, DpDorrotecFormActivity.class);
        intent.putExtra("kDorrotecFormContextKey", "kEditFormContextKey");
        intent.putExtra("kListItemLocalIdKey", fragment.dorrotecState.data.localId);
        fragment.citySearchLauncher.launch(intent);
    }

    /**
     * Opens the form on the dorrotec shown, for a name and a save; its result comes back with
     * request code 2.
     */
    public final void saveDorrotec() {
        collapseFabMenu();
        Intent intent = new Intent(activity, DpDorrotecFormActivity.class);
        intent.putExtra("kDorrotecFormContextKey", "kOpenFormContextKey");
        intent.putExtra("kSerializedListItemKey", fragment.dorrotecState.data);
        fragment.citySearchLauncher.launch(intent);
    }
}
