/*
 * Base list fragment for a daily muhurta page, driving its list through mRecycleViewAdapter, which
 * every method here casts to DpDainikaMuhurtaRecyclerViewsAdapter. onViewCreated gives the list a
 * themed rounded background and, in landscape, a grid span rule for the footer row.
 * registerForPostDeliveryNotifications observes peer messages whose first element is a string key
 * and whose second element, for some keys, is a date. It reacts by advancing the running slot,
 * repopulating the list, refreshing the time format, or moving the page date in mPageDtCalendar
 * and pushing it to the adapter. Both slot-change methods advance the slot only when the adapter
 * reports a current index other than -1.
 */
package com.torbetra.core.views.dainika_muhurta.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import device.DeviceUtils;

import app.date.DateFormatter;

import decoration.ListDividerDecoration;

import lanvomex.calendar.LanvomexKey;

import app.support.CompatUtils2;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DpDainikaMuhurtaHolder
    extends DpRecycleViewsHolder
{
    /**
     * Each concrete page supplies the key for its own note.
     */
    public abstract LanvomexKey getDSTNoteKey();

    /**
     * The empty string is the default for pages that do not override the header title.
     */
    public String getListHeaderTitle(boolean recyclerViewGroupingEnabled) {
        return "";
    }

    /**
     * This field stays null until onViewCreated has run.
     */
    protected DeviceUtils mDeviceUtils;

    public DpDainikaMuhurtaHolder() {}

    @Override
    public void onViewCreated(
        @NonNull View view,
        @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        getContext();
        mDeviceUtils = DeviceUtils.getInstance();

        final RecyclerView recyclerViewsHolder = requireView()
            .findViewById(R.id.recycler_views_holder);

        final int strokeColorAttr = R.attr.drawableStrokeColorAlternate;
        final int solidColorAttr = R.attr.drawableSolidColor;
        final float strokeWidth = 3.0f;
        // The stroke and fill colours come from theme attributes, so the background follows the
        // active theme.
        GradientDrawable backgroundDrawable = mThemeUtils.createRoundedDrawable(
            strokeColorAttr, solidColorAttr,
            2, strokeWidth);
        recyclerViewsHolder.setBackground(backgroundDrawable);

        if (isLandscape()) {
            // In landscape the footer row spans both grid columns
            ((GridLayoutManager) mLayoutManager)
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(final int position) {
                        // With a footer at position 16, for example, position 16 returns 2 and
                        // every other position returns 1.
                        int spanCount =
                            (position == ((DpDainikaMuhurtaRecyclerViewsAdapter)mRecycleViewAdapter)
                                .getFooterPosition())
                                ? 2
                                : 1;
                        return spanCount;
                    }
                });
        }
    }

    @Override
    public void registerForPostDeliveryNotifications() {

        // The observer is bound to the view's lifecycle owner, not to the fragment's.
        mPostman.receivePostForPeers().observe(getViewLifecycleOwner(),
            mailStack -> {
                // The key at index 0 selects the branch, and a key matching no branch leaves the
                // list untouched.
                String mailKey = (String) mailStack.get(0);
                if (mailKey.equals("running-muhurta-expired")) {
                    updateListViewOnMuhurtaSlotChange();
                }
                else if (mailKey.equals("running-muhurta-expired-with-sunrise")) {
                    // For the sunrise message, the payload at index 1 is a date string that
                    // DateFormatter parses into a calendar.
                    GregorianCalendar nextDayCalendar = (GregorianCalendar) DateFormatter
                        .parseCalendar((String) mailStack.get(1));
                    updateListViewOnMuhurtaSlotChangeOnSunrise(nextDayCalendar);
                }
                else if (mailKey.equals("device-datetime-updated")) {
                    resetListViewData();
                }
                else if (mailKey.equals("time-format-updated")) {
                    // The parent pager's selector listener is set up again before the rows redraw
                    // with the new format.
                    setTimeFormatSelectorListener();
                    mRecycleViewAdapter.notifyExecDataChanged();
                }
                else if (mailKey.equals("pager-date-context-updated")) {
                    // Unlike the sunrise message, this payload is already a GregorianCalendar, and
                    // the page date is derived from it using this page's position and the
                    // day-of-month field.
                    GregorianCalendar calendar = (GregorianCalendar) mailStack.get(1);
                    mPageDtCalendar = getPageGregorianCalendar(
                        calendar, mPagePosition, Calendar.DAY_OF_MONTH);

                    DpDainikaMuhurtaRecyclerViewsAdapter adapter =
                        (DpDainikaMuhurtaRecyclerViewsAdapter)mRecycleViewAdapter;
                    // The adapter gets the new date before beginViewPopulation, so the rebuilt
                    // list uses that date and not the old page date.
                    adapter.updatePageDateCalendar(mPageDtCalendar);
                    beginViewPopulation();
                }
                else if (mailKey.equals("schedule-exact-alarm-permission-obtained")) {
                    DpDainikaMuhurtaRecyclerViewsAdapter adapter =
                        (DpDainikaMuhurtaRecyclerViewsAdapter)mRecycleViewAdapter;
                    // A newly granted exact-alarm permission lets the adapter retry reminders that
                    // are waiting to be scheduled.
                    adapter.checkIfReminderPendingForScheduling();
                }
                else if (mailKey.equals("muhurta-reminder-db-updated")) {
                    handleReminderDatabaseUpdate(mailKey);
                }
            });
    }

    public void resetListViewData() {
        // A device date or time change repopulates the whole list rather than only advancing the
        // current slot.
        beginViewPopulation();
    }

    @Override
    public void setRecyclerViewDividerItemDecoration() {

        final Context context = requireContext();

        ListDividerDecoration dividerItemDecoration =
            new ListDividerDecoration(context);

        // One resolved colour serves both as the decoration's colour and as the tint of its
        // divider drawable.
        final int dividerColor = mThemeUtils.resolveColorAttr(
            R.attr.contentBorderColor);
        dividerItemDecoration.color = dividerColor;

        // The wrapped drawable is stored back into the decoration, so the tint applied next
        // reaches the drawable the decoration draws.
        dividerItemDecoration.divider =
            CompatUtils2.wrapDrawable(dividerItemDecoration.divider);
        DrawableCompat.setTint(dividerItemDecoration.divider,
            dividerColor);

        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void setTimeFormatSelectorListener() {

        DpRecycleViewsDailyPager recycleViewPager =
            (DpRecycleViewsDailyPager) getParentFragment();
        // With no parent fragment, the call is skipped.
        if (recycleViewPager != null) {
            recycleViewPager.setTimeFormatSelectorListener();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateListViewOnMuhurtaSlotChange() {
        // An index of -1 means no slot on this page is running, so nothing advances and the list
        // is not redrawn.
        if (-1 !=
                ((DpDainikaMuhurtaRecyclerViewsAdapter)mRecycleViewAdapter)
                    .getCurrentMuhurtaIndex()) {
            ((DpDainikaMuhurtaRecyclerViewsAdapter) mRecycleViewAdapter)
                .moveCurrentIndexToNextSlot();
            mRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateListViewOnMuhurtaSlotChangeOnSunrise(
        GregorianCalendar nextDayCalendar) {

        // The first advance is tied to this page's own running slot, exactly as in
        // updateListViewOnMuhurtaSlotChange.
        if (-1 !=
                ((DpDainikaMuhurtaRecyclerViewsAdapter)mRecycleViewAdapter)
                    .getCurrentMuhurtaIndex()) {
            ((DpDainikaMuhurtaRecyclerViewsAdapter) mRecycleViewAdapter)
                .moveCurrentIndexToNextSlot();
            mRecycleViewAdapter.notifyDataSetChanged();
        }

        // Day, month and year are compared field by field, so the time of day in either calendar
        // does not matter.
        int nextDayOfMonth = nextDayCalendar.get(Calendar.DAY_OF_MONTH);
        int nextMonthOfYear = nextDayCalendar.get(Calendar.MONTH);
        int nextYearOfCentury = nextDayCalendar.get(Calendar.YEAR);

        int pageDayOfMonth = mPageDtCalendar.get(Calendar.DAY_OF_MONTH);
        int pageMonthOfYear = mPageDtCalendar.get(Calendar.MONTH);
        int pageYearOfCentury = mPageDtCalendar.get(Calendar.YEAR);

        // When the sunrise message names the day this page shows, the page advances once more
        // without checking for -1, so that page's index moves forward whatever its previous value.
        if (nextDayOfMonth == pageDayOfMonth &&
            nextMonthOfYear == pageMonthOfYear &&
            nextYearOfCentury == pageYearOfCentury) {
            ((DpDainikaMuhurtaRecyclerViewsAdapter) mRecycleViewAdapter)
                .moveCurrentIndexToNextSlot();
            mRecycleViewAdapter.notifyDataSetChanged();
        }
    }
}
