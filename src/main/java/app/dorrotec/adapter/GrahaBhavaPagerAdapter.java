/*
 * Builds the pages of a four-page pager, each a new GrahaBhavaTableFragment. Each page gets the
 * shared calendar state, its own copy of the selected date, its position, and the DorrotecData and
 * DorrotecHelper taken from dataHolder. dataHolder must be assigned before the pager asks for its
 * first page, because createFragment reads dataHolder.dorrotecState at once.
 */
package app.dorrotec.adapter;

import app.astro.DorrotecData;
import app.date.CalendarState;
import dorrotec.DorrotecPagerFragment;
import app.dorrotec.table.GrahaBhavaTableFragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;

import dorrotec.cache.DorrotecHelper;

/**
 * Pager adapter for the graha/bhava table pages.
 */
public final class GrahaBhavaPagerAdapter extends DpPagerAdapter {

    /**
     * Source of the cached data for every page; it stays null until a caller sets it, and
     * createFragment fails on a null holder.
     */
    public DorrotecPagerFragment dataHolder;

    public GrahaBhavaPagerAdapter(
            DpPagerFragment fragment_,
            CalendarState appContext_,
            Context context_) {
        super(fragment_, appContext_, context_);
    }


    @Override
    public final Fragment createFragment(final int position) {
        DorrotecData dorrotec;
        final GrahaBhavaTableFragment newFragment;
        // The same helper goes to every page, so all four pages read one shared cache rather than
        // separate copies.
        final DorrotecHelper dorrotec_hu = dataHolder.dorrotecState;

        // Create a new fragment
        dorrotec = dorrotec_hu.data;

        newFragment = new GrahaBhavaTableFragment();
        newFragment.setDrikAstroAppContext(mAppContext);
        // Each page gets its own copy of the selected date instead of sharing one date object.
        newFragment.setPageDateCalendar(mAppContext.copySelectedDate());
        newFragment.setPagePosition(position);
        newFragment.tableAdapter = dorrotec;
        // Stored before the base createFragment runs, so the base class sees this page's fragment
        // in mHolderFragment.
        mHolderFragment = newFragment;
        newFragment.dataStore = dorrotec_hu;

        return super.createFragment(position);
    }

    @Override
    public final int getItemCount() {
        // Positions 0 to 3. The table adapter treats 0 and 2 as graha tables and 1 and 3 as bhava
        // tables.
        return 4;
    }
}
