/*
 * Hosts the month grid pages in a ViewPager2, one page per month, with page 1200 holding the
 * current month and page 0 the month 1200 months before it. It maps the selected date to a page
 * index, moves the pager when the date picker picks another month, and tells the pages about focus
 * changes and the midnight switch through peer posts. It also sets up the grid toolbar and its
 * menus, and opens the month roster dialog.
 */
package com.torbetra.core.views.grid.fragment;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.date.CalendarState;
import app.roster.RosterDialogFragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.grid.adapter.DpGridPagerAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DpGridPager
  extends DpPagerFragment
{
  /**
   * The calendar state is set before the fragment is returned, since the page index and the first
   * page date both read it.
   */
  public static DpGridPager newInstance(CalendarState calendarState)
  {
    DpGridPager localDpGridPager = new DpGridPager();
    localDpGridPager.setAppContext(calendarState);
    return localDpGridPager;
  }
  
  @Override
  public int currentPageIndex()
  {
    Calendar localCalendar = mAppContext.copySelectedDate();
    int i = localCalendar.get(1);
    int j = localCalendar.get(2);
    GregorianCalendar localGregorianCalendar = mAppContext.copyCurrentDate();
    // Index is 1200 plus the month difference from the current date. For example, if the current
    // month is 5 and the selected date is month 2 of the following year, the index is 12 + (2 - 5)
    // + 1200 = 1209.
    return (i - localGregorianCalendar.get(1)) * 12 + (j - localGregorianCalendar.get(2)) + 1200;
  }
  
  @Override
  public GregorianCalendar getFirstPageDate()
  {
    GregorianCalendar localGregorianCalendar = mAppContext.copyCurrentDate();
    // Starting 1200 months back means page 0 holds that month, matching the 1200 offset in
    // currentPageIndex.
    localGregorianCalendar.add(2, -1200);
    return localGregorianCalendar;
  }
  
  @Override
  public int getPageShiftDelta()
  {
    return 2;
  }
  
  public void handleMidnightSwitchOver()
  {
    // The tag matches the one DpGridHolder.handlePostReceived checks for before it calls
    // handleMidnightSwitchOver.
    ArrayList localArrayList = yw.s("mid-night-switch");
    mPostman.deliverPostToPeers(localArrayList);
  }
  
  @Override
  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    // Both menus are inflated before handleLanvomexToolbarMenuItem so that the items it handles
    // already exist.
    paramMenuInflater.inflate(R.menu.drik_lanvomex_date_options, paramMenu);
    paramMenuInflater.inflate(R.menu.drik_lanvomex_toolbar_option, paramMenu);
    paramMenuInflater.inflate(R.menu.drik_grid_roster_option, paramMenu);
    handleLanvomexToolbarMenuItem(paramMenu);
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.action_month_roster)
    {
      showPlannerRoster(mAppContext);
      return true;
    }
    // Any other item goes to the superclass, and this method then returns false.
    super.onOptionsItemSelected(paramMenuItem);
    return false;
  }
  
  @Override
  public void setDatePickerDate(int paramInt1, int paramInt2, int paramInt3)
  {
    // The picked date is built in the configured Olson time zone, with the month argument 0-based
    // as Calendar.set expects.
    GregorianCalendar localGregorianCalendar = (GregorianCalendar)Calendar.getInstance(TimeZone.getTimeZone(mSettings.getOlsonTz()));
    localGregorianCalendar.set(paramInt1, paramInt2, paramInt3);
    Calendar localCalendar = mAppContext.copySelectedDate();
    int i = localCalendar.get(1);
    int j = localCalendar.get(2);
    int k = localCalendar.get(5);
    // Month distance to the picked date, and a rough day distance derived from it
    int monthDelta = (paramInt1 - i) * 12 + (paramInt2 - j);
    // The day distance is used only when the month is unchanged. For example, a selected day of 15
    // and a picked day of 3 in the same month give a dayDelta of -12, so the focus moves without a
    // page change.
    int dayDelta = monthDelta * 30 + (paramInt3 - k);
    // Picking the same day in the same month leaves both deltas at 0, so nothing happens.
    if ((monthDelta == 0) && (dayDelta != 0))
    {
      mAppContext.setSelectedDate(localGregorianCalendar);
      ArrayList<Object> localArrayList = new ArrayList<>();
      localArrayList.add("grid-cell-focus-changed");
      localArrayList.add(String.valueOf(paramInt3));
      mPostman.deliverPostToPeers(localArrayList);
      return;
    }
    if (monthDelta != 0)
    {
      mAppContext.setSelectedDate(localGregorianCalendar);
      ArrayList<Object> localArrayList = new ArrayList<>();
      localArrayList.add("grid-cell-focus-changed");
      localArrayList.add(String.valueOf(paramInt3));
      mPostman.deliverPostToPeers(localArrayList);
      // The pager moves by the month distance. For example, a selected month of 10 and a picked
      // month of 1 in the next year give a monthDelta of 12 + (1 - 10) = 3, so the pager moves
      // three pages forward.
      int n = mViewPager.getCurrentItem();
      mViewPager.setCurrentItem(n + monthDelta, false);
    }
  }
  
  @Override
  public void setPagerActivityCreatedAddon()
  {
    initializeToolbar();
    mLanvomexToolbar.createGridToolbar(requireView());
    // In landscape both the activity toolbar and the lanvomex toolbar are hidden.
    if (mLandscapeFlag)
    {
      ((Toolbar)requireActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
      mLanvomexToolbar.hideToolbar();
    }
  }
  
  @Override
  public void setViewPagerAdapter()
  {
    super.setViewPagerAdapter();
    mViewPager = ((ViewPager2)requireView().findViewById(R.id.view_pager_fragment_holder));
    // The adapter is kept in mPagerAdapter and set on the pager found in this fragment's view.
    DpGridPagerAdapter localDpGridPagerAdapter = (DpGridPagerAdapter)(mPagerAdapter = new DpGridPagerAdapter(this, mAppContext, getContext()));
    mViewPager.setAdapter(localDpGridPagerAdapter);
  }
  
  public void showPlannerRoster(CalendarState paramCalendarState)
  {
    FragmentActivity localFragmentActivity = (DpActivity)requireContext();
    FragmentManager localFragmentManager = localFragmentActivity.getSupportFragmentManager();
    FragmentTransaction localBackStackRecord = localFragmentManager.beginTransaction();
    // Any dialog already shown under the same tag is removed in the same transaction, so only one
    // is on screen at a time.
    Fragment localFragment = localFragmentActivity.getSupportFragmentManager().findFragmentByTag("dialog");
    if (localFragment != null) {
      localBackStackRecord.remove(localFragment);
    }
    // With the back stack entry, Back dismisses the roster dialog.
    localBackStackRecord.addToBackStack(null);
    Context localContext = getContext();
    RosterDialogFragment localRosterDialogFragment = new RosterDialogFragment();
    localRosterDialogFragment.calendarProvider = paramCalendarState;
    localRosterDialogFragment.context = localContext;
    // show commits the transaction, which holds both the removal and the new dialog.
    localRosterDialogFragment.show(localBackStackRecord, "dialog");
  }
}
