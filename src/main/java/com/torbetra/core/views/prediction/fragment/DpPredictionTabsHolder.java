package com.torbetra.core.views.prediction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbetra.core.R;
import recurrence.RecurrencePeriod;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.google.android.material.tabs.TabLayout;

import app.constants.Destination;

import java.util.Objects;

import app.date.CalendarState;

/**
 * Hosts the daily, weekly, monthly and yearly tab strip. Each change of prediction context swaps a
 * DpPredictionPager into R.id.layout_content_frame_inner.
 */
public class DpPredictionTabsHolder extends DpFragment {
  private CalendarState mAppContext;
  private Destination mFragmentViewTag;
  private RecurrencePeriod mPredictionContext;

  /**
   * Gets called at the very first to init the fragment configuration.
   *
   * @param drikAstroAppContext The app context
   * @param fragmentViewTag The view tag on the application
   * @return The DpPredictionTabsHolder
   */
  public static DpPredictionTabsHolder newInstance(CalendarState drikAstroAppContext, Destination fragmentViewTag) {
    // The app context and view tag are set on the instance directly, not through an arguments
    // bundle. Both are handed on to every pager this holder builds.
    DpPredictionTabsHolder fragment_instance = new DpPredictionTabsHolder();
    fragment_instance.setDrikAstroAppContext(drikAstroAppContext);
    fragment_instance.setFragmentViewTag(fragmentViewTag);
    return fragment_instance;
  }

  /**
   * Reads the prediction context from the settings; the view the app state points to overrides
   * it.
   */
  private void populatePredictionContext() {
    mPredictionContext = RecurrencePeriod.fromLabel(mSettings.getPredictionContext());

    // Launch targets 1 to 4 stand for the daily, weekly, monthly and yearly predictions
    switch (mParentActivity.getAppStateMngr().state.predictionContext.ordinal()) {
      case 1:
        mPredictionContext = RecurrencePeriod.kDaily;
        break;

      case 2:
        mPredictionContext = RecurrencePeriod.kWeekly;
        break;

      case 3:
        mPredictionContext = RecurrencePeriod.kMonthly;
        break;

      case 4:
        mPredictionContext = RecurrencePeriod.kYearly;
        break;

      default:
        break;
    }
  }

  /**
   * Positions must match the order in which setTabsForPredictionSwitch adds the tabs, and the
   * mapping in onTabSelected. Any other context yields -1; getTabAt then returns null and
   * requireNonNull below throws.
   */
  public int getTabPosition() {
    switch (mPredictionContext) {
      case kDaily:
        return 0;
      case kWeekly:
        return 1;
      case kMonthly:
        return 2;
      case kYearly:
        return 3;
      default:
        return -1;
    }
  }

  /** Inflates the layout holding the prediction tabs. */
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.content_prediction_tabs_holder, container, false);
  }

  /**
   * Abstract callback function for post layout creation.
   *
   * @param view The newly created view.
   * @param savedInstanceState The state bundle.
   */
  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: the context must be resolved before the pager is built from it and before the
    // tab position is derived from it.
    populatePredictionContext();
    populateTabsFragment();
    setTabsForPredictionSwitch();
  }

  /** Loads the prediction pager for the current prediction context. */
  public void populateTabsFragment() {
    Fragment predictionPagerFragment =
        DpPredictionPager.newInstance(mAppContext, mFragmentViewTag, mPredictionContext);
    // The tag is always the same, so each call replaces the previous pager instead of stacking
    // another one.
    takeActionOnSelectedItem(predictionPagerFragment,
        "kFragmentRashiPrediction");
  }

  /**
   * Sets the app context.
   *
   * @param drikAstroAppContext Set Application Context.
   */
  public void setDrikAstroAppContext(CalendarState drikAstroAppContext) {
    mAppContext = drikAstroAppContext;
  }

  /**
   * Set calling view tag
   *
   * @param fragmentViewTag - set calling view context.
   */
  public void setFragmentViewTag(Destination fragmentViewTag) {
    mFragmentViewTag = fragmentViewTag;
  }

  /** Sets and adds the layout specific tab items and callbacks. */
  public void setTabsForPredictionSwitch() {
    View parentView = requireView();
    TabLayout tabLayout = parentView.findViewById(R.id.tab_layout_prediction_switcher);
    String dailyString = getString(R.string.prediction_tab_layout_daily_string);
    String weeklyString = getString(R.string.prediction_tab_layout_weekly_string);
    String monthlyString = getString(R.string.prediction_tab_layout_monthly_string);
    String yearlyString = getString(R.string.prediction_tab_layout_yearly_string);

    TabLayout.Tab dailyTab = tabLayout.newTab();
    dailyTab.setText(dailyString);
    tabLayout.addTab(dailyTab);

    TabLayout.Tab weeklyTab = tabLayout.newTab();
    weeklyTab.setText(weeklyString);
    tabLayout.addTab(weeklyTab);

    TabLayout.Tab monthlyTab = tabLayout.newTab();
    monthlyTab.setText(monthlyString);
    tabLayout.addTab(monthlyTab);

    TabLayout.Tab yearlyTab = tabLayout.newTab();
    yearlyTab.setText(yearlyString);
    tabLayout.addTab(yearlyTab);

    // TabLayout already selects the first tab added; this moves the selection to the stored
    // context. It runs before the listener is attached, so it neither reloads the pager nor writes
    // settings again.
    final TabLayout.Tab tab = tabLayout.getTabAt((getTabPosition()));
    Objects.requireNonNull(tab).select(); // select the fragment type selected in settings

    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(@NonNull TabLayout.Tab tab) {
            switch (tab.getPosition()) {
              case 0:
                mPredictionContext = RecurrencePeriod.kDaily;
                break;
              case 1:
                mPredictionContext = RecurrencePeriod.kWeekly;
                break;
              case 2:
                mPredictionContext = RecurrencePeriod.kMonthly;
                break;
              case 3:
                mPredictionContext = RecurrencePeriod.kYearly;
                break;
              default:
                break;
            }
            // Persisting the choice makes the next opening start on this tab when no launch target
            // overrides it.
            mSettings.setPredictionContext(mPredictionContext.label);
            // Reset before the new pager is built, since the pager is created from mAppContext.
            mAppContext.selectedIndex = -1;
            populateTabsFragment();
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
  }

  public void takeActionOnSelectedItem(Fragment selectedFragment, String kDpPrediction) {
    FragmentManager fragmentMngr = getChildFragmentManager();

    // Create transaction to begin
    FragmentTransaction transactionMngr = fragmentMngr.beginTransaction();

    // Get the selected fragment container view;
    int selected_fragment_id = R.id.layout_content_frame_inner;

    // Replace the container content with the new fragment
    transactionMngr.replace(selected_fragment_id, selectedFragment, kDpPrediction);
    transactionMngr.commit();
    // Runs the commit at once, so the new pager is attached when this method returns rather than
    // on a later frame.
    fragmentMngr.executePendingTransactions();
  }
}
