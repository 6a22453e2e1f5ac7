/*
 * Holds the muhurta slots of one Hindu date and tracks which slot is running.
 * setMuhurtaDisplayDate picks the date, stepping back a day while the current time is still before
 * a computed day boundary moment. getRunningEventMuhurtaRawData then queries the native interface
 * and turns its entries into row items through processEventMuhurtaRawData, retrying until one
 * entry is flagged as current. The running index is -1 when no slot is known, and it drives the
 * slot lookup and the end and remaining times. The cross-over and reset methods clear the items
 * and the index so the next fetch starts fresh.
 */
package com.torbetra.core.views.dainika_muhurta;

import android.content.Context;

import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import errors.ErrorReporter;

import app.date.CalendarState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import app.welroro.MuhurtaType;
import app.welroro.LanvomexQuery;

public class DpDainikaMuhurtaRunningUtils {

  private final CalendarState mAppContext;
  private final DaNativeInterface mNativeInterface;
  private final DpSettings mSettings;

  /**
   * Filled in native output order and cleared before each parse, so an index here matches the same
   * position in mRunningMuhurtaNativeOp.
   */
  protected final ArrayList<DpDainikaMuhurtaListItem> mRunningMuhurtaRowItems;

  private GregorianCalendar mCurrentHinduDtCalendar;

  private MuhurtaType mMuhurtaService;

  protected int mRunningMuhurtaIdx;
  protected String[] mRunningMuhurtaNativeOp;

  public DpDainikaMuhurtaRunningUtils(Context context, CalendarState activityAppContext) {
    mAppContext = activityAppContext;
    mRunningMuhurtaIdx = -1;

    mRunningMuhurtaRowItems = new ArrayList<>();

    mSettings = DpSettings.getSingletonInstance(context);

    mNativeInterface = new DaNativeInterface(context);
  }

  public GregorianCalendar getCurrentHinduDtCalendar() {
    return mCurrentHinduDtCalendar;
  }

  /**
   * Parses the end of a "begin;end" muhurta window as a UTC time.
   *
   * @return the end time in milliseconds, or 0 if it can't be parsed
   */
  public long getCurrentMuhurtaEndTime(String muhuratTime) {
    // Stays 0 when parsing fails, which makes getRemainingTimeInMilliSeconds return a negative
    // value.
    long muhuratEndTimeMillis = 0;

    String muhuratEndTimeStr = getEndMuhurtaDDMMYYYYHHMMSSTime(muhuratTime);
    try {
      TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC");
      // The end part must match day/month/year hours:minutes:seconds and is read as UTC, not in
      // the device zone.
      SimpleDateFormat dateFormatUTC = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
      dateFormatUTC.setTimeZone(gmtTimeZone);
      Date muhuratEndTimeDate = dateFormatUTC.parse(muhuratEndTimeStr);
      muhuratEndTimeMillis = muhuratEndTimeDate.getTime();
    } catch (ParseException e) {
      e.printStackTrace();
      ErrorReporter.report();
    }

    return muhuratEndTimeMillis;
  }

  public DpDainikaMuhurtaListItem getCurrentMuhurtaItems() {
    // Throws IndexOutOfBoundsException while the index is -1 or past the last slot, so call this
    // only after a successful fetch.
    return mRunningMuhurtaRowItems.get(mRunningMuhurtaIdx);
  }

  public String getEndMuhurtaDDMMYYYYHHMMSSTime(String muhuratTime) {
    // Without a ';' the split yields one element and reading index 1 throws.
    String[] beginAndEndMuhurta = muhuratTime.split(";");
    return beginAndEndMuhurta[1].trim();
  }

  public long getRemainingTimeInMilliSeconds() {
    TimeZone gmtTimeZone = TimeZone.getTimeZone("UTC");
    Calendar currentUTCTime = Calendar.getInstance(gmtTimeZone);

    return getCurrentMuhurtaEndTime(mRunningMuhurtaRowItems.get(mRunningMuhurtaIdx)
            .getMuhurtaWindow()) - currentUTCTime.getTimeInMillis();
  }

