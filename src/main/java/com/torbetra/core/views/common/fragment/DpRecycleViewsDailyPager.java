/*
 * Abstract pager fragment that shows seven daily pages, indexed 0 to 6 by weekday from Sunday,
 * with weekday tabs, previous and next arrows and a date header. The selected date in mAppContext
 * drives everything: the page index is its weekday, and the adapter's first page date is the start
 * of that seven-day range. Navigation either scrolls within the seven pages or, at an edge or for
 * a distant date, shifts the range, refreshes the header and sends "pager-date-context-updated"
 * with the new first page date to peers through mPostman. A running-muhurta manager is created
 * when the pager activity is created, shown once through a main-looper post and redrawn when a
 * "time-format-updated" post arrives; onDestroy tears it down.
 */
package com.torbetra.core.views.common.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.dainika_muhurta.DpDainikaMuhurtaRunningMngr;
import com.torbetra.core.views.pancha_pakshi.fragment.DpPanchaPakshiPager;
import com.torbetra.core.views.widgets.datetime.DpTimeFormatSelector;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.date.DateFormatter;
import logging.ErrorLogger;
import app.welroro.MuhurtaType;
import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public abstract class DpRecycleViewsDailyPager extends DpPagerFragment {
    /**
     * Posted once by setRunningMuhurtaHandler; exceptions from the manager are logged here and not
     * rethrown, so a failure does not escape the main-looper message.
     */
    protected final Runnable mRunningMuhurtaPopulator = new Runnable() {
        @Override
        public void run() {
            try {
                mRunningMuhurtaMngr.displayRunningMuhurta();
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }
        }
    };
    protected Handler mRunningMuhurtaHandler;
    /**
     * Created in setPagerActivityCreatedAddon; onDestroy and resetTimersOnDateTimeUpdate check it
     * for null, but the populator and dispatchPostToPager call it directly, so they must only run
     * after that creation.
     */
    protected DpDainikaMuhurtaRunningMngr mRunningMuhurtaMngr;
    private TabLayout mTabLayout;
    /**
     * Stays null in landscape, because createTimeFormatSelector is only called for portrait.
     */
    private DpTimeFormatSelector mTimeFormatSelector;

    /**
     * Used as the TabLayoutMediator configure callback, so each tab gets the adapter's title for
     * the page at the same position.
     */
    private static void setTabTitle(DpRecycleViewsDailyPagerAdapter dpWeekdayPagerAdapter,
            TabLayout.Tab tab, int index) {
        tab.setText(dpWeekdayPagerAdapter.getPageTitle(index));
    }

    /**
     * Observer for mPostman posts: the first element must be a String event key, and only
     * "time-format-updated" is acted on, redrawing the running muhurta; other keys are ignored.
     */
    private void dispatchPostToPager(List<?> extraList) {
        if (((String) extraList.get(0)).equals("time-format-updated")) {
            try {
                mRunningMuhurtaMngr.displayRunningMuhurta();
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * Static entry points of the navigation handlers, for DailyPagerClickListener and
     * LongClickRouter.
     */
    public static void onNextClick(DpRecycleViewsDailyPager pager, View view) {
        pager.onNextClick(view);
    }

    public static void onPreviousClick(DpRecycleViewsDailyPager pager, View view) {
        pager.onPreviousClick(view);
    }

    public static boolean onTodayLongClick(DpRecycleViewsDailyPager pager, View view) {
        return pager.onTodayLongClick(view);
    }

    private void onNextClick(View view) {
        moveToNextView();
    }

    private void onPreviousClick(View view) {
        moveToPreviousView();
    }

    /**
     * Goes to the current date by reusing setDatePickerDate, which just scrolls when today is on
     * the shown pages; returning true consumes the long click.
     */
    private boolean onTodayLongClick(View view) {
        Calendar gCalendar = mAppContext.copyCurrentDate();
        int day = gCalendar.get(Calendar.DATE);
        int month = gCalendar.get(Calendar.MONTH);
        int year = gCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero based, which matches the monthZeroBased parameter of
        // setDatePickerDate.
        setDatePickerDate(year, month, day);
        String info = getString(R.string.goto_today_info_string);
        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
        return true;
    }

    public void createTimeFormatSelector() {
        mTimeFormatSelector = new DpTimeFormatSelector(getContext());
        mTimeFormatSelector.setPagerFragment(this);
        setTimeFormatSelectorListener();
    }

    @Override
    public int currentPageIndex() {
        GregorianCalendar cal = mAppContext.copySelectedDate();
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public GregorianCalendar getFirstPageDate() {
        // For example, a selected Wednesday has DAY_OF_WEEK 4, so index 3, and moving a fresh copy
        // back 3 days gives the Sunday that starts that week.
        GregorianCalendar gCalendar = mAppContext.copySelectedDate();
        int index = gCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        gCalendar = mAppContext.copySelectedDate();
        gCalendar.add(Calendar.DAY_OF_MONTH, -index);
        return gCalendar;
    }

    public MuhurtaType getMuhurtaService() {
        return MuhurtaType.kMuhurtaNone;
    }

    @Override
    public int getPageShiftDelta() {
        // Passed, with the tab position, to getPageGregorianCalendar when a tab is selected.
        return 5;
    }

    public void handleMuhurtaSlotChange() {
        // The list handed to peers is built from the "running-muhurta-expired" key.
        ArrayList extraList = yw.s("running-muhurta-expired");
        mPostman.deliverPostToPeers(extraList);
    }

    public void handleMuhurtaSlotChangeOnSunrise(
            GregorianCalendar todaySunriseTime) {
        // Peers receive a two-element list: the key, then the sunrise time formatted by
        // DateFormatter.formatDate.
        String sunriseTime = DateFormatter.formatDate(todaySunriseTime);

        ArrayList<Object> extraList = new ArrayList<Object>();
        extraList.add("running-muhurta-expired-with-sunrise");
        extraList.add(sunriseTime);
        mPostman.deliverPostToPeers(extraList);
    }

    public void moveToNextView() {
        int currentViewPosition = mViewPager.getCurrentItem();
        // Positions 0 to 5 only advance the pager by one page.
        if (currentViewPosition < 6) {
            ++currentViewPosition;
            mViewPager.setCurrentItem(currentViewPosition);
        } else {
            // From the last page (6) the range moves forward: the selected date advances one day,
            // the adapter is given 7 to reset its first page date, and after the header and peers
            // are updated the pager jumps to item 0 without animation.
            mAppContext.selectedDate.add(Calendar.DATE, 1);
            mPagerAdapter.resetFirstPageDate(7);

            updateNavigationTitleDate();

            ArrayList<Object> extraList = new ArrayList<Object>();
            extraList.add("pager-date-context-updated");
            // Read after the reset, so peers receive the first page date of the new range.
            extraList.add(mPagerAdapter.getFirstPageDtCalendar());
            mPostman.deliverPostToPeers(extraList);

            mViewPager.setCurrentItem(0, false);
        }
    }

    public void moveToPreviousView() {
        int currentViewPosition = mViewPager.getCurrentItem();
        if (currentViewPosition > 0) {
            --currentViewPosition;
            mViewPager.setCurrentItem(currentViewPosition);
        } else {
            // Mirror of moveToNextView: from page 0 the selected date goes back one day, the
            // adapter is given -7, and the pager lands on item 6 without animation.
            mAppContext.selectedDate.add(Calendar.DATE, -1);
            mPagerAdapter.resetFirstPageDate(-7);

            updateNavigationTitleDate();

            ArrayList<Object> extraList = new ArrayList<Object>();
            extraList.add("pager-date-context-updated");
            extraList.add(mPagerAdapter.getFirstPageDtCalendar());
            mPostman.deliverPostToPeers(extraList);

            mViewPager.setCurrentItem(6, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem = menu.findItem(R.id.action_choose_date);
        // The date options are inflated only when their choose-date item is missing, so repeated
        // menu creation does not add them twice; the reminder options are inflated on every call.
        if (null == menuItem) {
            inflater.inflate(R.menu.drik_lanvomex_date_options, menu);
        }

        inflater.inflate(R.menu.drik_lanvomex_reminder_options, menu);

        menuItem = menu.findItem(R.id.action_muhurta_reminders_list);
        if (null != menuItem) {
            menuItem.setVisible(true);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_dainika_muhurta_pager_fragment,
                container, false);
    }

    @Override
    public void onDestroy() {
        // Null when the fragment never reached setPagerActivityCreatedAddon.
        if (mRunningMuhurtaMngr != null) {
            mRunningMuhurtaMngr.onDestroy();
        }
        super.onDestroy();
    }

    public void resetListViewData() {
        // Computes the same first page date as getFirstPageDate, the Sunday on or before the
        // selected date, installs it in the adapter, then sends "device-datetime-updated" to
        // peers.
        GregorianCalendar gCalendar = mAppContext.copySelectedDate();
        int dayOfWeek = gCalendar.get(Calendar.DAY_OF_WEEK);
        int index = dayOfWeek - 1;
        gCalendar = mAppContext.copySelectedDate();
        gCalendar.add(Calendar.DAY_OF_MONTH, -index);
        mPagerAdapter.setFirstPageDtCalendar(gCalendar);

        ArrayList<Object> extraList = new ArrayList<Object>();
        extraList.add("device-datetime-updated");
        mPostman.deliverPostToPeers(extraList);
    }

    public void resetTimersOnDateTimeUpdate() {
        if (mRunningMuhurtaMngr != null) {
            mRunningMuhurtaMngr.resetMuhurtaApp();
        }
    }

    public void sendMessageToPeerFragments() {
        // Sends the "time-format-updated" key, the same key dispatchPostToPager reacts to.
        ArrayList extraList = yw.s("time-format-updated");
        mPostman.deliverPostToPeers(extraList);
    }

    public void setDateNavigationActions() {
        // Both arrows and the header get a background from getNavigationDateBackground; the arrows
        // step one page, while the header only answers a long click, which goes to today.
        RelativeLayout previousDateLayout = requireView().findViewById(R.id.layout_navi_previous);
        ImageView previousImage = requireView().findViewById(R.id.imageview_navi_previous);
        previousImage.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_left_arrow));
        StateListDrawable layoutBackground = mThemeUtils.getNavigationDateBackground();
        mThemeUtils.getClass();
        previousDateLayout.setBackground(layoutBackground);
        previousDateLayout.setOnClickListener(this::onPreviousClick);

        RelativeLayout nextDateLayout = requireView().findViewById(R.id.layout_navi_next);
        ImageView nextImage = requireView().findViewById(R.id.imageview_navi_next);
        nextImage.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_right_arrow));
        layoutBackground = mThemeUtils.getNavigationDateBackground();
        mThemeUtils.getClass();
        nextDateLayout.setBackground(layoutBackground);
        nextDateLayout.setOnClickListener(this::onNextClick);

        TextView headerTitle = requireView().findViewById(R.id.textview_navi_date);
        layoutBackground = mThemeUtils.getNavigationDateBackground();
        mThemeUtils.getClass();
        headerTitle.setBackground(layoutBackground);
        headerTitle.setOnLongClickListener(this::onTodayLongClick);
    }

    @Override
    public void setDatePickerDate(int year, int monthZeroBased, int day) {
        // Built in the configured Olson time zone; calendar.set changes only year, month and day,
        // keeping the time of day from getInstance.
        GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance(TimeZone.getTimeZone(mSettings.getOlsonTz()));
        calendar.set(year, monthZeroBased, day);

        int currentPagerItemIndex = mViewPager.getCurrentItem();
        // The day difference from the selected date decides whether the target lies on the seven
        // shown pages.
        int delta = mDateUtils.daysBetween(calendar, mAppContext.copySelectedDate());
        int newPagerIndex = currentPagerItemIndex + delta;
        // Inside pages 0 to 6 the pager only scrolls; the date range is left unchanged.
        if (newPagerIndex >= 0 && newPagerIndex < 7) {
            mViewPager.setCurrentItem(newPagerIndex);
        } else {
            // Rebuild the week so that the first page keeps its weekday.
            int firstPageDayOfWeek = mPagerAdapter.getFirstPageDtCalendar()
                    .get(Calendar.DAY_OF_WEEK);
            // The selected date is changed in place before copying, so the header update below
            // shows the target date.
            mAppContext.selectedDate.set(year, monthZeroBased, day);
            calendar = mAppContext.copySelectedDate();
            int todayDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Java's % keeps the sign of the left operand, so a negative result is wrapped by
            // adding 7. Example: first page Wednesday (4), target Monday (2): (2 - 4) % 7 = -2,
            // plus 7 gives 5, so the range starts 5 days before Monday, on a Wednesday.
            int daysToOffset = ((todayDayOfWeek - firstPageDayOfWeek) % 7);
            if (daysToOffset < 0) {
                daysToOffset += 7;
            }
            calendar.add(Calendar.DATE, -daysToOffset);

            mPagerAdapter.setFirstPageDtCalendar(calendar);
            updateNavigationTitleDate();

            ArrayList<Object> extraList = new ArrayList<Object>();
            extraList.add("pager-date-context-updated");
            extraList.add(calendar);
            mPostman.deliverPostToPeers(extraList);

            // The target date sits daysToOffset pages after the new first page; the jump skips the
            // animation.
            mViewPager.setCurrentItem(daysToOffset, false);
        }
    }

    @Override
    public void setPageExpansionAnimation() {
        // Landscape devices get no page expansion animation, except for
        // DpPanchaPakshiPager fragments.
        if (mLandscapeFlag == false || this instanceof DpPanchaPakshiPager) {
            super.setPageExpansionAnimation();
        }
    }

    @Override
    public void setPageSelectedAction() {
    }

    @Override
    public void setPagerActivityCreatedAddon() {
        // Created first because the populator posted at the end of this method and the post
        // observer both call it.
        mRunningMuhurtaMngr = new DpDainikaMuhurtaRunningMngr(this);

        setTabsForEachWeekday();
        // Portrait gets the time format selector; landscape hides the weekday tabs and the
        // activity toolbar instead, leaving mTimeFormatSelector null.
        if (!mLandscapeFlag) {
            this.createTimeFormatSelector();
        } else {
            requireView().findViewById(R.id.tab_layout_weekdays).setVisibility(View.GONE);
            Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
        }

        setDateNavigationActions();
        updateNavigationTitleDate();

        setRunningMuhurtaHandler();
    }

    public void setRunningMuhurtaHandler() {
        // Posting to the main looper makes the first running-muhurta display happen after this
        // setup has returned.
        mRunningMuhurtaHandler = new Handler(Looper.getMainLooper());
        mRunningMuhurtaHandler.post(mRunningMuhurtaPopulator);

        // getViewLifecycleOwner ties the observation to the fragment's view, not to the fragment
        // itself.
        mPostman.receivePostForPeers().observe(this.getViewLifecycleOwner(),
                this::dispatchPostToPager);
    }

    public void setTabsForEachWeekday() {
        // mPagerAdapter must be a DpRecycleViewsDailyPagerAdapter here, or this cast throws.
        final DpRecycleViewsDailyPagerAdapter pagerAdapter =
                (DpRecycleViewsDailyPagerAdapter) mPagerAdapter;

        mTabLayout = requireView().findViewById(R.id.tab_layout_weekdays);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // TabLayoutMediator keeps the tabs in step with mViewPager and titles each tab through
        // setTabTitle.
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> setTabTitle(pagerAdapter, tab, position)).attach();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Order matters: the selected date is set from the tab's page before the pager
                // moves and before updateNavigationTitleDate, which reads the selected date for
                // the header.
                int pageIndex = mTabLayout.getSelectedTabPosition();
                int pageShiftDelta = DpRecycleViewsDailyPager.this.getPageShiftDelta();
                GregorianCalendar selectedPageCalendar =
                        mPagerAdapter.getPageGregorianCalendar(pageIndex, pageShiftDelta);
                mAppContext.setSelectedDate(selectedPageCalendar);

                mViewPager.setCurrentItem(pageIndex);
                DpRecycleViewsDailyPager.this.updateNavigationTitleDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setTimeFormatSelectorListener() {
        if (null != mTimeFormatSelector) {
            // Does nothing when no selector was created, as in landscape.
            mTimeFormatSelector.setTimeFormatToolbarClickListener(getActivity(), getView());
        }
    }

    public void updateNavigationTitleDate() {
        final TextView headerTitle = requireView().findViewById(R.id.textview_navi_date);
        // The header shows the selected date, not the first page date, using the "suppress-zero"
        // and "short-weekday" options.
        GregorianCalendar currentPagerCalendar = mAppContext.copySelectedDate();
        HashMap formattingOptions = new HashMap<>();
        formattingOptions.put("suppress-zero", true);
        formattingOptions.put("short-weekday", true);
        String titleDate = mDtFormatter.formatCalendarWithOptions(
                currentPagerCalendar, formattingOptions);
        headerTitle.setText(titleDate);
    }
}
