package com.torbetra.core.views.prediction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.prediction.fragment.DpDailyPredictionHolder;
import com.torbetra.core.views.prediction.fragment.DpPredictionHolder;

import app.constants.Destination;

import app.date.CalendarState;

import java.util.Calendar;
import java.util.GregorianCalendar;

import recurrence.RecurrencePeriod;

/**
 * Pager adapter for {@link
 * com.torbetra.core.views.prediction.fragment.DpPredictionPager}. Pages are
 * rendered by {@link DpPredictionHolder}.
 */
public class DpPredictionPagerAdapter extends DpPagerAdapter {

    private RecurrencePeriod mPredictionContext;
    private Destination mFragmentViewTag;

    public DpPredictionPagerAdapter(DpPagerFragment fragment,
                                    CalendarState state, Context context) {
        super(fragment, state, context);
    }

    /**
     * Returns the start of the time period shown at the given page position.
     */
    private GregorianCalendar getAdjustedPageDateCalendar(int position) {
        // Set the calendar based on given page position.
        int pageShiftDelta;
        // Each page step moves one period of the prediction context. Daily and a null context step
        // by one day.
        final RecurrencePeriod mRecurrenceContext = mPredictionContext;
        if (RecurrencePeriod.kMonthly == mRecurrenceContext) {
            pageShiftDelta = Calendar.MONTH;
        } else if (RecurrencePeriod.kYearly == mRecurrenceContext) {
            pageShiftDelta = Calendar.YEAR;
        } else if (RecurrencePeriod.kWeekly == mRecurrenceContext) {
            pageShiftDelta = Calendar.WEEK_OF_MONTH;
        } else {
            pageShiftDelta = Calendar.DAY_OF_MONTH;
        }
        GregorianCalendar calendar = getPageGregorianCalendar(position, pageShiftDelta);

        // Now reconstruct the start of time period based on context.
        GregorianCalendar start = (GregorianCalendar) calendar.clone();
        // A clone is adjusted so the calendar returned for the position is left as is. Only the
        // date fields change, not the time of day.
        if (RecurrencePeriod.kMonthly == mPredictionContext) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if (RecurrencePeriod.kYearly == mPredictionContext) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.set(Calendar.MONTH, Calendar.JANUARY);
        } else if (RecurrencePeriod.kWeekly == mPredictionContext) {
            // DAY_OF_WEEK is 1 for Sunday. For example, a Wednesday (4) moves back 3 days to
            // Sunday, crossing month boundaries if needed.
            start.add(Calendar.DAY_OF_WEEK, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        }

        return start;
    }

    @Override
    public Fragment createFragment(int position) {

        // Create new prediction holder based on prediction context.
        GregorianCalendar pageDtCalendar = getAdjustedPageDateCalendar(position);
        // Only the daily context gets the daily holder. Both holder types are DpPredictionHolder,
        // so the casts below hold.
        if (RecurrencePeriod.kDaily == mPredictionContext) {
            mHolderFragment = DpDailyPredictionHolder.newInstance(mAppContext,
                            pageDtCalendar, position);
        } else {
            mHolderFragment = DpPredictionHolder.newInstance(mAppContext,
                    pageDtCalendar, position);
        }
        ((DpPredictionHolder) mHolderFragment).setFragmentViewTag(mFragmentViewTag);
        ((DpPredictionHolder) mHolderFragment).setPredictionContext(mPredictionContext);

        return super.createFragment(position);
    }

    @Override
    public int getItemCount() {
        // The pager always has exactly three pages: the previous, current and next period.
        return 3;
    }

    /**
     * Sets the view tag for the prediction fragment. This tag is passed on to
     * the prediction fragments, which then use it for logic execution and view
     * rendering.
     */
    @Override
    public void setFragmentViewTag(Destination fragmentViewTag) {
        // Must be set before createFragment runs, because every new holder copies it.
        mFragmentViewTag = fragmentViewTag;
    }

    /**
     * Sets the context for the prediction. Prediction logic depends on this.
     */
    public void setPredictionContext(RecurrencePeriod predictionContext) {
        // Must be set before createFragment runs. A null context produces day steps and a generic
        // holder.
        mPredictionContext = predictionContext;
    }
}
