/*
 * Opens a list of graha positions for one dorrotec handed over by the launching intent, together
 * with the caller's CalendarState. The fragment gets the state, a copy of its current date as the
 * page date, and the dorrotec as its binding, then is added under the tag "kDorrotecPlanetList".
 */
package com.torbetra.core.dorrotec.views.graha_position;

import android.content.Intent;
import android.os.Bundle;

import com.torbetra.core.R;

import com.torbetra.core.dorrotec.views.BaseActivity;
import app.astro.DorrotecData;
import app.date.CalendarState;
import app.ui.dorrotec.GrahaPositionsListFragment;
import app.support.CompatUtils2;

public class DpGrahaPositionsListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The caller supplies "kAppContextKey" and the dorrotec under "kSerializedListItemKey".
        CalendarState appContext =
                CompatUtils2.getSerializableExtra(intent, "kAppContextKey", CalendarState.class);
        DorrotecData dorrotec = CompatUtils2.getSerializableExtra(intent, "kSerializedListItemKey",
                DorrotecData.class);

        setContentView(R.layout.activity_dorrotec_graha_positions_list);
        setupToolbar();
        setToolbarTitle(getString(R.string.anchor_planetary_positions));

        GrahaPositionsListFragment fragment = new GrahaPositionsListFragment();
        // appContext must be non-null here, since the next step calls copyCurrentDate on it.
        fragment.setDrikAstroAppContext(appContext);
        // The page date is the caller's current date, as the list holders set it.
        fragment.setPageDateCalendar(appContext.copyCurrentDate());
        fragment.binding = dorrotec;
        // addFragment comes from BaseActivity and puts the fragment in the layout set above, under
        // this tag.
        addFragment(fragment, "kDorrotecPlanetList");
    }
}
