/*
 * Supplies the five dashboard tabs to a pager: the tab count, a new fragment for each position and
 * a localized title for each position. Positions 0 to 4 map in order to vrata collection, the home
 * dashboard, jyotisha, daily muhurta and group events. The fragment branches and the title cases
 * must be kept in step when a tab is added or moved.
 */
package com.torbetra.core.views.dashboard.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dashboard.fragment.DpDashboard;
import com.torbetra.core.views.dashboard.fragment.DpDashboardDailyMuhurta;
import com.torbetra.core.views.dashboard.fragment.DpDashboardGroupEvents;
import com.torbetra.core.views.dashboard.fragment.DpDashboardJyotisha;
import com.torbetra.core.views.dashboard.fragment.DpDashboardVrataCollection;

public class DpDashboardPagerAdapter extends DpPagerAdapter {

    public DpDashboardPagerAdapter(final DpPagerFragment fragment, Context context) {
        super(fragment, null, context);
    }

    @Override
    public int getItemCount() {
        // Must agree with the positions handled below; raising it without new branches sends the
        // extra positions to the group events fragment.
        return 5;
    }

    @Override
    public Fragment createFragment(int position) {
        if (0 == position) {
            return new DpDashboardVrataCollection();
        } else if (1 == position) {
            return new DpDashboard();
        } else if (2 == position) {
            return new DpDashboardJyotisha();
        } else if (3 == position) {
            return new DpDashboardDailyMuhurta();
        } else {
            return new DpDashboardGroupEvents();
        }
    }

    /**
     * Returns null for any position outside 0 to 4, whereas createFragment falls back to group
     * events for those positions.
     */
    public CharSequence getPageTitle(int position) {
        CharSequence pageTitle = null;

        switch (position) {
            case 0:
                pageTitle = mContext.getString(R.string.anchor_vrata_collection);
                break;
            case 1:
                pageTitle = mContext.getString(R.string.anchor_home);
                break;
            case 2:
                pageTitle = mContext.getString(R.string.anchor_jyotisha);
                break;
            case 3:
                pageTitle = mContext.getString(R.string.anchor_dainika_muhurta);
                break;
            case 4:
                pageTitle = mContext.getString(R.string.anchor_group_events);
                break;
        }

        return pageTitle;
    }
}
