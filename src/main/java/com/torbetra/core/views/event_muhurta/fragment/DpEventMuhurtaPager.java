/*
 * Hosts a horizontal pager of year pages for one event, where page 1200 is the current year and
 * each page shift moves one year. Page selection writes the matching date into the shared calendar
 * state and refreshes the year title. The arrow buttons move one page, and a long press on the
 * title jumps back to the current year through setDatePickerDate. setPagerActivityCreatedAddon
 * wires the navigation and, for events outside EventRegistry, the time format selector that
 * updateLanvomexToolbar later uses.
 */
package com.torbetra.core.views.event_muhurta.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.welroro.EventRegistry;
import app.calendar.Festival;
import app.date.CalendarState;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.event_muhurta.adapter.DpEventMuhurtaPagerAdapter;
import com.torbetra.core.views.widgets.datetime.DpTimeFormatSelector;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DpEventMuhurtaPager extends DpPagerFragment {
    private Festival mEvent;
    private DpTimeFormatSelector mTimeFormatSelector;

    /**
     * Stores the calendar context and the event; the event is kept only in this field.
     */
    public static DpEventMuhurtaPager newInstance(CalendarState calendarState, Festival astroFestival) {
        DpEventMuhurtaPager eventMuhurtaPager = new DpEventMuhurtaPager();
        eventMuhurtaPager.setAppContext(calendarState);
        eventMuhurtaPager.setAstroFestival(astroFestival);
        return eventMuhurtaPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_event_muhurta_pager_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Hides the note and toolbar-choice items when the inflated menu has them, before the base
        // class handles the menu.
        MenuItem addNoteItem = menu.findItem(R.id.action_add_note);
        MenuItem showNotesItem = menu.findItem(R.id.action_show_notes);
        MenuItem chooseToolbarItem = menu.findItem(R.id.action_choose_toolbar);

        if (addNoteItem != null) {
            addNoteItem.setVisible(false);
        }
        if (showNotesItem != null) {
            showNotesItem.setVisible(false);
        }
        if (chooseToolbarItem != null) {
            chooseToolbarItem.setVisible(false);
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Reattaches the toolbar listener, then rebuilds the adapter, then restores the pager context.
     */
    public void refreshPageData() {
        updateLanvomexToolbar();
        setViewPagerAdapter();
        setPagerContext();
    }

    @Override
    public void setViewPagerAdapter() {
        View view = requireView();

        mViewPager = view.findViewById(R.id.view_pager_fragment_holder);

        // Each call creates a fresh adapter from the current calendar state.
        mPagerAdapter = new DpEventMuhurtaPagerAdapter(this, mAppContext, getContext());

        mViewPager.setAdapter((DpEventMuhurtaPagerAdapter) mPagerAdapter);
    }

    @Override
    public int currentPageIndex() {
        // Page index is the selected year minus the current year plus 1200, e.g. one year after
        // the current year gives page 1201 and the current year gives 1200.
        return mAppContext.copySelectedDate().get(Calendar.YEAR)
                - mAppContext.copyCurrentDate().get(Calendar.YEAR)
                + 1200;
    }

    @Override
    public int getPageShiftDelta() {
        return 1;
    }

    @Override
    public GregorianCalendar getFirstPageDate() {
        // Page 0 lies 1200 years before the current date, matching the offset used in
        // currentPageIndex.
        GregorianCalendar gregorianCalendar = mAppContext.copyCurrentDate();
        gregorianCalendar.add(Calendar.YEAR, -1200);
        return gregorianCalendar;
    }

    @Override
    public void setPageSelectedAction() {
        // One year per page, so the adapter turns a position straight into its year.
        int PAGE_SHIFT_DELTA = getPageShiftDelta();
        mViewPager.registerOnPageChangeCallback(
            new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int pageIndex;
                    {
                        pageIndex = position;
                    }

                    // The adapter maps the selected position to a date, which becomes the shared
                    // selected date before the title is refreshed.
                    GregorianCalendar gregorianCalendar
                            = mPagerAdapter.getPageGregorianCalendar(pageIndex, PAGE_SHIFT_DELTA);
                    mAppContext.setSelectedDate(gregorianCalendar);

                    mViewPager.setCurrentItem(pageIndex);
                    refreshNavigationTitle(DpEventMuhurtaPager.this);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            }
        );
    }

    @Override
    public void setPageExpansionAnimation() {
        // Year pages use no expansion animation.
        return;
    }

    /**
     * Wires the previous and next year buttons and the long press on the year title, each with its
     * own themed background drawable.
     */
    private void setYearNavigationActions() {
        RelativeLayout headerView;
        View view = requireView();

        headerView = view.findViewById(R.id.layout_navi_previous);
        ImageView previousImageView = view.findViewById(R.id.imageview_navi_previous);
        previousImageView.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_left_arrow));
        StateListDrawable previousYearButtonDrawable = mThemeUtils.getNavigationDateBackground();
        headerView.setBackground(previousYearButtonDrawable);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftToPreviousYear(DpEventMuhurtaPager.this);
            }
        });

        headerView = view.findViewById(R.id.layout_navi_next);
        ImageView nextImageView = view.findViewById(R.id.imageview_navi_next);
        nextImageView.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_right_arrow));
        StateListDrawable nextYearButtonDrawable = mThemeUtils.getNavigationDateBackground();
        headerView.setBackground(nextYearButtonDrawable);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftToNextYear(DpEventMuhurtaPager.this);
            }
        });

        TextView dateTextView = view.findViewById(R.id.textview_navi_date);
        StateListDrawable dateButtonDrawable = mThemeUtils.getNavigationDateBackground();
        dateTextView.setBackground(dateButtonDrawable);
        dateTextView.setOnLongClickListener(new View.OnLongClickListener () {
            @Override
            public boolean onLongClick(View v) {

                // Uses today's date, so when the selected year is already the current year
                // setDatePickerDate does nothing and only the toast shows.
                Calendar currentCalendar = mAppContext.copyCurrentDate();

                int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int month = currentCalendar.get(Calendar.MONTH);
                int year = currentCalendar.get(Calendar.YEAR);

                setDatePickerDate(year, month, day);

                String gotoCurrentDateString = getString(R.string.goto_current_year_info_string);
                Toast.makeText(getContext(), gotoCurrentDateString, Toast.LENGTH_SHORT).show();

                return true;
            }
        });
    }

    /**
     * Acts only when the year changes; month and day alone never move the pager.
     */
    @Override
    public void setDatePickerDate(int year, int month, int day) {
        Calendar selectedDate = mAppContext.copySelectedDate();
        int currentYear = selectedDate.get(Calendar.YEAR);

        if (currentYear != year) {
            TimeZone timeZone = TimeZone.getTimeZone(mSettings.getOlsonTz());
            // The calendar starts at the current instant in the settings time zone, and set
            // replaces only year, month and day, keeping the time of day.
            GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance(timeZone);
            cal.set(year, month, day);
            mAppContext.setSelectedDate(cal);

            updateNavigationTitleDate();

            int currentPage = mViewPager.getCurrentItem();
            // Moves by the year difference without animation, e.g. from page 1203 to the current
            // year gives 1203 minus 3, which is 1200.
            mViewPager.setCurrentItem(currentPage + year - currentYear, false);
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPagerActivityCreatedAddon() {
        Festival festival = mEvent;
        String eventName = festival.name();
        long eventCode = festival.festivalCode;
        // Combines the constant name and the festival code, separated by "|".
        String fragmentTag = eventName + "|" + String.valueOf(eventCode);

        // The time format selector exists only for events outside EventRegistry.
        // updateLanvomexToolbar uses the same check, because it calls the selector created here.
        if (!EventRegistry.events.containsKey(mEvent)) {
            mTimeFormatSelector = new DpTimeFormatSelector(getContext());
            mTimeFormatSelector.setPagerFragment(this);
        }

        setYearNavigationActions();
        updateNavigationTitleDate();
        updateLanvomexToolbar();

        // In landscape the activity's own toolbar is hidden; the activity layout must contain
        // R.id.toolbar.
        if (mLandscapeFlag) {
            FragmentActivity activity = requireActivity();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
        }
    }

    public Festival getInputDataAstroFestival() {
        return mEvent;
    }

    private void moveToNextYear() {
        // Moving the pager triggers onPageSelected, which updates the selected date and the title.
        int currentYear = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentYear + 1);
    }

    private void moveToPreviousYear() {
        int currentYear = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentYear - 1);
    }

    private void updateNavigationTitleDate() {
        View view = requireView();
        TextView titleTextView = view.findViewById(R.id.textview_navi_date);

        Calendar calendar = mAppContext.copySelectedDate();
        // Shows only the selected year, with numerals localized for the app language.
        String yearDateString = Integer.toString(calendar.get(Calendar.YEAR));
        titleTextView.setText(mLocalizerUtils.localizeNumerals(yearDateString));
    }

    private void updateLanvomexToolbar() {
        if (!EventRegistry.events.containsKey(mEvent)) {
            FragmentActivity parentActivity = getActivity();
            View view = getView();
            // Passes the host activity and this fragment's root view so the selector can attach
            // its toolbar click listener.
            mTimeFormatSelector.setTimeFormatToolbarClickListener(parentActivity, view);
        }
    }

    private void setAstroFestival(Festival festival) {
        mEvent = festival;
    }

    /**
     * Static helpers let the anonymous listeners reach the private navigation methods through an
     * explicit pager reference.
     */
    public static void shiftToNextYear(DpEventMuhurtaPager pager) {
        pager.moveToNextYear();
    }

    public static void shiftToPreviousYear(DpEventMuhurtaPager pager) {
        pager.moveToPreviousYear();
    }

    public static void refreshNavigationTitle(DpEventMuhurtaPager pager) {
        pager.updateNavigationTitleDate();
    }
}
