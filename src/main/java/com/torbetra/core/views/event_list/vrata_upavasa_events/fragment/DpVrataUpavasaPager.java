/*
 * Hosts the pages of vrata and upavasa lists for one event tag and relays bulk reminder commands
 * to them. newInstance stores the calendar state and tag, and getRecycleListPagerAdapter builds
 * the DpVrataUpavasaPagerAdapter behind the pager. The options menu shows the enable and disable
 * reminder items, and each bulk method posts its action with the visible page index, so only the
 * matching DpVrataUpavasaHolder acts.
 */
package com.torbetra.core.views.event_list.vrata_upavasa_events.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsYearlyPager;
import com.torbetra.core.views.event_list.vrata_upavasa_events.adapter.DpVrataUpavasaPagerAdapter;
import com.google.android.gms.internal.ads.yw;

import app.constants.Destination;

import java.util.ArrayList;

import app.date.CalendarState;

public class DpVrataUpavasaPager extends DpRecycleViewsYearlyPager
{
    /**
     * Null until getRecycleListPagerAdapter first runs; each later call replaces it.
     */
    @Nullable
    private DpVrataUpavasaPagerAdapter mVrataUpavasaPagerAdapter;

    public DpVrataUpavasaPager()
    {
        super();
    }

    @NonNull
    public static DpVrataUpavasaPager newInstance(
            @NonNull CalendarState appContext, @NonNull Destination eventTag)
    {
        DpVrataUpavasaPager fragment = new DpVrataUpavasaPager();
        fragment.setAppContext(appContext);
        fragment.setFragmentViewTag(eventTag);
        return fragment;
    }

    @NonNull
    @Override
    public DpPagerAdapter getRecycleListPagerAdapter()
    {
        mVrataUpavasaPagerAdapter = new DpVrataUpavasaPagerAdapter(this, mAppContext, getContext());

        return (DpPagerAdapter) mVrataUpavasaPagerAdapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Set reminder menu items visible.
        MenuItem enableReminders = menu.findItem(R.id.action_enable_reminders);
        MenuItem disableReminders = menu.findItem(R.id.action_disable_reminders);

        // Menu.findItem returns null when the menu has no item with that id, so each item is shown
        // only if it exists.
        if (enableReminders != null) {
            enableReminders.setVisible(true);
        }

        if (disableReminders != null) {
            disableReminders.setVisible(true);
        }
    }

    public void enableAllUpavasaReminder()
    {
        // The visible page index is appended as a decimal string.
        // DpVrataUpavasaHolder.handleReminderPost reads element 1, parses it with radix 10 and
        // acts only on a match; for example, page 4 visible sends "4".
        ArrayList postMessage = yw.s("enable-all-reminders");

        postMessage.add(String.valueOf(mViewPager.getCurrentItem()));

        mPostman.deliverPostToPeers(postMessage);
    }

    /**
     * Routes the post the same way as enableAllUpavasaReminder, but with the disable token.
     */
    public void disableAllUpavasaReminder()
    {
        ArrayList postMessage = yw.s("disable-all-reminders");

        postMessage.add(String.valueOf(mViewPager.getCurrentItem()));

        mPostman.deliverPostToPeers(postMessage);
    }
}
