/*
 * Fragment that hosts the day pager and translates between dates and page indexes. The current
 * date sits at page 36015, so a page index is 36015 plus the whole-day offset from the current
 * date, and the first page is the current date minus 36015 days. setDatePickerDate moves the
 * ViewPager2 by the day difference, and setViewPagerAdapter installs a
 * DpDainikaLanvomexPagerAdapter. Messages to peer fragments go out as ArrayList posts through
 * mPostman.
 */
package com.torbetra.core.views.dainika_lanvomex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpDainikaLanvomexPagerAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.date.CalendarState;
import app.date.DateUtils;

public class DpDainikaLanvomexPager extends DpPagerFragment {

    public static DpDainikaLanvomexPager newInstance(CalendarState appContext) {

        DpDainikaLanvomexPager fragment = new DpDainikaLanvomexPager();
        fragment.setAppContext(appContext);

        return fragment;
    }

    public void updatePanchangamChartVisibility(String status) {

        // The post is a two-element list: the key string first, then the status.
        ArrayList<Object> post = new ArrayList<>();
        post.add("lanvomex-chart-visibility-status");
        post.add(status);
        mPostman.deliverPostToPeers(post);
    }

    public void handleMidnightSwitchOver() {

        // Peers get a post built from the "mid-night-switch" key.
        ArrayList post = yw.s("mid-night-switch");
        mPostman.deliverPostToPeers(post);
    }

    @Override
    public void setDatePickerDate(int mYearFetched, int mMonthFetched, int mDayFetched) {

        // The picked date is read in the settings' Olson time zone, not the device default.
        TimeZone localTimeZone = TimeZone.getTimeZone(mSettings.getOlsonTz());

        // Calendar for settings the date set by DatePicker
        GregorianCalendar setDate = (GregorianCalendar)
                Calendar.getInstance(localTimeZone);
        // Calendar.set takes a zero-based month and leaves the hour and minute from now.
        setDate.set(mYearFetched, mMonthFetched, mDayFetched);

        // Calendar for fetching the current selected date from the App state
        GregorianCalendar fetchedDate = mAppContext.copySelectedDate();

        // Number of days between the fetchedDate and setDate
        int steps = DateUtils.daysBetween(setDate, fetchedDate);

        // A zero step skips the pager call. Otherwise the move is relative with no animation; for
        // example, 7 from item 36015 gives item 36022.
        if (steps != 0) {
            ViewPager2 viewPager = requireActivity().findViewById(R.id.view_pager_fragment_holder);
            viewPager.setCurrentItem(viewPager.getCurrentItem()+ steps, false);
        }
    }

    @Override
    public int currentPageIndex() {

        GregorianCalendar selectedDate = mAppContext.copySelectedDate();
        GregorianCalendar currentDate = mAppContext.copyCurrentDate();
        Date selectedDateAsDate = selectedDate.getTime();
        Date currentDateAsDate = currentDate.getTime();
        // Milliseconds in one day
        int differenceDays = (int) Math.round((selectedDateAsDate.getTime() - currentDateAsDate.getTime()) / 86400000.0);
        // Example: a selected date 3 days after the current date gives 36018; one 2 days before
        // gives 36013.
        int position = differenceDays + 36015;
        return position;
    }

    @Override
    public GregorianCalendar getFirstPageDate() {

        GregorianCalendar firstPageDate = mAppContext.copyCurrentDate();
        // This matches currentPageIndex, where page 0 is 36015 days before the current date.
        firstPageDate.add(Calendar.DATE, -36015);
        return firstPageDate;
    }

    @Override
    public int getPageShiftDelta() {
        // Equal to the 5 DpDainikaLanvomexPagerAdapter passes to getPageGregorianCalendar.
        return 5;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.drik_lanvomex_date_options, menu);
        inflater.inflate(R.menu.drik_lanvomex_toolbar_option, menu);
        // Runs after both menus are inflated so the toolbar items already exist in menu.
        handleLanvomexToolbarMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment.
        return inflater.inflate(R.layout.content_dainika_lanvomex_pager_fragment, container, false);
    }

    @Override
    public void setPagerActivityCreatedAddon() {
        // initializeToolbar runs before the toolbar is created on the root view.
        initializeToolbar();
        mLanvomexToolbar.createDainikaLanvomexToolbar(requireView());

        // In landscape the activity toolbar and the lanvomex toolbar are both hidden. The lanvomex
        // toolbar is created first so hideToolbar acts on it.
        if (mLandscapeFlag) {
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
            mLanvomexToolbar.hideToolbar();
        }
    }

    @Override
    public void setViewPagerAdapter() {

        // The base setup runs before mViewPager is looked up and the adapter is created. The same
        // adapter is kept in mPagerAdapter and set on the pager.
        super.setViewPagerAdapter();
        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
        DpDainikaLanvomexPagerAdapter adapter = new DpDainikaLanvomexPagerAdapter(
                this, mAppContext, getContext());
        mPagerAdapter = adapter;
        mViewPager.setAdapter(adapter);
    }
}
