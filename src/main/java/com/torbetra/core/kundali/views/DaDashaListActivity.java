package com.torbetra.core.kundali.views;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import c.k.a.k_2;
import c.u.c0;

import com.torbetra.core.R;

import shared.analytics.tracking.util.AnalyticsUtil;
import shared.app.core.base.BaseActivity;
import shared.app.core.kundali.model.DashaType;
import shared.app.core.kundali.model.Kundali;
import shared.app.core.kundali.views.DashaBackStackListener;
import shared.app.core.kundali.views.dasha.DashaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the dasha levels of one dorrotec as stacked fragments, starting with maha dasha.
 */
public class DaDashaListActivity extends BaseActivity {

    /** The depth of fragments in backStack. */
    public int backStackDepth;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimshottari_dasha_list);

        // Starts at zero; popDashaFragment compares it with the fragment count and lowers it after
        // each update.
        backStackDepth = 0;

        // Read input data.
        final Intent intent = getIntent();
        // If the extra is absent the cast yields null, and the fragment receives null.
        Kundali dorrotec = (Kundali) intent.getSerializableExtra(
                "kDpSerializedDorrotecKey");

        // Setup toolbar.
        setupToolbar();
        setupDefaultTitle();

        // On start, only the highest level dasha i.e. maha dasha is shown.
        DashaType mahadashaType = DashaType.kMahaDasha;
        DashaFragment fragment = new DashaFragment();
        fragment.mDorrotec = dorrotec;
        fragment.mDashaType = mahadashaType;
        this.addFragment(fragment, "kDpFragmentMahaDasha");

        // Setup listener for backStack pops.
        DashaBackStackListener backStackListener = new DashaBackStackListener(this);
        k_2 fragmentManager = (k_2) mFragmentManager;
        // The list is created on first use so the add below cannot hit null.
        if (fragmentManager.o == null) {
            fragmentManager.o = new ArrayList<>();
        }
        fragmentManager.o.add(backStackListener);
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        // Mark vimshottari dasha list screen shown.
        getString(R.string.analytics_screen_vimshottari_dasha_list);
        AnalyticsUtil.sendScreenView(mTracker);

    }

    /** Update the top dasha fragment once the back-stack has been popped. */
    public void popDashaFragment() {
        // In backstack, the tag of the element shows the type of the fragment.
        List<Fragment> frags = mFragmentManager.b();
        // Takes the last entry of frags; an empty list would throw here.
        String topFragName = frags.get(frags.size() - 1).y;

        Fragment topFragment = getSupportFragmentManager().a(topFragName);

        // Check if we can update the Mahadasha fragment now.
        if (topFragment != null && backStackDepth == frags.size()) {

            // Obtain the populated dasha type of the fragment.
            DashaType dashaType = c0.g(topFragName);

            DashaFragment dashaFragment = (DashaFragment) topFragment;
            dashaFragment.updateDasha(dashaType);

            --backStackDepth;
        }
    }

}
