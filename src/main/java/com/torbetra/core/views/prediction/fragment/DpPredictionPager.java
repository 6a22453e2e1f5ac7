package com.torbetra.core.views.prediction.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.prediction.adapter.DpPredictionPagerAdapter;

import app.constants.Destination;

import app.date.CalendarState;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Calendar;
import java.util.GregorianCalendar;

import recurrence.RecurrencePeriod;

/**
 * Pager master fragment for displaying predictions corresponding to a
 * particular recurrence period.
 */
public class DpPredictionPager extends DpPagerFragment {
    /**
     * Variable for keeping track of prediction context.
     */
    private RecurrencePeriod mPredictionContext;

    /**
     * Variable for keeping track of which Rashi/combination is selected.
     */
    private Destination mFragmentViewTag;

    /**
     * Creates a new instance of the fragment and sets the given parameters on
     * the returned object.
     *
     * @param state             the astro app context from the root {@link
     *                          com.torbetra.core.views.activity.base.DpActivity}
     * @param fragmentViewTag   the calling Rashi/combination string selected by
     *                          the user
     * @param predictionContext the recurrence period for prediction
     * @return a master fragment for prediction display logic
     */
    public static DpPredictionPager newInstance(CalendarState state,
                                                           Destination fragmentViewTag,
                                                           RecurrencePeriod predictionContext) {
        // These values are only consumed in setViewPagerAdapter, so they must be set before the
        // view is created.
        DpPredictionPager masterFragment = new DpPredictionPager();
        masterFragment.setAppContext(state);
        masterFragment.setFragmentViewTag(fragmentViewTag);
        masterFragment.setPredictionContext(predictionContext);
        return masterFragment;
    }

    /**
     * Returns the saved page index, or 1 if no page has been selected.
     */
    @Override
    public int currentPageIndex() {
        // -1 means no page has been chosen yet. Page 1 is the middle of the three pages, which
        // shows the current period.
        int index = mAppContext.selectedIndex;
        if (-1 == index) index = 1;
        return index;
    }

    /**
     * Returns the calendar date corresponding to the first page.
     *
     * @return date for the first page of fragment view pager
     */
    @Override
    public GregorianCalendar getFirstPageDate() {
        // Page 0 is one period before now in the app's time zone, so page 1 falls on the current
        // period.
        GregorianCalendar date =
                (GregorianCalendar) Calendar.getInstance(mAppContext.timeZone);
        // Sunday-first weeks match the adapter's weekly start, which steps back to DAY_OF_WEEK 1,
        // Sunday.
        date.setFirstDayOfWeek(Calendar.SUNDAY);
        int calendarField = Calendar.DAY_OF_MONTH;
        if (RecurrencePeriod.kMonthly == mPredictionContext) {
            calendarField = Calendar.MONTH;
        } else if (RecurrencePeriod.kYearly == mPredictionContext) {
            calendarField = Calendar.YEAR;
        } else if (RecurrencePeriod.kWeekly == mPredictionContext) {
            calendarField = Calendar.WEEK_OF_MONTH;
        }
        // Calendar.add pins the day to the target month's length. For example, monthly from 31
        // March gives 28 or 29 February, and weekly moves back 7 days.
        date.add(calendarField, -1);
        return date;
    }

    /**
     * Returns the shift in pages used by the pager.
     */
    @Override
    public int getPageShiftDelta() {
        return 5;
    }

    /**
     * Default implementation of onCreateView method. Inflates fragment content
     * layout.
     *
     * @param inflater           the {@link LayoutInflater} object to inflate
     *                           the {@link android.view.View}s and inject them
     *                           into the container
     * @param container          the parent view in which this fragment's UI
     *                           should be created
     * @param savedInstanceState saved state bundle
     * @return created content view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.content_prediction_pager_fragment,
                container, false);
        return rootView;
    }

    /**
     * Sets the page expansion animation for toolbar title. Empty, as no
     * animation is used.
     */
    @Override
    public void setPageExpansionAnimation() {
        return;
    }

    /**
     * Sets the action to be taken when a page has been selected in the
     * view pager.
     */
    @Override
    public void setPageSelectedAction() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selection so currentPageIndex restores it when the pager is rebuilt.
                mAppContext.selectedIndex = position;
                mViewPager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Additional setup to be done in landscape orientation: hides the toolbar.
     */
    @Override
    public void setPagerActivityCreatedAddon() {
        // Only in landscape. The activity layout must contain R.id.toolbar, or the next call
        // throws NullPointerException.
        if (mLandscapeFlag) {
            Activity appActivity = requireActivity();
            // Hide the parent activity views.
            Toolbar toolbar = (Toolbar) appActivity.findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the view tag for the prediction fragment. This tag is passed on to
     * the prediction fragments, which then use it for logic execution and view
     * rendering.
     */
    public void setFragmentViewTag(Destination fragmentViewTag) {
        mFragmentViewTag = fragmentViewTag;
    }

    /**
     * Sets the context for the prediction. Prediction logic depends on this.
     */
    public void setPredictionContext(RecurrencePeriod predictionContext) {
        mPredictionContext = predictionContext;
    }

    /**
     * Sets the view pager and pager adapter. In this case, it will set
     * {@link DpPredictionPagerAdapter}.
     */
    @Override
    public void setViewPagerAdapter() {
        // Set the view pager fields.
        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);

        // Set the event pager adapter.
        mPagerAdapter = new DpPredictionPagerAdapter(this, mAppContext,
                getContext());
        DpPredictionPagerAdapter predictionPagerAdapter =
                (DpPredictionPagerAdapter) mPagerAdapter;
        // Both values must reach the adapter before setAdapter, because createFragment reads them
        // for every page.
        predictionPagerAdapter.setFragmentViewTag(mFragmentViewTag);
        predictionPagerAdapter.setPredictionContext(mPredictionContext);

        mViewPager.setAdapter(mPagerAdapter);
    }
}
