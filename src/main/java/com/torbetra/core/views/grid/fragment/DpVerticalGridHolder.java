/*
 * Shows one month page as a vertical grid of day cells. Each cell view carries its grid position
 * and gregorian day as tags. Taps and long presses read those tags rather than the adapter
 * position. They then move the pager focus, handle inert cells, launch the day activity or open
 * the notes popup. onViewCreated creates the adapter, finds the grid, installs listeners and
 * starts population in that order. Clicks count only while the population state is
 * kPopulationBegin.
 */
package com.torbetra.core.views.grid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.date.CalendarState;
import app.widget.AnalyticsLogger;

import com.torbetra.core.DpExpandableHeightGridView;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.grid.adapter.DpVerticalGridAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DpVerticalGridHolder extends DpGridHolder {
    /**
     * Configures a new instance with the app calendar state, the page's date and its pager
     * position.
     */
    public static DpVerticalGridHolder newInstance(final CalendarState drikAstroAppContext, final GregorianCalendar pageDateCalendar, final int pagePosition) {
        final DpVerticalGridHolder dpVerticalGridHolder = new DpVerticalGridHolder();
        dpVerticalGridHolder.setDrikAstroAppContext(drikAstroAppContext);
        dpVerticalGridHolder.setPageDateCalendar(pageDateCalendar);
        dpVerticalGridHolder.setPagePosition(pagePosition);
        return dpVerticalGridHolder;
    }

    @Override
    public View getGridCellViewForFocusUpdate(final AtomicInteger atomicInteger, final int n) {
        // Clamps the requested day to the month length from DAY_OF_MONTH (field 5), so 31 becomes
        // 30 in a 30-day month.
        int value = this.mPageDtCalendar.getActualMaximum(5);
        if (n > value) {
            value = value;
        }
        else {
            value = n;
        }
        // Cells are found by a tag of the form day + "_false", e.g. "15_false" for day 15.
        final View viewWithTag = this.mGridView.findViewWithTag((Object)(value + "_" + false));
        // When no cell has that tag, atomicInteger is left unchanged and null is returned.
        if (viewWithTag != null) {
            atomicInteger.set((int)viewWithTag.getTag(R.id.kVerticalGridCellPositionKey));
        }
        return viewWithTag;
    }

    @Override
    public void handleGridClicks(final View view, final int n) {
        if (DpHolderFragment.DpPopulationState.kPopulationBegin != this.mPopulationState) {
            return;
        }
        // The position parameter n is not read; both values come from the cell's tags, and a
        // missing tag makes the unboxing cast throw NullPointerException.
        final int intValue = (int)view.getTag(R.id.kVerticalGridCellPositionKey);
        final int intValue2 = (int)view.getTag(R.id.kVerticalGridCellGregorianDayKey);
        // A day above 7 in an inert cell at position 5 or less moves the pager to that day and
        // then goes to the left inert handler.
        if (this.mGridAdapt.isInertGridCell(intValue) && intValue2 > 7 && intValue <= 5) {
            this.updatePagerForGridFocusChange(intValue2);
            this.handleLeftInertGridCellsTouch(intValue2);
        }
        else if (intValue2 <= 7 && intValue >= 28) {
            this.updatePagerForGridFocusChange(intValue2);
            this.handleRightInertGridCellsTouch(intValue2);
        }
        else if (intValue2 == this.mPageDtCalendar.get(5)) {
            this.launchDainikaPanchangamActivity();
        }
        else {
            this.updatePagerForGridFocusChange(intValue2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return this.mInflatedView = layoutInflater.inflate(R.layout.content_vertical_grid_holder_fragment, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        final HashMap t = yw.t("screen_class", "DpVerticalGridHolder");
        t.put("screen_name", this.getString(R.string.analytics_screen_vertical_grid));
        AnalyticsLogger.logScreenView(this.requireActivity(), t);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mGridAdapt = new DpVerticalGridAdapter(this);
        this.mGridView = (DpExpandableHeightGridView)this.requireView().findViewById(R.id.dp_grid_view);
        this.setGridViewContext();
        this.setGridCellTouchListener();
        this.setGridCellLongPressListener();
        // beginViewPopulation runs last, after the adapter, grid and both listeners are set.
        this.beginViewPopulation();
    }

    public void setGridCellLongPressListener() {
        this.mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Uses the pressed cell's position tag rather than the adapter position to fetch
                // the wrapped date, then shows the notes popup with that day's note count;
                // returning true consumes the press.
                final int intValue = (int)view.getTag(R.id.kVerticalGridCellPositionKey);
                final String gregorianDate_ForCellWrapping = DpVerticalGridHolder.this.mGridAdapt.getGregorianDate_ForCellWrapping(intValue);
                final int nNotes = DpVerticalGridHolder.this.mGridAdapt.getTotalNotesForDay(gregorianDate_ForCellWrapping);
                DpVerticalGridHolder.this.mNotesManager.showPopupMenu(view, nNotes, gregorianDate_ForCellWrapping);
                return true;
            }
        });
    }
}