  /**
   * Fetches the muhurta list for the current Hindu date, retrying a few times
   * while no running muhurta is found.
   *
   * @return true if no running muhurta was found and the day has to move on at sunrise
   */
  public boolean getRunningEventMuhurtaRawData(MuhurtaType muhurtaService) {
    boolean isDayChangeAtSunriseNeeded = false;
    int hinduDayAttempts = 0;
    // The attempt count is checked before it is incremented, so a day with no flagged slot costs
    // 12 fetches and 11 sleeps of 100 ms, about 1.1 s, before giving up.
    final int MAX_ATTEMPT_COUNT = 10;
    final int SLEEP_INTERVAL = 100;

    // If a running index is already set, no query is made and false is returned.
    while (-1 == mRunningMuhurtaIdx) {
      LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
      query.serviceGroup = 2;
      query.lanvomexType = muhurtaService;
      if (muhurtaService == MuhurtaType.kPanchaPakshi) {
        query.pakshiType = mNativeInterface.getPanchaPakshiParams();
      }
      mNativeInterface.setCommonParams(query);
      query.timeFormat = 11;
      // Queries the date chosen by setMuhurtaDisplayDate or advanced by the cross-over method, so
      // one of them must run first.
      DaNativeInterface.setDate(query.primaryLocation, mCurrentHinduDtCalendar);
      mNativeInterface.setLocation(query.primaryLocation);
      mRunningMuhurtaNativeOp = mNativeInterface.getMuhurtaData(query.buildQueryString());

      // processEventMuhurtaRawData appends, so without this clear each retry would add duplicate
      // rows.
      mRunningMuhurtaRowItems.clear();
      mRunningMuhurtaIdx = processEventMuhurtaRawData();

      if (-1 != mRunningMuhurtaIdx) {
        break;
      }

      if (hinduDayAttempts > MAX_ATTEMPT_COUNT) {
        isDayChangeAtSunriseNeeded = true;
        break;
      } else {
        ++hinduDayAttempts;

        try {
          Thread.sleep(SLEEP_INTERVAL);
        } catch (InterruptedException e) {
          // The interrupt is reported and the loop keeps retrying; the thread's interrupt flag is
          // left cleared.
          ErrorReporter.report();
          // Let the loop take care of it.
        }
      }
    }

    return isDayChangeAtSunriseNeeded;
  }

  public int getRunningMuhurtaIndex() {
    return mRunningMuhurtaIdx;
  }

  public int getTotalMuhurtaSlots() {
    return mRunningMuhurtaRowItems.size();
  }

  public void handleMuhurtaDayCrossOverAtSunrise() {
    // Resetting to -1 makes the next getRunningEventMuhurtaRawData call fetch the following day.
    mRunningMuhurtaIdx = -1;
    mCurrentHinduDtCalendar.add(Calendar.DATE, + 1);
    mRunningMuhurtaRowItems.clear();
    mRunningMuhurtaNativeOp = null;
  }

  public void moveRunningMuhurtaIndex() {
    // No bounds check; past the last slot, getCurrentMuhurtaItems and
    // getRemainingTimeInMilliSeconds throw.
    ++mRunningMuhurtaIdx;
  }

  /**
   * Builds the row items from native entries of the form "window|hexCode|isCurrent".
   *
   * @return index of the running muhurta, or -1 if none is flagged
   */
  public int processEventMuhurtaRawData() {
    final int CURRENT_MUHURTA_FLAG_POS = 2;
    int currentMuhurtaIdx = -1;

    // mRunningMuhurtaNativeOp must be non-null and each entry needs at least three '|' fields, or
    // this throws.
    for (int i = 0; i < mRunningMuhurtaNativeOp.length; ++i) {
      String[] muhurtaData = mRunningMuhurtaNativeOp[i].split("\\|");

      // If several entries are flagged, the last one wins.
      if (muhurtaData[CURRENT_MUHURTA_FLAG_POS].equals("1")) {
        currentMuhurtaIdx = i;
      }

      // Long.decode accepts decimal, 0x or # hex and leading-zero octal, and intValue keeps the
      // low 32 bits; for example "b;e|0x1A|1" gives code 26, window "b;e" and marks this index as
      // running.
      Long code = Long.decode(muhurtaData[1]);

      DpDainikaMuhurtaListItem item = new DpDainikaMuhurtaListItem();
      item.setMuhurtaHexCode(code.intValue());
      item.setMuhurtaWindow(muhurtaData[0]);

      mRunningMuhurtaRowItems.add(item);
    }

    return currentMuhurtaIdx;
  }

