package com.torbetra.core.dorrotec.views;

import android.content.Intent;
import android.view.Menu;


import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;

/**
 * Base of the single-fragment chart screens (form, dasha list, graha positions, ayanamsha, list):
 * the app bar with a back button and one fragment in R.id.fragment_wrapper_container.
 */
public abstract class BaseActivity extends DpActivity {
    /** The stored-dorrotec list's name for the answer of a screen started for a result. */
    @Override
    public void performActionOnActivityResult(int requestCode, Intent data) {
        onReturnResult(data, requestCode);
    }

    public void onReturnResult(Intent data, int requestCode) {
    }

    public void setupToolbar() {
        setActionBarWithBackButton();
    }

    /** Back from the screen goes to the chart it was opened from; the app bar's arrow does it. */
    public void setupNavigation() {
        setActionBarWithBackButton();
    }

    public void setToolbarTitle(String title) {
        setActionBarTitle(title);
    }

    /** The app bar's options menu, titled as on every other screen. */
    public void setupOptionsMenu(Menu menu) {
        updateMenuProminentOptionsTitle(menu);
    }

    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_wrapper_container, fragment, tag)
                .commit();
    }
}
