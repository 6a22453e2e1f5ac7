/*
 * Shows one page per year in a ViewPager2 and keeps the pager position, the app context's selected
 * date and the year title in step. Page index 1200 is today's year, which matches a first page
 * date 1200 years before today and a shift of one year per page. Previous and next taps and date
 * picker input move the pager, and the page-change callback then writes the page's date into the
 * selected date and refreshes the title. A long click on the title jumps back to the current year.
 */
package com.torbetra.core.views.common.fragment;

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
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.google.android.gms.internal.ads.yw;

import app.constants.Destination;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DpRecycleViewsYearlyPager extends DpPagerFragment {
  /**
   * Forwarded to the adapter in setViewPagerAdapter, so setFragmentViewTag must run before that or
   * the adapter receives null.
   */
  private Destination mFragmentViewTag;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View interMuhurtaView = inflater.inflate(R.layout.content_recycle_list_pager_fragment, container, false);
      return interMuhurtaView;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Both menus are inflated into the same Menu, and the reminder item is then forced visible;
    // the null check covers a menu that lacks it.
    inflater.inflate(R.menu.drik_lanvomex_date_options, menu);
    inflater.inflate(R.menu.drik_lanvomex_reminder_options, menu);

    MenuItem remindersMenuItem = menu.findItem(R.id.action_event_reminders_list);
    if (remindersMenuItem != null) {
      remindersMenuItem.setVisible(true);
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  public DpPagerAdapter getRecycleListPagerAdapter() {
    return null;
  }

  @Override
  public int currentPageIndex() {
    Calendar currentGregCal = mAppContext.copySelectedDate();
    int currentYear = currentGregCal.get(Calendar.YEAR);

    GregorianCalendar todayGregCal = mAppContext.copyCurrentDate();
    int todayYear = todayGregCal.get(Calendar.YEAR);

    int yearIndexOffset = 100;
    // Today's year maps to 1200 (100 + 0 + 1100); a selected year two after today gives 1202, and
    // one three before gives 1197.
    return yearIndexOffset + (currentYear - todayYear) + 1100;
  }

  @Override
  public int getPageShiftDelta() {
    return 1;
  }

  @Override
  public GregorianCalendar getFirstPageDate() {
    GregorianCalendar firstPageDate = mAppContext.copyCurrentDate();
    // Page 0 lies 1200 years back, so page 1200 lands on today's year, consistent with
    // currentPageIndex.
    firstPageDate.add(Calendar.YEAR, -1200);

    return firstPageDate;
  }

  /**
   * Post a message to handle the change of date after midnight even if the application is running.
   */
  public void handleMidnightSwitchOver() {
    // The message built from this string is delivered to peers through mPostman.
    ArrayList midnightSwitchMsg = yw.s("mid-night-switch");
    mPostman.deliverPostToPeers(midnightSwitchMsg);
  }

  @Override
  public void setPagerActivityCreatedAddon() {
    // In landscape the activity toolbar is hidden; navigation is wired before the title is set
    // from the selected date.
    if (mLandscapeFlag) {
      Toolbar toolbar = (Toolbar)this.requireActivity().findViewById(R.id.toolbar);
      toolbar.setVisibility(View.GONE);
    }

    setYearNavigationActions();
    updateNavigationTitleDate();
  }

  @Override
  public void setViewPagerAdapter() {
    // super runs first; the pager and adapter fields are then assigned here, and the tag reaches
    // the adapter before it is attached.
    super.setViewPagerAdapter();

    mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
    mPagerAdapter = getRecycleListPagerAdapter();
    mPagerAdapter.setFragmentViewTag(mFragmentViewTag);

    mViewPager.setAdapter(mPagerAdapter);
  }

  /**
   * Set the actions related to year navigation.
   */
  public void setYearNavigationActions() {
    RelativeLayout itemViewLayout;
    StateListDrawable imageResId;
    ImageView itemView;
    View.OnClickListener clickListener;

    itemViewLayout = requireView().findViewById(R.id.layout_navi_previous);
    itemView = requireView().findViewById(R.id.imageview_navi_previous);
    itemView.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_left_arrow));
    // A background is fetched for each view rather than shared, since one StateListDrawable
    // instance holds a single pressed state.
    imageResId = mThemeUtils.getNavigationDateBackground();
    itemViewLayout.setBackground(imageResId);
    clickListener = (view) -> moveToPreviousYear();
    itemViewLayout.setOnClickListener(clickListener);

    itemViewLayout = requireView().findViewById(R.id.layout_navi_next);
    itemView = requireView().findViewById(R.id.imageview_navi_next);
    itemView.setImageDrawable(mThemeUtils.getNavigationIconDrawable(R.mipmap.navi_right_arrow));
    imageResId = mThemeUtils.getNavigationDateBackground();
    itemViewLayout.setBackground(imageResId);
    clickListener = (view) -> moveToNextYear();
    itemViewLayout.setOnClickListener(clickListener);

    TextView itemViewText = requireView().findViewById(R.id.textview_navi_date);
    imageResId = mThemeUtils.getNavigationDateBackground();
    itemViewText.setBackground(imageResId);
    itemViewText.setOnLongClickListener(this::handleCurrentYearLongClick);
  }

  @Override
  public void setPageSelectedAction() {
    // Captured once for the callback; it is 1 here, so each page is one year.
    int shiftDeltaDays = getPageShiftDelta();

    mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        GregorianCalendar pageDate =
            mPagerAdapter.getPageGregorianCalendar(position, shiftDeltaDays);

        // The adapter's date for the page becomes the app-wide selected date before the title
        // reads it back.
        mAppContext.setSelectedDate(pageDate);
        mViewPager.setCurrentItem(position);
        updateNavigationTitleDate();
      }

      @Override
      public void onPageScrollStateChanged(int state) {}
    });
  }

  /**
   * Update the navigation title with the date.
   */
  public void updateNavigationTitleDate() {
    TextView title = requireView().findViewById(R.id.textview_navi_date);

    Calendar pageDate = mAppContext.copySelectedDate();
    int year = pageDate.get(Calendar.YEAR);
    String title_str = Integer.toString(year);

    title_str = mLocalizerUtils.localizeNumerals(title_str);
    title.setText(title_str);
  }

  public void moveToNextYear() {
    int currentPageIndex = mViewPager.getCurrentItem();
    // Jumps without animation; ViewPager2 clamps the index to the adapter's range, and the
    // resulting page change runs onPageSelected, which updates the date and the title.
    mViewPager.setCurrentItem(currentPageIndex + 1, false);
  }

  public void moveToPreviousYear() {
    int currentPageIndex = mViewPager.getCurrentItem();
    mViewPager.setCurrentItem(currentPageIndex - 1, false);
  }

  @Override
  public void setDatePickerDate(int year, int month, int day) {
    // Handling year co-ordinates
    Calendar currentYearDate = mAppContext.copySelectedDate();
    int currentYear = currentYearDate.get(Calendar.YEAR);

    // Only the year matters here: a date in the already selected year returns without changing the
    // selected day or month.
    if (currentYear == year) {
      return;
    }

    // If the requested year differs from the selected date's year,
    // the pager is moved by the difference in years.
    GregorianCalendar pageDate =
        (GregorianCalendar)Calendar.getInstance(TimeZone.getTimeZone(mSettings.getOlsonTz()));
    // month is zero-based as in Calendar.MONTH, and the time-of-day fields keep the current time
    // in the settings' Olson zone.
    pageDate.set(year, month, day);

    mAppContext.setSelectedDate(pageDate);

    updateNavigationTitleDate();

    int currentPageIndex = mViewPager.getCurrentItem();
    // The pager moves by the year difference, e.g. from page 1200 to page 1197 for a year three
    // before the selected one; with the page callback registered, onPageSelected then replaces the
    // selected date with the adapter's date for that page.
    mViewPager.setCurrentItem(currentPageIndex + (year - currentYear), false);

    mPagerAdapter.notifyDataSetChanged();
  }

  /**
   * Static entry point of the current-year long click, for LongClickRouter.
   */
  public static boolean onCurrentYearLongClick(DpRecycleViewsYearlyPager pager, View view) {
    return pager.handleCurrentYearLongClick(view);
  }

  private boolean handleCurrentYearLongClick(View view) {
    GregorianCalendar toDate = mAppContext.copyCurrentDate();
    int date = toDate.get(Calendar.DATE);
    int month = toDate.get(Calendar.MONTH);
    int year = toDate.get(Calendar.YEAR);

    // This runs even when today's year is already shown; setDatePickerDate then returns early, but
    // the toast below still appears.
    setDatePickerDate(year, month, date);

    String infoText = getString(R.string.goto_current_year_info_string);

    Toast toast = Toast.makeText(getContext(), infoText, Toast.LENGTH_SHORT);
    toast.show();

    // Returning true consumes the long click, so no ordinary click follows.
    return true;
  }

  /**
   * @param fragmentViewTag the fragmentViewTag to set
   */
  public void setFragmentViewTag(Destination fragmentViewTag) {
    this.mFragmentViewTag = fragmentViewTag;
  }
}
