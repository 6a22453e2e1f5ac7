package com.torbetra.core.views.event_list.hindu_events.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsYearlyPager;
import com.torbetra.core.views.event_list.hindu_events.adapter.DpYearEventsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.date.CalendarState;

/**
 * Yearly events pager with one page per month, so page index equals the zero-based Calendar.MONTH
 * value.
 */
public class DpYearEventsPager extends DpRecycleViewsYearlyPager {

    public static DpYearEventsPager newInstance(CalendarState appContext) {
        DpYearEventsPager fragment = new DpYearEventsPager();
        fragment.setAppContext(appContext);
        return fragment;
    }

    @Override
    public DpPagerAdapter getRecycleListPagerAdapter() {
        return new DpYearEventsPagerAdapter(this, mAppContext, getContext());
    }

    @Override
    public void setPageSelectedAction() {
        // No page-selected action is needed for the yearly events pager.
    }

    @Override
    public int getPageShiftDelta() { return 2; }

    @Override
    public void setPagerActivityCreatedAddon() {
        // The toolbar must be initialized before the event list toolbar is created on it.
        initializeToolbar();

        mLanvomexToolbar.createEventListToolbar(requireView());
        // In landscape both the activity toolbar and the lanvomex toolbar are hidden.
        if (mLandscapeFlag) {
            Toolbar toolbarUI
                    = requireActivity().findViewById(R.id.toolbar);
            toolbarUI.setVisibility(View.GONE);
            mLanvomexToolbar.hideToolbar();
        }

        // Tabs are attached before the title update so the title reflects the pager's initial
        // state.
        setTabsForEachMonthFestivals();

        setYearNavigationActions();

        // Update the yearly pager title date.
        updateNavigationTitleDate();
    }

