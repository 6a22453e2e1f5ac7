/*
 * Hosts one KundaliFormFragment in a wrapper container and shares a DaAppContext with it. On first
 * creation a new context and a new fragment are made, and the fragment is registered under the tag
 * "kDpFragmentDorrotecForm". On recreation the context is read back from the saved bundle, the
 * fragment is restored through the fragment manager under that tag, and the context is given to
 * the fragment again. A back press at form step 2 returns to the form's initial step instead of
 * leaving the screen.
 */
package com.torbetra.core.kundali.views.form;

import android.os.Bundle;
import android.view.Menu;

import c.k.a.k_2;
import c.k.a.t;

import com.torbetra.core.R;

import shared.app.core.base.BaseActivity;
import shared.app.core.context.DaAppContext;
import shared.app.core.kundali.model.KundaliContext;
import shared.app.core.kundali.model.KundaliFormMode;
import shared.app.core.kundali.views.form.KundaliFormFragment;

/**
 * Hosts the dorrotec form fragment and keeps it and the app context across recreation.
 */
public class DaDorrotecFormActivity extends BaseActivity {

    /** Application level context object. */
    public DaAppContext appContext;

    /**
     * Set on both paths in onCreate, because onBackPressed and onSaveInstanceState both read it.
     */
    public KundaliFormFragment formFragment;

    /** {@inheritDoc} */
    @Override
    public void onBackPressed() {
        KundaliFormFragment fragment = formFragment;
        boolean onBackPressHandled = false;

        // Go back from step 2, unless editing in the match context.
        if (!(KundaliContext.kDorrotecContextMatch == fragment.mDorrotecContext
                && KundaliFormMode.kEditForm == fragment.mFormMode)
                && 2 == fragment.mFormStep) {
            fragment.mFormFlipper.showStep(fragment.mInitialStep);
            fragment.refreshForm();
            onBackPressHandled = true;
        }
        if (onBackPressHandled) {
            return;
        }

        // Follow usual back-stack or exit route.
        super.onBackPressed();
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper);

        // Setup toolbar.
        setupToolbar();

        // The restore branch returns early, so no second fragment is created on top of the
        // restored one.
        if (savedInstanceState != null) {
            appContext = (DaAppContext)savedInstanceState.getSerializable(
                    "kDaAppContextKey");

            // The key here must match the one used in onSaveInstanceState.
            formFragment =
                (KundaliFormFragment)
                        getSupportFragmentManager().a(
                        savedInstanceState, "kDpFragmentDorrotecForm");
            formFragment.mAppContext = appContext;
            return;
        }

        // Setup new fragment.
        appContext = new DaAppContext(getApplicationContext());

        KundaliFormFragment newFragment = new KundaliFormFragment();
        newFragment.mAppContext = appContext;
        formFragment = newFragment;

        k_2 fragmentManager = (k_2) getSupportFragmentManager();
        t transaction = new c.k.a.a(fragmentManager);

        transaction.a(R.id.fragment_wrapper_container,
                formFragment, "kDpFragmentDorrotecForm");

        transaction.a();
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(
                R.menu.drik_lanvomex_prominent_options, menu);
        setupOptionsMenu(menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the key that the restore branch in onCreate reads back.
        outState.putSerializable("kDaAppContextKey", appContext);

        getSupportFragmentManager().a(
                outState, "kDpFragmentDorrotecForm", formFragment);
    }

}