  public void resetRunningMuhurtaData() {
    mRunningMuhurtaIdx = -1;
    // Unlike the cross-over method, this resets the shared CalendarState calendars instead of
    // stepping the date forward.
    mAppContext.resetCalendars();
    mRunningMuhurtaRowItems.clear();
    mRunningMuhurtaNativeOp = null;
  }

  /**
   * Uses the previous date while the current Hindu day hasn't begun yet.
   */
  public void setMuhurtaDisplayDate() {
    final GregorianCalendar currentHinduDt = mAppContext.copyCurrentDate();
    mCurrentHinduDtCalendar = currentHinduDt;

    String hinduDayEndMoment;

    // Only the lagna table takes its boundary from an udaya lagna begin-moment query, using its
    // first entry; setMuhurtaService must run before this call for that branch to apply.
    if (MuhurtaType.kLagnaTable == mMuhurtaService) {
      LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
      query.serviceGroup = 2;
      query.lanvomexType = MuhurtaType.kUdayaLagnaBeginMoment;
      mNativeInterface.setCommonParams(query);
      query.timeFormat = 3;
      DaNativeInterface.setDate(query.primaryLocation, currentHinduDt);
      mNativeInterface.setLocation(query.primaryLocation);
      String[] udayaLagnaHinduDayEndMoment = mNativeInterface.getMuhurtaData(query.buildQueryString());
      hinduDayEndMoment = udayaLagnaHinduDayEndMoment[0];
    } else {
      hinduDayEndMoment = mNativeInterface.getLanvomexString(currentHinduDt);
    }

    TimeZone providedTimezone = TimeZone.getTimeZone(mSettings.getOlsonTz());
    try {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      dateFormatter.setTimeZone(providedTimezone);
      final Calendar currentDate = mAppContext.copyCurrentDate();
      final int YEAR_NUM = currentDate.get(Calendar.YEAR);
      final int MONTH_NUM = currentDate.get(Calendar.MONTH) + 1;
      final int DAY_NUM = currentDate.get(Calendar.DAY_OF_MONTH);
      // Prefixes the moment with today's date, so the moment must be HH:mm:ss for the yyyy-MM-dd
      // HH:mm:ss parse to succeed.
      String dateStr = String.format(Locale.US, "%4d-%02d-%02d", YEAR_NUM, MONTH_NUM, DAY_NUM);
      dateStr += " " + hinduDayEndMoment;
      Date hinduDayEndMomentInMillis = dateFormatter.parse(dateStr);
      Long hinduDayEndMomentMillis = hinduDayEndMomentInMillis.getTime();

      final Calendar currentDateInTz = Calendar.getInstance(providedTimezone);
      Long currentDateInMillis = currentDateInTz.getTimeInMillis();

      // Example: with a boundary of 06:10:00 and a current time of 05:30:00 in the settings zone,
      // the date steps back one day; at or after 06:10:00 it stays as is.
      dataDisplayCase: if (currentDateInMillis >= hinduDayEndMomentMillis) {
        break dataDisplayCase;
      } else {
        mCurrentHinduDtCalendar.add(Calendar.DATE, -1);
      }
    } catch (ParseException e) {
      // On a parse failure the date stays the unadjusted current date.
      e.printStackTrace();
      ErrorReporter.report();
    }
  }

  public void setMuhurtaService(MuhurtaType muhurtaService) {
    mMuhurtaService = muhurtaService;
  }
}
