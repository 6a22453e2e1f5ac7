package com.torbetra.core.views.dainika_muhurta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.dainika_muhurta.utils.DpDainikaMuhurtaUtils;
import com.torbetra.core.views.pancha_pakshi.utils.DpPanchaPakshiUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.welroro.MuhurtaType;

/**
 * The running muhurta of a daily muhurta pager. It finds the slot running now (through
 * DpDainikaMuhurtaRunningUtils), shows it in a bar above the pages, and when the slot ends tells
 * the pages to move their mark on: "running-muhurta-expired", or at the end of the Hindu day the
 * sunrise variant with the new day's date. A tap on the bar moves the pager to that day.
 */
public class DpDainikaMuhurtaRunningMngr {
    private final DpRecycleViewsDailyPager mPager;
    private final DpDainikaMuhurtaRunningUtils mRunningUtils;
    private final DpDainikaMuhurtaUtils mMuhurtaUtils;
    private final Handler mHandler;
    private final DainikaMuhurtaRunnable mSlotEndRefresher;

    public DpDainikaMuhurtaRunningMngr(DpRecycleViewsDailyPager pager) {
        mPager = pager;
        Context context = pager.requireContext();
        mRunningUtils = new DpDainikaMuhurtaRunningUtils(context, pager.getAppContext());
        mMuhurtaUtils = new DpDainikaMuhurtaUtils(context);
        mHandler = new Handler(Looper.getMainLooper());
        mSlotEndRefresher = new DainikaMuhurtaRunnable(this);
    }

    /**
     * Shows the running slot and arms the refresh for its end. The slots are queried once per
     * Hindu day; a pager with no muhurta service (the balama pagers) has nothing running.
     */
    public void displayRunningMuhurta() {
        MuhurtaType muhurtaService = mPager.getMuhurtaService();
        if (MuhurtaType.kMuhurtaNone == muhurtaService) {
            return;
        }
        mHandler.removeCallbacks(mSlotEndRefresher);
        mRunningUtils.setMuhurtaService(muhurtaService);

        if (-1 == mRunningUtils.getRunningMuhurtaIndex()) {
            mRunningUtils.setMuhurtaDisplayDate();
            // No slot of the display date runs now: the next Hindu day has begun.
            if (mRunningUtils.getRunningEventMuhurtaRawData(muhurtaService)) {
                mRunningUtils.handleMuhurtaDayCrossOverAtSunrise();
                if (mRunningUtils.getRunningEventMuhurtaRawData(muhurtaService)) {
                    return;
                }
            }
        }

        showRunningMuhurta(muhurtaService);
        mHandler.postDelayed(mSlotEndRefresher,
                Math.max(0L, mRunningUtils.getRemainingTimeInMilliSeconds()));
    }

    /**
     * The device date or time changed: the running slot is looked up again.
     */
    public void resetMuhurtaApp() {
        mHandler.removeCallbacks(mSlotEndRefresher);
        mRunningUtils.resetRunningMuhurtaData();
        displayRunningMuhurta();
    }

    public void onDestroy() {
        mHandler.removeCallbacks(mSlotEndRefresher);
    }

    /**
     * The running slot has ended: the next one runs, or after the day's last slot the next Hindu
     * day begins.
     */
    public static void refreshRunningMuhurta(DpDainikaMuhurtaRunningMngr mngr) {
        DpDainikaMuhurtaRunningUtils runningUtils = mngr.mRunningUtils;
        runningUtils.moveRunningMuhurtaIndex();
        if (runningUtils.getRunningMuhurtaIndex() < runningUtils.getTotalMuhurtaSlots()) {
            mngr.mPager.handleMuhurtaSlotChange();
        } else {
            runningUtils.handleMuhurtaDayCrossOverAtSunrise();
            mngr.mPager.handleMuhurtaSlotChangeOnSunrise(runningUtils.getCurrentHinduDtCalendar());
        }
        mngr.displayRunningMuhurta();
    }

    /**
     * A tap on the running muhurta bar: the pager moves to the slot's Hindu day and the time left
     * in the slot is shown.
     */
    public static void handleMuhurtaClick(DpDainikaMuhurtaRunningMngr mngr,
            GregorianCalendar calendar, int index, View view) {
        mngr.mPager.setDatePickerDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (index == mngr.mRunningUtils.getRunningMuhurtaIndex()) {
            String remaining = mngr.mMuhurtaUtils.convertMilliSecToHHMMSS(
                    mngr.mRunningUtils.getRemainingTimeInMilliSeconds());
            Toast.makeText(view.getContext(),
                    view.getContext().getString(R.string.running_muhurta_remaining_format, remaining),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void showRunningMuhurta(MuhurtaType muhurtaService) {
        ViewGroup pagerView = (ViewGroup) mPager.getView();
        if (null == pagerView) {
            return;
        }
        TextView runningMuhurtaBar = pagerView.findViewById(R.id.textview_running_muhurta);
        if (null == runningMuhurtaBar) {
            runningMuhurtaBar = (TextView) LayoutInflater.from(pagerView.getContext())
                    .inflate(R.layout.content_running_muhurta_bar, pagerView, false);
            // Below the date navigation, above the weekday tabs.
            pagerView.addView(runningMuhurtaBar, 1);
        }

        Context context = pagerView.getContext();
        DpDainikaMuhurtaListItem item = mRunningUtils.getCurrentMuhurtaItems();
        // Pancha pakshi slots carry the activity code, named by the pakshi table.
        String name = (MuhurtaType.kPanchaPakshi == muhurtaService)
                ? DpPanchaPakshiUtils.getPanchaPakshiLabel(context, item.getMuhurtaHexCode())
                : mMuhurtaUtils.getMuhurtaNameString(item);
        // The window is "dd/MM/yyyy HH:mm:ss;dd/MM/yyyy HH:mm:ss" in UTC.
        String[] window = item.getMuhurtaWindow().split(";");
        GregorianCalendar hinduDay = mRunningUtils.getCurrentHinduDtCalendar();
        String begin = mMuhurtaUtils.convertUniversalDtTiToStandardMoment(window[0].trim(), hinduDay);
        String end = mMuhurtaUtils.convertUniversalDtTiToStandardMoment(window[1].trim(), hinduDay);

        runningMuhurtaBar.setText(context.getString(R.string.running_muhurta_format, name, begin, end));
        runningMuhurtaBar.setVisibility(View.VISIBLE);
        runningMuhurtaBar.setOnClickListener(new DainikaMuhurtaClickListener(this,
                (GregorianCalendar) hinduDay.clone(), mRunningUtils.getRunningMuhurtaIndex()));
    }
}
