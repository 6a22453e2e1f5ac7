/*
 * Hosts a DorrotecFormFragment in a wrapper container and gives it the activity's CalendarState as
 * its sessionStore, so both work on one state object. On first creation the state and fragment are
 * made fresh and the fragment is put in the container; after recreation both are read back from
 * the Bundle that onSaveInstanceState filled under the same two keys. The back key first lets the
 * form return from its second person to the first, and only then leaves the screen.
 */
package com.torbetra.core.dorrotec.views.form;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbetra.core.R;

import com.torbetra.core.dorrotec.views.BaseActivity;
import app.date.CalendarState;
import dorrotec.form.DorrotecFormFragment;
import app.support.CompatUtils2;

public class DpDorrotecFormActivity extends BaseActivity {
    public DorrotecFormFragment formFragment;
    public CalendarState appContext = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_wrapper);
        setupToolbar();

        if (null != savedInstanceState) {
            // Restore state saved before, probably due to a configuration change.
            appContext = CompatUtils2.getSerializable(savedInstanceState,
                    "kAppContextKey", CalendarState.class);
            // This reads back the fragment that onSaveInstanceState stored under
            // "kFragmentDorrotecForm", so the key here and there must stay the same; the cast
            // expects that fragment to be a DorrotecFormFragment.
            formFragment = (DorrotecFormFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    "kFragmentDorrotecForm");
            // The restored fragment is pointed at the restored CalendarState, so the activity and
            // the form again share one state object.
            formFragment.sessionStore = appContext;
        }
        else {
            // No state to restore, start afresh with new fragment.
            appContext = new CalendarState(getApplicationContext());
            formFragment = new DorrotecFormFragment();
            formFragment.sessionStore = appContext;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The tag given here is the same name the fragment is later saved under in
            // onSaveInstanceState.
            ft.replace(R.id.fragment_wrapper_container, formFragment,
                    "kFragmentDorrotecForm");
            ft.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.drik_lanvomex_prominent_options, menu);
        // Returning true makes the inflated menu show.
        setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("kAppContextKey", appContext);
        // The fragment is saved by reference through the fragment manager, while appContext is
        // written as a Serializable on the line above.
        getSupportFragmentManager().putFragment(outState, "kFragmentDorrotecForm", formFragment);
    }

    @Override
    public final void onBackPressed() {
        // Let the form step back to its first page before leaving the screen.
        boolean handled = true;
        // When formMode is 3 and formType is 2, back never steps within the form; in any other
        // mode, currentPerson 2 makes back show the first person and keeps the screen, while
        // currentPerson 1 leaves it.
        if (!(3 == formFragment.formMode && 2 == formFragment.formType)
                && 2 == formFragment.currentPerson) {
            formFragment.showFirstPerson();
        } else {
            handled = false;
        }
        if (!handled) {
            super.onBackPressed();
        }
    }
}
