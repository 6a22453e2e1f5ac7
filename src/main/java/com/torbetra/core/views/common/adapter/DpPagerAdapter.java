package com.torbetra.core.views.common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.settings.DpSettings;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.constants.Destination;

import app.date.CalendarState;
import app.eventres.LanvomexResources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Base pager whose pages are dates offset from mFirstPageDateCalendar. Subclasses set the page
 * count; this class reports zero pages.
 */
public class DpPagerAdapter extends FragmentStateAdapter {
    protected Context mContext;
    protected DpPagerFragment mPagerFragment;
    protected ViewPager2 mViewPager;

    protected CalendarState mAppContext;
    protected DpSettings mSettings;
    protected GregorianCalendar mFirstPageDateCalendar;
    protected LanvomexResources mRsc;
    protected DpHolderFragment mHolderFragment;

    public DpPagerAdapter(
            DpPagerFragment fragment, CalendarState appContext, Context context) {
        super(fragment);
        mContext = context;
        mAppContext = appContext;
        mPagerFragment = fragment;

        mRsc = LanvomexResources.getInstance(mContext);
        mSettings = DpSettings.getSingletonInstance(mContext);

        // This needs the pager fragment's view to exist, so the adapter can only be built after
        // that fragment's onCreateView.
        mViewPager = mPagerFragment.requireView().findViewById(R.id.view_pager_fragment_holder);

        /**
         * Initialize GregorianCalendar object with the current date in the configured time zone.
         * The start date is set as a PagerAdapter member.
         */
        mFirstPageDateCalendar =
                (GregorianCalendar) Calendar.getInstance(
                        TimeZone.getTimeZone(mSettings.getOlsonTz()));
        // Weeks start on Sunday whatever the device locale.
        mFirstPageDateCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
    }

    @Override
    public Fragment createFragment(int position) {
        return mHolderFragment;
    }

    public GregorianCalendar getFirstPageDtCalendar() {
        // Returns a clone, so callers cannot move the first page date.
        return (GregorianCalendar) mFirstPageDateCalendar.clone();
    }

    @Override
    public int getItemCount() {
        // Invalid number of pages, to be overridden by child class
        int num = 0;
        return num;
    }

    /**
     * Return the list items form launcher from {@link DpHolderFragment}.
     */
    public ActivityResultLauncher<Intent> getListItemsFormLauncher() {
        return mHolderFragment.getListItemsFormLauncher();
    }

    /**
     * Function to return the dd/mm/yyyy date for the fragment pages.
     */
    public GregorianCalendar getPageGregorianCalendar(int pageNoTemp, int calendarField) {
        /**
         * Initialize GregorianCalendar object with the first page date.
         */
        int startDt = mFirstPageDateCalendar.get(Calendar.DATE);
        int startMonth = mFirstPageDateCalendar.get(Calendar.MONTH);
        int startYear = mFirstPageDateCalendar.get(Calendar.YEAR);
        GregorianCalendar calendarObj =
                (GregorianCalendar) Calendar.getInstance(
                        TimeZone.getTimeZone(mSettings.getOlsonTz()));
        // Only the day, month and year are copied; the time of day stays at the current time in
        // the configured zone.
        calendarObj.set(startYear, startMonth, startDt);

        /**
         * Add the page no to the start date in the given calendar field.
         */
        calendarObj.add(calendarField, pageNoTemp);

        // For example, start on day 31 and add one month into a 30-day month: add already clamps
        // the date to 30, and a selected day of 31 is then limited to 30. A selected day of 15
        // gives 15.
        if (Calendar.MONTH == calendarField) {
            /**
             * Keep the selected day of the month, limited to the number of days
             * in the resulting month.
             */
            int maxDaysInMonth = calendarObj.getActualMaximum(Calendar.DATE);
            calendarObj.set(Calendar.DATE,
                    Math.min(
                            mAppContext.copySelectedDate().get(Calendar.DATE),
                            maxDaysInMonth)
                    );
        }

        return calendarObj;
    }

    public void resetFirstPageDate(int field) {}

    public void setFirstPageDtCalendar(GregorianCalendar date) {
        int startDt = date.get(Calendar.DATE);
        int startMonth = date.get(Calendar.MONTH);
        int startYear = date.get(Calendar.YEAR);
        // The stored calendar keeps its time fields; only the date changes.
        mFirstPageDateCalendar.set(startYear, startMonth, startDt);
    }

    public void setFragmentViewTag(Destination destination) {}
}
