/*
 * Landscape version of the dorrotec pager: it builds four tabs over a ViewPager2, hides the
 * activity toolbar, and attaches its own spinner listeners before the base class adds its own.
 * initTabs must create the tabs before titles are set. attachTabMediator reads tabLayout and
 * mViewPager, so initTabs and setViewPagerAdapter must run before it.
 */
package dorrotec;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import post.PostObserver;

import app.dasha.TabSelectedAction;

import app.dorrotec.adapter.GrahaBhavaPagerAdapter;

import dorrotec.spinner.DivisionSelectionListener;
import dorrotec.spinner.DorrotecSpinnerController;
import dorrotec.spinner.GrahaSelectionListener;

import app.ui.dialog.DisplayConfig;

import java.util.HashMap;
import java.util.Objects;

public class LandscapeDorrotecFragment extends DorrotecPagerFragment {
  public final static int DEFAULT_TAB = 0;

  /**
   * Gives static access to the pager, which stays null until setViewPagerAdapter runs.
   */
  public static ViewPager2 getViewPager(LandscapeDorrotecFragment fragment) {
    return fragment.mViewPager;
  }

  @Override
  public final void setSpinnerListeners() {
    // The primary selector's second spinner gets graha selection and the secondary's gets division
    // selection. Each listener takes the display config from its own selector's fragment.
    DorrotecSpinnerController selector = primarySelector;
    DisplayConfig notifier = selector.fragment.displayConfig;
    Spinner spinner = selector.secondSpinner;
    spinner.setOnItemSelectedListener(new GrahaSelectionListener(selector, true, spinner, notifier));

    DorrotecSpinnerController secondSelector = secondarySelector;
    DisplayConfig secondNotifier = secondSelector.fragment.displayConfig;
    Spinner secondSpinner = secondSelector.secondSpinner;
    secondSpinner.setOnItemSelectedListener(new DivisionSelectionListener(secondSelector, secondSpinner, secondNotifier));

    // The base class's listeners are set after the landscape ones.
    super.setSpinnerListeners();
  }

  @Override
  public final void setTabTitles() {
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    super.setTabTitles();

    // getTabAt returns null for a missing index, and requireNonNull turns that into an immediate
    // NullPointerException. This relies on the four tabs added in initTabs.
    TabLayout.Tab tabItem = tabLayout.getTabAt(2);
    Objects.requireNonNull(tabItem);
    // Only tabs 2 and 3 are titled here.
    tabItem.setText(getTabTitle(2));

    tabItem = tabLayout.getTabAt(3);
    Objects.requireNonNull(tabItem);
    tabItem.setText(getTabTitle(3));
  }

  @Override
  public final void initTabs() {
    // requireView throws IllegalStateException if this runs before the fragment's view exists.
    TabLayout layout = (TabLayout) requireView().findViewById(R.id.tab_layout_graha_bhava_details_switcher);
    tabLayout = layout;

    // Four tabs; their titles are set in setTabTitles().
    layout.addTab(layout.newTab());
    tabLayout.addTab(tabLayout.newTab());
    tabLayout.addTab(tabLayout.newTab());
    tabLayout.addTab(tabLayout.newTab());

    // Titles are set right after the four tabs exist, since setTabTitles needs tabs 2 and 3.
    setTabTitles();
  }

  @Override
  public final void setDorrotecToolbar() {
    ((Toolbar) requireActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
    super.setDorrotecToolbar();
    toolbarHelper.hideToolbar();
  }

  @Override
  public final void setViewPagerAdapter() {
    mViewPager = (ViewPager2) requireView().findViewById(R.id.view_pager_planet_house_details_table);
    GrahaBhavaPagerAdapter adapter = new GrahaBhavaPagerAdapter(this, mAppContext, requireContext());
    // The adapter's dataHolder points back to this fragment.
    adapter.dataHolder = this;
    mPagerAdapter = adapter;
    mViewPager.setAdapter(adapter);
  }

  @Override
  public final void trackScreenView() {
    // The event map starts with the screen class, and the localized screen name is added before
    // logging.
    HashMap map = yw.t("screen_class", "DpLandscapeDorrotecPager");
    map.put("screen_name", getString(R.string.analytics_screen_dorrotec));
    AnalyticsLogger.logScreenView(requireActivity(), map);
  }

  @Override
  public final void onTabPageSelected(int position) { }

  @Override
  public final void attachTabMediator() {
    // The mediator keeps the tabs and pages in step, and the extra listener reacts to tab
    // selection.
    new TabLayoutMediator(tabLayout, mViewPager, new PostObserver(7, this)).attach();
    tabLayout.addOnTabSelectedListener(new TabSelectedAction(2, this));
  }
}