    /**
     * Creates one scrollable tab per month page, titled by the adapter's page title.
     */
    public void setTabsForEachMonthFestivals() {
        DpYearEventsPagerAdapter pagerAdapter
                = (DpYearEventsPagerAdapter) mPagerAdapter;
        TabLayout tabLayoutUI
                = requireView().findViewById(R.id.tab_layout_month_festivals);
        tabLayoutUI.setTabMode(TabLayout.MODE_SCROLLABLE);

        TabLayoutMediator tabLayoutMediator
                = new TabLayoutMediator(tabLayoutUI, mViewPager,
                        (tab, position)
                                -> setTabTitle(pagerAdapter, tab, position));
        tabLayoutMediator.attach();

        tabLayoutUI.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pageShiftDelta = getPageShiftDelta();
                // The tab position is used as the page index, which relies on tabs and pages being
                // one to one.
                int currentPage = tabLayoutUI.getSelectedTabPosition();
                GregorianCalendar pageDtCalendar
                        = pagerAdapter.getPageGregorianCalendar(
                                currentPage,
                                pageShiftDelta);

                // Update application context.
                mAppContext.setSelectedDate(pageDtCalendar);

                // Move the view pager to the selected tab's page.
                mViewPager.setCurrentItem(currentPage, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private static void setTabTitle(
            DpYearEventsPagerAdapter pagerAdapter, TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getPageTitle(position));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
            MenuInflater inflater) {
        inflater.inflate(R.menu.drik_lanvomex_toolbar_option, menu);
        handleLanvomexToolbarMenuItem(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle savedInstanceState) {
        return layoutInflater.inflate(
                R.layout.content_recycle_list_tabbed_pager_fragment,
                viewGroup, false);
    }

    @Override
    public int currentPageIndex() {
        // Calendar.MONTH is zero-based, so January is page 0 and December is page 11.
        return mAppContext.copySelectedDate().get(Calendar.MONTH);
    }

    @Override
    public GregorianCalendar getFirstPageDate() {
        // Moves the selected date back to January of the same year, keeping day of month and year.
        // For example, a date in August (MONTH 7) moves back 7 months. January has 31 days, so the
        // day is never clamped.
        int monthIndex = mAppContext.copySelectedDate().get(Calendar.MONTH);
        int dateOffsetFromFirstPage = -1 * monthIndex;

        GregorianCalendar firstPageDate
                = mAppContext.copySelectedDate();

        firstPageDate.add(
                Calendar.MONTH,
                dateOffsetFromFirstPage);

        return firstPageDate;
    }

    @Override
    public void moveToNextYear() {
        // This mutates the shared selected date in place, unlike the copies taken elsewhere.
        mAppContext.selectedDate.add(Calendar.YEAR, 1);
        mPagerAdapter.resetFirstPageDate(1);

        updateNavigationTitleDate();

        // Update the list view in events pager.
        ArrayList<Object> postSharedData = new ArrayList<>();
        // Post layout is [tag String, first page GregorianCalendar]; DpYearlyEventsHolder reads it
        // in this order.
        postSharedData.add("event-list-year-updated");
        postSharedData.add(mPagerAdapter.getFirstPageDtCalendar());
        mPostman.deliverPostToPeers(postSharedData);
    }

    @Override
    public void moveToPreviousYear() {
        mAppContext.selectedDate.add(Calendar.YEAR, -1);
        mPagerAdapter.resetFirstPageDate(-1);

        updateNavigationTitleDate();

        // Update the list view in events pager.
        ArrayList<Object> postSharedData = new ArrayList<>();
        postSharedData.add("event-list-year-updated");
        postSharedData.add(mPagerAdapter.getFirstPageDtCalendar());
        mPostman.deliverPostToPeers(postSharedData);
    }

    @Override
    public void setDatePickerDate(int year, int month, int day) {
        // Get selected date, only month and year updated
        // from user chosen date picker.
        Calendar selectedDate = mAppContext.copySelectedDate();
        int oldYear = selectedDate.get(Calendar.YEAR);
        int oldMonth =  selectedDate.get(Calendar.MONTH);
        int oldDay =  selectedDate.get(Calendar.DAY_OF_MONTH);

        // Keep the previously selected day of month for the new date, limited to the chosen
        // month's length.
        GregorianCalendar userSelectedDate
                = (GregorianCalendar) Calendar.getInstance(TimeZone.getTimeZone(mSettings.getOlsonTz()));
        userSelectedDate.set(year, month, 1);
        userSelectedDate.set(Calendar.DAY_OF_MONTH,
                Math.min(oldDay, userSelectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)));

        // A pick in the same month and same year changes nothing.
        if ((year == oldYear) && (month != oldMonth)) {
            // Update the selected date in application state.
            mAppContext.setSelectedDate(userSelectedDate);

            // Move to updated month position after the update above.
            ViewPager2 viewPager2 = requireActivity().findViewById(R.id.view_pager_fragment_holder);
            // Moves by the month delta from the current page. For example, from page 3 (April),
            // picking June moves +2 to page 5.
            int targetDatePosition = month - oldMonth;
            int currentPagerPosition = viewPager2.getCurrentItem();
            viewPager2.setCurrentItem(
                    currentPagerPosition + targetDatePosition);
        } else if (year != oldYear) {
            // User has chosen a new year. Regenerate and update
            // pager on this assumption.

            // Update the selected date in application state.
            mAppContext.setSelectedDate(userSelectedDate);

            // Reset the first page date to the January of the
            // selected year.
            userSelectedDate.set(Calendar.MONTH, Calendar.JANUARY);
            // The first page must be January of the new year before the pager is repositioned and
            // peers are notified.
            mPagerAdapter.setFirstPageDtCalendar(userSelectedDate);

            // Update the yearly pager title date.
            updateNavigationTitleDate();

            // Update the pager to position defined by the updated
            // position in new user updated year.
            ViewPager2 viewPager2
                    = requireActivity().findViewById(R.id.view_pager_fragment_holder);
            // Month positions are the same in every year, so the same delta applies after the year
            // changes.
            int targetDatePosition = month - oldMonth;
            int currentPagerPosition = viewPager2.getCurrentItem();
            viewPager2.setCurrentItem(
                    currentPagerPosition + targetDatePosition, false);

            // Notify the association events list period update.
            ArrayList<Object> postSharedData = new ArrayList<>();
            postSharedData.add("event-list-year-updated");
            postSharedData.add(mPagerAdapter.getFirstPageDtCalendar());
            mPostman.deliverPostToPeers(postSharedData);
        }
    }
}
