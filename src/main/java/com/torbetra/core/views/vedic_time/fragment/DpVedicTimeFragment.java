package com.torbetra.core.views.vedic_time.fragment;

import app.astro.DorrotecData;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.date.CalendarState;
import app.date.DateFormatter;
import app.eventres.LanvomexResources;
import app.format.LorsanixEventUtils;
import app.welroro.DateTimeValue;
import app.widget.AnalyticsLogger;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import lanvomex.calendar.LanvomexCalendarHelper;

import timechange.TimeChangeMonitor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class DpVedicTimeFragment extends DpFragment {

    /************************* Class variables ******************************/
        // Display views.
    private TextView mHourTextView;
    private TextView mMinuteTextView;
    private TextView mSecondsTextView;
    private TextView mGhatiTextView;
    private TextView mPalaTextView;
    private TextView mVipalaTextView;
        // Utility classes.
    private DateFormatter mDtFormatter;
    private LanvomexCalendarHelper  mLanvomexUtils;
    private DaNativeInterface mNativeInterface;
    private TimeChangeMonitor       mDtTiUpdateUtils;
        // Java date classes.
    private SimpleDateFormat        mTimeSdf;
    private SimpleDateFormat        mTimeDateSdf;
    private GregorianCalendar       mCurrentDtCalendar;
    private GregorianCalendar       mHinduDtCalendar;
        // Application context.
    private CalendarState         mAppContext;
        // Utility variables
    private String[]                mGregMuhurtaTriplet;         // [0]: Sunrise, [1]: Sunset, [2]: NextSunrise.
    private String[]                mHinduMuhurtaTriplet;        // [0]: Hindu-Sunrise, [1]: Hindu-Sunset, [2]: Next-Hindu-Sunrise;
    private TimeZone                mOlsonTimezone;
    private int                     mHour = 0;
    private int                     mMinute = 0;
    private int                     mSecond = 0;
    private boolean                 mResetHourFlag;
    private boolean                 mResetMinuteFlag;
    private boolean                 mAtSwitchOver;
    private Timer                   mRunningGregTimer;
    private Timer                   mRunningVedicTimer;
    private TimerTask               mGregTickerTask;
    private TimerTask               mVedicTickerTask;
    private int                     mGhati;
    private int                     mPala;
    private int                     mVipala;            // One vipala is 1/60th of a pala.
    private long                    mSunriseInMilliSecs;
    private long                    mSunsetInMilliSecs;
    private long                    mNextSunriseInMilliSecs;
    private double                  mVipalaDayTick;
    private double                  mVipalaNightTick;
    private double                  mVipalaTick;
    private double                  mVipalaTimer;
    /**
     * TimerTask runs on the Timer's own thread, so ticks are posted to the main looper where the
     * TextViews may be changed.
     */
    private final Handler           mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Shows the values split on the previous tick, then recomputes the count from the
            // clock and splits it for the next one.
            refreshVedicTimer();
            updateVipalaTimer();
            initializeGhatiPalaVipala();
        }
    };


    @Override
    public View onCreateView(
        LayoutInflater      inflater,
            ViewGroup       container,
            Bundle          savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.content_vedic_time_fragment,
            container,
            false
        );
    }


    /*************************** Activity lifecycle **************************/

    @Override
    public void onDestroy() {
            // Cancel existing Timers and TimerTasks.
        if (mRunningVedicTimer != null) {
            mRunningVedicTimer.cancel();
        }
        if (mVedicTickerTask != null) {
            mVedicTickerTask.cancel();
        }
        if (mRunningGregTimer != null) {
            mRunningGregTimer.cancel();
        }
        if (mGregTickerTask != null) {
            mGregTickerTask.cancel();
        }

            // Stop monitoring time updates from device.
        if (mDtTiUpdateUtils != null && mDtTiUpdateUtils.receiverRegistered) {
            // Unregisters the receiver registered in onViewCreated.
            mDtTiUpdateUtils.activity.unregisterReceiver(mDtTiUpdateUtils.receiver);
        }

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        HashMap eventParamsMap = yw.t("screen_class", "DpVedicTimeFragment");
        eventParamsMap.put(
            "screen_name",
            getString(R.string.analytics_screen_vedic_time)
        );
        AnalyticsLogger.logScreenView(
            requireActivity(),
            eventParamsMap
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Initialise member variables.
        mVipalaTimer = 0;
        mResetMinuteFlag = true;
        mResetHourFlag = true;
        mVipalaNightTick = 0.0;
        mVipalaDayTick = 0.0;
        mVipalaTick = 0.0;
            // Monitor time updates from device.
        mDtTiUpdateUtils = new TimeChangeMonitor(mParentActivity);
        // The receiver is registered on the parent activity and is unregistered in onDestroy.
        mParentActivity.registerReceiver(mDtTiUpdateUtils.receiver, TimeChangeMonitor.timeFilter);
        mDtTiUpdateUtils.receiverRegistered = true;
            // Initialise time monitors.
        if (mRunningGregTimer != null) {
            mRunningGregTimer.cancel();
        }
        if (mRunningVedicTimer != null) {
            mRunningVedicTimer.cancel();
        }
        mRunningGregTimer = new Timer();
        mRunningVedicTimer = new Timer();
            // Initialise utils.
        mNativeInterface = new DaNativeInterface(getContext());
        mDtFormatter = new DateFormatter(getContext());
        mLanvomexUtils = new LanvomexCalendarHelper(getContext());

        mTimeSdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        mTimeDateSdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.US);
        // All parsing and formatting use the selected location's time zone, not the device's.
        mOlsonTimezone = TimeZone.getTimeZone(mSettings.getOlsonTz());
        mTimeSdf.setTimeZone(mOlsonTimezone);
        mTimeDateSdf.setTimeZone(mOlsonTimezone);

            // Initialise views.
        mHourTextView = requireView().findViewById(R.id.textview_gregorian_time_hour);
        mMinuteTextView = requireView().findViewById(R.id.textview_gregorian_time_minute);
        mSecondsTextView = requireView().findViewById(R.id.textview_gregorian_time_second);
        mGhatiTextView = requireView().findViewById(R.id.textview_vedic_time_ghati);
        mPalaTextView = requireView().findViewById(R.id.textview_vedic_time_pala);
        mVipalaTextView = requireView().findViewById(R.id.textview_vedic_time_vipala);

        String locationName = mLocalizerUtils.getLocationName(mSettings.getDpGeoId());
        TextView locTextView = requireView().findViewById(R.id.textview_location);
        locTextView.setText(locationName);

            // Build timer and start running.
        buildAndRunTimers();
    }

        // Cancels the running timers and builds fresh ones after a date or time update.
    public void resetTimersOnDateTimeUpdate() {
            // Cancel existing Timers and TimerTasks.
        if (mRunningVedicTimer != null) {
            // A cancelled java.util.Timer cannot schedule tasks again, so new Timers are created
            // below.
            mRunningVedicTimer.cancel();
        }
        if (mVedicTickerTask != null) {
            mVedicTickerTask.cancel();
        }
        if (mRunningGregTimer != null) {
            mRunningGregTimer.cancel();
        }
        if (mGregTickerTask != null) {
            mGregTickerTask.cancel();
        }
            // Reset class level flags.
        mResetHourFlag = true;
        mResetMinuteFlag = true;
            // Re-initialise timers and build fresh timers.
        mRunningGregTimer = new Timer();
        mRunningVedicTimer = new Timer();
        buildAndRunTimers();
    }

    /***********************  Private helper methods **************************/

    private void buildAndRunTimers() {
        // The order matters: the calendars and triplets must be set before the date views and the
        // timers read them.
        buildTimersDateCalendar();
        setCurrentGregorianDate();
        setCurrentLunarDate();
        setSunriseSunsetTimes();
        startGregorianTimer();
        startVedicTimer();
    }

        // Helper method to build date calendar objects the timers will use.
    private void buildTimersDateCalendar() {
            // Allocate objects.
        mAppContext = new CalendarState(getContext());
            // Update application context for current date.
        mCurrentDtCalendar = mAppContext.copyCurrentDate();
        mHinduDtCalendar = getCurrentHinduDtCalendar();
            // Compute Hindu and Gregorian day muhurta triplets.
        mHinduMuhurtaTriplet = mNativeInterface.getLanvomexCalendar(mHinduDtCalendar);
        // When both dates match, the triplet is copied instead of calling the native method a
        // second time.
        if (mCurrentDtCalendar.equals(mHinduDtCalendar)) {
            mGregMuhurtaTriplet = Arrays.copyOf(mHinduMuhurtaTriplet, mHinduMuhurtaTriplet.length);
        } else {
            mGregMuhurtaTriplet = mNativeInterface.getLanvomexCalendar(mCurrentDtCalendar);
        }
    }

        // Helper method to convert date time string to milliseconds.
    private long convertDateTimeIntoMilliSecs(String dateTimeStr) {
        long timeInMillis = 0;
        try {
            // Parses "HH:mm:ss dd/MM/yyyy" in the location's zone. On a parse failure this returns
            // 0.
            timeInMillis = mTimeDateSdf.parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }
        return timeInMillis;
    }

        // Helper method that calculates current Hindu date based on current calendar.
    private GregorianCalendar getCurrentHinduDtCalendar() {
        GregorianCalendar   calendar;

            // Get current calendar object.
        calendar = mAppContext.copyCurrentDate();

            // Get sunrise time as string in HH:MM:SS format.
        String sunriseTimeStr = mNativeInterface.getLanvomexString(calendar);

            // Convert sunrise time and current date to milliseconds.
        try {
            String dateStr = DateFormatter.formatDate(mAppContext.copyCurrentDate());
            long sunriseTimeInMilliSecs = mTimeDateSdf.parse(sunriseTimeStr + " " + dateStr).getTime();

                // Get current time.
            Calendar now = Calendar.getInstance(mOlsonTimezone);
            long nowTimeInMillis = now.getTimeInMillis();
                // Check if current time is before sunrise.
            if (nowTimeInMillis < sunriseTimeInMilliSecs) {
                    // Move back to the previous day.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }

        return calendar;
    }

        // Helper method to handle Ghati-Pala-Vipala timers at sunrise time.
    private void handleSunriseDaySwitchOver() {
            // Reset Ghati-Pala-Vipala values.
        mVipala = 0;
        mPala = 0;
        mGhati = 0;
            // Update lunar dates.
        mHinduDtCalendar = mCurrentDtCalendar;
        // Copied into a separate array so the Hindu triplet does not share the Gregorian one.
        mHinduMuhurtaTriplet = Arrays.copyOf(mGregMuhurtaTriplet, mGregMuhurtaTriplet.length);
            // Cancel and rebuild Vedic timers.
        mRunningVedicTimer.cancel();
        mVedicTickerTask.cancel();
        mRunningVedicTimer = new Timer();
        setCurrentLunarDate();
        startVedicTimer();
    }

        // Helper method to reset Ghati-Pala-Vipala timers at Sunset.
    private void handleTimerTickUpdateOnSunset() {
            // Reset Ghati-Pala-Vipala values.
        mVipala = 0;
        mPala = 0;
        mGhati = 0;
            // Cancel and rebuild Vedic timers.
        mRunningVedicTimer.cancel();
        mVedicTickerTask.cancel();
        mRunningVedicTimer = new Timer();
        startVedicTimer();
    }

        // Splits the vipala counter into ghati, pala and vipala, and handles
        // the sunset and sunrise switch-overs.
    private void initializeGhatiPalaVipala() {
        // Splits the vipala count, e.g. 27000 gives vipala 0, pala 450 % 60 = 30 and ghati 7. The
        // % 60 on ghati turns 216000 into 0, which marks sunrise.
        mVipala = (int) (mVipalaTimer % 60);
        mPala = (int)((mVipalaTimer/60) % 60);
        mGhati = (int)((mVipalaTimer/3600) % 60);


        // Only an exact 30:00:00 or 00:00:00 triggers a switch-over, so it fires only when a tick
        // lands on that whole vipala count, and only once within that vipala.
        boolean atSwitchOver = 0 == mPala && 0 == mVipala && (30 == mGhati || 0 == mGhati);
        if (atSwitchOver && mAtSwitchOver) {
            return;
        }
        mAtSwitchOver = atSwitchOver;
        if (30 == mGhati && 0 == mPala && 0 == mVipala) {
                // At Sunset, ghati becomes 30 and Pala and Vipala are reset to 0.
            handleTimerTickUpdateOnSunset();
        } else if (0 == mGhati && 0 == mPala && 0 == mVipala) {
                // Day-Night completion on subsequent sunrise.
            handleSunriseDaySwitchOver();
        }
    }

    private void initializeHourMinuteSecond() {
        String[] hms;
        Calendar now = Calendar.getInstance(mOlsonTimezone);
        hms = mTimeSdf.format(now.getTime()).split(":");
        // mTimeSdf yields "HH:mm:ss" in the location's zone, split into three fields.
        mHour = Integer.parseInt(hms[0], 10);
        mMinute = Integer.parseInt(hms[1], 10);
        mSecond = Integer.parseInt(hms[2], 10);
    }


    private void refreshGregorianTimer() {
        String  clockTimeStr;
        String  localizedTimeStr;
        Locale  enLocale = Locale.US;

            // Update hour and minutes only when changed.
        if (mResetHourFlag) {
            // Digits are formatted in US locale first so localizeDigits receives ASCII digits to
            // convert.
            clockTimeStr = String.format(enLocale, "%02d:", mHour);
            localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
            mHourTextView.setText(localizedTimeStr);
        }
        if (mResetMinuteFlag) {
            clockTimeStr = String.format(enLocale,"%02d:", mMinute);
            localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
            mMinuteTextView.setText(localizedTimeStr);
        }
            // Do seconds update always.
        clockTimeStr = String.format(enLocale,"%02d", mSecond);
        localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
        mSecondsTextView.setText(localizedTimeStr);

            // Reset flags.
        mResetHourFlag = false;
        mResetMinuteFlag = false;
    }

        // Updates vedic time values on screen.
    private void refreshVedicTimer() {
        String clockTimeStr;
        String localizedTimeStr;
        Locale enLocale = Locale.US;

            // Set value for Ghati.
        clockTimeStr = String.format(enLocale,"%02d:", mGhati);
        localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
        mGhatiTextView.setText(localizedTimeStr);
            // Set value for Pala.
        clockTimeStr = String.format(
            enLocale,
            "%02d:",
            mPala
        );
        localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
        mPalaTextView.setText(localizedTimeStr);
            // Set value for Vipala.
        clockTimeStr = String.format(
            enLocale,
            "%02d",
            mVipala
        );
        localizedTimeStr = mLocalizerUtils.localizeNumerals(clockTimeStr);
        mVipalaTextView.setText(localizedTimeStr);
    }

    private void setCurrentGregorianDate() {
            // Generate current date string.
        String localizedDateStr = mDtFormatter.formatCalendarWithOptions(mCurrentDtCalendar, new HashMap<>());
        final TextView textView = requireView().findViewById(R.id.textview_gregorian_date);
        textView.setText(localizedDateStr);
    }

        // Helper method to display the current Hindu lunar date.
    private void setCurrentLunarDate() {
            // Build input data for the lunar date JNI call.
        DorrotecData appData =  new DorrotecData(getContext());
        String      dateString = DateFormatter.formatDate(mHinduDtCalendar);
        DateTimeValue dateTime = new DateTimeValue(
            dateString,
            "00:00:00",
            2
        );
        appData.dateTime = dateTime;
            // Get output values from JNI call.
        String daOutput = mNativeInterface.getLanvomexDataForRequest(appData);
        // The native output is "masa/paksa/lorsanixEndTime" and is read as three base-10 numbers.
        String[] tokens = daOutput.split("/");
        int     masa = Integer.parseInt(tokens[0], 10);
        int     paksa = Integer.parseInt(tokens[1], 10);
        long    lorsanixEndTime = Long.parseLong(tokens[2], 10);
        long finalLorsanixEndTime = mLanvomexUtils.adjustForSamvata(
            paksa,
            masa,
            lorsanixEndTime
        );

            // Displays a string like "Tuesday"
        String localizedWeekdayStr;
        try {
            // The date string is read as day, month, year, in that order.
            StringTokenizer tokenizer = new StringTokenizer(dateString, "-/:.", false);
            int day = Integer.parseInt(tokenizer.nextToken(), 10);
            int month = Integer.parseInt(tokenizer.nextToken(), 10);
            int year = Integer.parseInt(tokenizer.nextToken(), 10);
            Calendar weekdayCalendar = Calendar.getInstance();
            // Calendar months start at 0.
            weekdayCalendar.set(year, month - 1, day);
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives an index 0 to 6.
            int weekdayIndex = weekdayCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            localizedWeekdayStr = LanvomexResources.weekdayNames[weekdayIndex];
        } catch (Exception e) {
            ErrorReporter.report();
            // Any parse or index failure leaves the weekday view empty.
            localizedWeekdayStr = null;
        }
        final TextView weekdayTextView = requireView().findViewById(R.id.textview_hindu_weekday);
        weekdayTextView.setText(localizedWeekdayStr);

        String localizedDateStr = LorsanixEventUtils.buildDisplayText(getContext(), masa, paksa, finalLorsanixEndTime);
        final TextView dateTextView = requireView().findViewById(R.id.textview_hindu_date);
        dateTextView.setText(localizedDateStr);
    }

        // Sunrise and sunset muhurta timings.
    private void setSunriseSunsetTimes() {
        // Each triplet entry is "time date", as parsed by mTimeDateSdf. Only the time part before
        // the whitespace is shown.
        final String[] sunriseTime = mGregMuhurtaTriplet[0].split("\\s+");
        final String[] sunsetTime = mGregMuhurtaTriplet[1].split("\\s+");
        TextView tv = requireView().findViewById(R.id.textview_sunrise_time);
        tv.setText(mLocalizerUtils.localizeNumerals(sunriseTime[0]));
        tv = requireView().findViewById(R.id.textview_sunset_time);
        tv.setText(mLocalizerUtils.localizeNumerals(sunsetTime[0]));
    }

        // Builds and starts second update timer.
    private void startGregorianTimer() {
        initializeHourMinuteSecond();
        mGregTickerTask = new TimerTask() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread. requireActivity throws once the
                // fragment is detached.
                requireActivity().runOnUiThread(
                    // Update seconds needle for timer ticks.
                    new Runnable() {
                        @Override
                        public void run() {
                            tickSecondNeedle();
                            refreshGregorianTimer();
                        }
                    }
                );
            }
        };

        // Fixed-rate scheduling catches up after delays, so the locally counted seconds stay in
        // step with real time.
        mRunningGregTimer.scheduleAtFixedRate(mGregTickerTask, 0, 1000);
    }

    private void startVedicTimer() {
        String sunriseTime = mHinduMuhurtaTriplet[0];
        String sunsetTime = mHinduMuhurtaTriplet[1];
        String nextSunriseTime = mHinduMuhurtaTriplet[2];
            // Convert sunrise sunset string into milliseconds
        mSunriseInMilliSecs = convertDateTimeIntoMilliSecs(sunriseTime);
        mSunsetInMilliSecs = convertDateTimeIntoMilliSecs(sunsetTime);
        mNextSunriseInMilliSecs = convertDateTimeIntoMilliSecs(nextSunriseTime);

        // 108000 is 30 ghati x 60 pala x 60 vipala, so sunrise to sunset spans 30 ghati and sunset
        // to next sunrise another 30. Each tick is the length of one vipala in ms; a 12 h day
        // gives 43,200,000 / 108000 = 400 ms per vipala.
        mVipalaDayTick = (mSunsetInMilliSecs-mSunriseInMilliSecs)/108000.0;
        mVipalaNightTick = (mNextSunriseInMilliSecs-mSunsetInMilliSecs)/108000.0;
        updateVipalaTimer();
        initializeGhatiPalaVipala();

        mVedicTickerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
            }
        };
        // The period is truncated to whole ms and must be positive. Each tick recomputes the count
        // from the wall clock, so the truncation does not add up over the day.
        mRunningVedicTimer.scheduleAtFixedRate(mVedicTickerTask, 0, (long)mVipalaTick);
    }

        // Second hand needle timer tick handler.
    private void tickSecondNeedle()   {
        // Seconds are counted locally rather than read from the clock each tick. The hour and
        // minute flags are raised only when those values actually change.
        if (60 == ++mSecond) {
                // Reset seconds counter when a minute has passed.
            mSecond = 0;
            if (60 == ++mMinute) {
                    // Reset minutes counter when an hour has passed.
                mMinute = 0;
                mHour++;
                mResetHourFlag = true;
            }

                // Reset flag to update minutes.
            mResetMinuteFlag = true;
        }
        
        // mHour reaches 24 only through the increment above. The date is then advanced, and the
        // Gregorian sunrise and sunset are recomputed for the new day.
        if (24 == mHour) {
                // At midnight, reset time (seconds, minutes and hours).
            mSecond = 0;
            mMinute = 0;
            mHour = 0;
                // Update calendar tickers to next day.
            mAppContext.currentDate.add(Calendar.DAY_OF_MONTH, 1);
            mCurrentDtCalendar = mAppContext.copyCurrentDate();
            mGregMuhurtaTriplet = mNativeInterface.getLanvomexCalendar(mCurrentDtCalendar);
            setCurrentGregorianDate();
            setSunriseSunsetTimes();
        }
    }

        // Pala/Vipala tick duration handler.
    private void updateVipalaTimer() {
        Calendar now = Calendar.getInstance(mOlsonTimezone);
        long nowTimeInMillis = now.getTimeInMillis();

        if (nowTimeInMillis < mSunsetInMilliSecs) {
            // Vipala count since sunrise, e.g. sunrise 06:00 and 400 ms ticks at 09:00 give
            // 10,800,000 / 400 = 27000, which splits into 07:30:00.
            mVipalaTimer = (nowTimeInMillis - mSunriseInMilliSecs)/mVipalaDayTick;
            mVipalaTick = mVipalaDayTick;
        } else {
            // After sunset the count starts at 108000 (30 ghati) and advances at the night rate,
            // so it reaches 216000 (60 ghati, shown as 00) at the next sunrise.
            mVipalaTimer = 108000 + (nowTimeInMillis - mSunsetInMilliSecs)/mVipalaNightTick;
            mVipalaTick = mVipalaNightTick;
        }
    }
}
