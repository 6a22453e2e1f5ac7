/*
 * Shows one month page as a horizontal grid of day cells. Taps and long presses on those cells
 * become pager focus changes, inert-cell handling, a day activity launch or a notes popup.
 * onViewCreated builds the adapter, finds the grid, installs the touch and long-press listeners
 * and then starts population. Clicks are ignored unless the inherited population state is
 * kPopulationBegin. Long presses travel through HorizontalGridLongClickListener and the static
 * handleGridCellLongPress bridge into the private onGridCellLongPress, which reads the day's date
 * and note count from the adapter.
 */
package com.torbetra.core.views.grid.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.date.CalendarState;
import app.widget.AnalyticsLogger;

import com.torbetra.core.DpExpandableHeightGridView;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.grid.adapter.DpHorizontalGridAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

public class DpHorizontalGridHolder extends DpGridHolder {
    /**
     * Looks up the date string of the pressed cell, counts that day's notes and shows the notes
     * popup on the cell; returning true consumes the long press.
     */
    private boolean onGridCellLongPress(AdapterView<?> adapterView, View view, int i, long n) {
        final String date = this.mGridAdapt.getGregorianDate(i);
        final int nNotes = this.mGridAdapt.getTotalNotesForDay(date);
        this.mNotesManager.showPopupMenu(view, nNotes, date);
        return true;
    }

    /**
     * Configures a new instance with the app calendar state, the page's date and its pager
     * position.
     */
    public static DpHorizontalGridHolder newInstance(final CalendarState drikAstroAppContext, final GregorianCalendar pageDateCalendar, final int pagePosition) {
        final DpHorizontalGridHolder dpHorizontalGridHolder = new DpHorizontalGridHolder();
        dpHorizontalGridHolder.setDrikAstroAppContext(drikAstroAppContext);
        dpHorizontalGridHolder.setPageDateCalendar(pageDateCalendar);
        dpHorizontalGridHolder.setPagePosition(pagePosition);
        return dpHorizontalGridHolder;
    }

    /**
     * Static bridge that lets HorizontalGridLongClickListener reach the private long-press
     * handler.
     */
    public static boolean handleGridCellLongPress(final DpHorizontalGridHolder holder, final AdapterView adapterView, final View view, final int i, final long n) {
        return holder.onGridCellLongPress(adapterView, view, i, n);
    }

    @Override
    public View getGridCellViewForFocusUpdate(final AtomicInteger atomicInteger, final int gridCellPosition) {
        // Field 5 is Calendar.DAY_OF_MONTH, so value is the number of days in the page's month,
        // and a larger requested day is clamped to it.
        final int value = this.mPageDtCalendar.getActualMaximum(5);
        // Clamp to the last day of the page's month
        final int day = gridCellPosition > value ? value : gridCellPosition;
        // Maps a day to a child index: with getGridFirstWeekDay() returning 4, day 10 lands at 4 +
        // 10 - 2 = 12. The index is also handed back to the caller through atomicInteger.
        final int n = this.mGridAdapt.getGridFirstWeekDay() + day - 2;
        atomicInteger.set(n);
        // getChildAt returns null when the index falls outside the grid's current children.
        return this.mGridView.getChildAt(n);
    }

    @Override
    public void handleGridClicks(final View view, final int gridCellPosition) {
        // Clicks are dropped unless population is in the kPopulationBegin state.
        if (DpHolderFragment.DpPopulationState.kPopulationBegin != this.mPopulationState) {
            return;
        }
        // The first token of the cell's date string, split on any of - / : or ., is read as a
        // base-10 day number.
        final int int1 = Integer.parseInt(new StringTokenizer(this.mGridAdapt.getGregorianDate(gridCellPosition), "-/:.", false).nextToken(), 10);
        // A day above 10 in an inert cell among the first eight cells, e.g. 29 at cell 2, moves
        // the pager to that day and then runs the left inert handler.
        if (this.mGridAdapt.isInertGridCell(gridCellPosition) && int1 > 10 && gridCellPosition < 8) {
            this.updatePagerForGridFocusChange(int1);
            this.handleLeftInertGridCellsTouch(int1);
        }
        else if (int1 > 10 && gridCellPosition < 8) {
            this.updatePagerForGridFocusChange(Integer.parseInt(((TextView) view.findViewById(R.id.textview_gregorian_day)).getText().toString(), 10));
        }
        else if (int1 <= 14 && gridCellPosition >= 28) {
            this.updatePagerForGridFocusChange(int1);
            this.handleRightInertGridCellsTouch(int1);
        }
        else if (int1 == this.mPageDtCalendar.get(5)) {
            this.launchDainikaPanchangamActivity();
        }
        else {
            this.updatePagerForGridFocusChange(int1);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The inflated layout is also kept in mInflatedView.
        return this.mInflatedView = layoutInflater.inflate(R.layout.content_horizontal_grid_holder_fragment, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view with this class name and the localized screen name each time the
        // fragment resumes.
        final HashMap t = yw.t("screen_class", "DpHorizontalGridHolder");
        t.put("screen_name", this.getString(R.string.analytics_screen_horizontal_grid));
        AnalyticsLogger.logScreenView(this.requireActivity(), t);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is created first, and beginViewPopulation runs last, once mGridAdapt,
        // mGridView and both listeners are in place.
        this.mGridAdapt = new DpHorizontalGridAdapter(this);
        final LinearLayout linearLayout = (LinearLayout)this.requireView().findViewById(R.id.layout_weekdays_cell);
        // The weekday header row gets a rounded drawable built from the theme's weekday border and
        // background colours.
        final GradientDrawable b = this.mThemeUtils.createRoundedDrawable(R.attr.gridWeekdaysBorderColor, R.attr.gridWeekdaysBackgroundColor, 1, 0.0f);
        this.mThemeUtils.getClass();
        linearLayout.setBackground(b);
        this.mGridView = (DpExpandableHeightGridView) this.requireView().findViewById(R.id.dp_grid_view);
        this.setGridViewContext();
        this.setGridCellTouchListener();
        this.setGridCellLongPressListener();
        this.beginViewPopulation();
    }

    public void setGridCellLongPressListener() {
        this.mGridView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new HorizontalGridLongClickListener(this));
    }
}
