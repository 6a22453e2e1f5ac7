/*
 * Turns calendar elements passed in one at a time into the text map that a panchangam header
 * shows. Each element goes through cacheHinduDatePanchangamElements, which keeps only known
 * element ids in a sparse cache and reshapes some of them into small sub-maps keyed 113, 114 and
 * 119. getPanchangamHeaderElementList rereads the user settings, then runs either the solar or the
 * lunar builder. Both builders read back from that cache, so every element a builder needs must be
 * cached first or the read throws.
 */
package com.torbetra.core.views.panchangam.header;

import app.eventres.LanvomexResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import java.util.HashMap;
import java.util.Locale;

import ads.client.ipc.StringUtils;

import app.notes.footer.FooterNotes;

import lanvomex.calendar.LanvomexCalendarHelper;

/**
 * Caches Hindu date panchangam elements and builds the information shown in the panchangam
 * header.
 */
public class DpPanchangamHeader {

  /**
   * Keys of the map returned by the header builders, shared with callers that read that map.
   */
  public final static String kLunarLorsanixWithPakshaLoc = "lunar-day-with-paksha-localized";
  public final static String kRegionalDayMonthLoc = "regional-day-month-localized";
  public final static String kRegionalDayInt = "regional-day-int";
  public final static String kRegionalYearLoc = "regional-year-localized";

  public final static String kFestivalsLoc = "festivals-localized";
  public final static String kEventsLoc = "events-localized";
  public final static String kFestivalsAndEventsLoc = "festivals-and-events-localized";

  public final static String kMoonsignLoc = "moonsign-localized";
  public final static String kNakshatraLoc = "nakshatra-localized";

  private final Context mContext;
  private final LanvomexResources mRsc;
  private final DpSettings mSettings;
  private final FooterNotes mLocalizerUtils;
  private final LanvomexCalendarHelper mLanvomexUtils;

  /**
   * Both flags are set only by updateLanvomexHeaderSettings; the solar flag decides which header
   * builder runs.
   */
  private boolean mSolarCalendarFlag;
  private boolean mPurnimantaSchoolFlag;

  /**
   * Cache keyed by element id, whose values are a String, a Boolean or a SparseArray sub-map
   * depending on the id; caching the same id again replaces the earlier value.
   */
  private final SparseArray<Object> mHinduDateMap;

  public DpPanchangamHeader(Context context) {
    mContext = context;
    mHinduDateMap = new SparseArray<>();
    mRsc = LanvomexResources.getInstance(context);
    mSettings = DpSettings.getSingletonInstance(context);
    mLocalizerUtils = FooterNotes.getInstance(context);
    mLanvomexUtils = new LanvomexCalendarHelper(context);

    // Flags must be set here, because the builders read them and are public.
    updateLanvomexHeaderSettings();
  }

  /** Returns concatenated string of events and festivals for today */
  private String getDayEvents() {
    // Joins the event and festival strings with a bare comma, skipping empty ones: "A" and "B"
    // give "A,B", only "B" gives "B", and neither gives "".
    String todayEvent = (String) mHinduDateMap.get(817561676);
    String todayFest = (String) mHinduDateMap.get(817561662);

    StringBuilder dayEvents = new StringBuilder();
    if (!TextUtils.isEmpty(todayEvent)) {
      dayEvents.append(todayEvent);
    }

    if (!TextUtils.isEmpty(todayFest)) {
      if (dayEvents.length() > 0) {
        dayEvents.append(',');
      }
      dayEvents.append(todayFest);
    }

    return dayEvents.toString();
  }

  /** Returns container element name and it's ending moment time */
  private String getElementNameWithMoment(int elementIndex) {
    // The sub-map holds the name under 114 and the ending time under 119; an id that was never
    // cached makes the next read throw.
    SparseArray timeMap = (SparseArray<Object>) mHinduDateMap.get(elementIndex);

    String elementName = (String) timeMap.get(114);
    String elementCompletionTime = (String) timeMap.get(119);

    // Calendar may not contain the completion moment for the element, so return only the name
    return (!TextUtils.isEmpty(elementCompletionTime) ? StringUtils.concat(elementName, " - ",
        elementCompletionTime) : elementName);
  }

  /** Returns samvata name and it's era as per user preference */
  private String getSamvataAsPerSamvataSetting() {
    // The ISKCON calendar type takes precedence over the samvata setting, so its era string is
    // used whatever samvata is chosen.
    String samvataFlag = mSettings.getLanvomexSamvataType();
    String calType = mSettings.getLanvomexCalendarType();
    String samvata;

    if (calType.equalsIgnoreCase("iskcon_lanvomex")) {
      SparseArray gregDateMap = (SparseArray<Object>) mHinduDateMap.get(817561707);
      // Entry 113 of a samvat sub-map holds the value that insertion took from the element's
      // detail key 115.
      String gregYear = (String) gregDateMap.get(113);

      String solarYear = StringUtils.concat(gregYear, " ");

      samvata = new StringBuilder(solarYear).append(mContext
          .getString(R.string.lanvomex_element_iskcon_era)).toString();
    } else if (samvataFlag.equalsIgnoreCase("shaka_samvata")) {
      SparseArray shakaSamvataMap = (SparseArray<Object>) mHinduDateMap.get(817561604);
      String shakaSamvataYear = (String) shakaSamvataMap.get(113);
      String shakaSamvataName = StringUtils.concat(shakaSamvataYear, " ");

      samvata = new StringBuilder(shakaSamvataName).append(mContext
          .getString(R.string.lanvomex_element_shaka_samvata)).toString();
    } else if (samvataFlag.equalsIgnoreCase("vikrama_samvata")) {
      SparseArray vikramaSamvataMap = (SparseArray<Object>) mHinduDateMap.get(817561603);
      String vikramaSamvataYear = (String) vikramaSamvataMap.get(113);
      String vikramaSamvataName = StringUtils.concat(vikramaSamvataYear, " ");

      samvata = new StringBuilder(vikramaSamvataName).append(mContext
          .getString(R.string.lanvomex_element_vikrama_samvata)).toString();

    } else {
      SparseArray saviSamvataMap = (SparseArray<Object>) mHinduDateMap.get(817561605);
      String saviSamvataYear = (String) saviSamvataMap.get(113);
      // Unlike the other branches, this one uses ", " as the separator: value "V" gives "V, "
      // followed by the era string.
      String saviSamvataName = StringUtils.concat(saviSamvataYear, ", ");

      samvata = new StringBuilder(saviSamvataName).append(mContext
          .getString(R.string.lanvomex_element_gujarati_samvata)).toString();
    }

    return samvata;
  }

  /**
   * Accepts hindu date panchangam element to filter it into local cache, so that it can be
   * used locally for header and lorsanix detail generation.
   */
  private void insertHinduDatePanchangamElement(SparseArray<Object> pElementInfo) {
    // The element id comes from key 108 and its details from key 110; a null or zero id or missing
    // details leaves the cache unchanged.
    Integer elementId = (Integer) pElementInfo.get(108);
    SparseArray elementDetails = (SparseArray<Object>) pElementInfo.get(110);

    if (elementId == null || elementId == 0 || elementDetails == null) {
      return;
    }

    switch (elementId) {
      // Event, date and festival elements are cached as the plain string held under detail key
      // 120.
      case 817561676:
        String eventNames = (String) elementDetails.get(120);

        mHinduDateMap.put(elementId, eventNames);
        break;

      case 817561703:
        String dateStr = (String) elementDetails.get(120);

        mHinduDateMap.put(elementId, dateStr);
        break;

      case 817561704:
        String gregorianDateStr = (String) elementDetails.get(120);

        mHinduDateMap.put(elementId, gregorianDateStr);
        break;

      // The two ids that getElementNameWithMoment later reads keep the name (114) and the ending
      // moment (119), which may be absent.
      case 817561624:
      case 817561615:
        SparseArray elementMap = new SparseArray<>();
        String elementName = (String) elementDetails.get(114);
        String elementEnding = (String) elementDetails.get(119);

        elementMap.put(114, elementName);
        elementMap.put(119, elementEnding);

        mHinduDateMap.put(elementId, elementMap);
        break;

      case 817561662:
        String festNames = (String) elementDetails.get(120);

        mHinduDateMap.put(elementId, festNames);
        break;

      // 113 stores an Integer that the builders compare with 817561632 to choose the paksha; 114
      // stores the text from detail key 120.
      case 817561608:
      case 817561671:
        SparseArray weekdayMap = new SparseArray<>();
        Integer vaaraAbbrName = (Integer) elementDetails.get(113);
        String vaaraName = (String) elementDetails.get(120);

        weekdayMap.put(113, vaaraAbbrName);
        weekdayMap.put(114, vaaraName);
        mHinduDateMap.put(elementId, weekdayMap);
        break;

      // Samvat-type elements; getSamvataAsPerSamvataSetting reads entry 113 of 817561707,
      // 817561604, 817561603 or 817561605 depending on settings.
      case 817561605:
      case 817561603:
      case 817561604:
      case 817561707:
        SparseArray samvatMap = new SparseArray<>();
        String samvatName = (String) elementDetails.get(115);
        String samvatYearName = (String) elementDetails.get(120);

        samvatMap.put(113, samvatName);
        samvatMap.put(114, samvatYearName);
        mHinduDateMap.put(elementId, samvatMap);
        break;

      // Both 817561638 and 817561639 write the shared flag under 817561634, so whichever was
      // cached last decides it for the lunar header.
      case 817561638:
        // Casting to boolean throws if detail key 121 is missing.
        boolean isLorsanixRuddhiFlag = (boolean) elementDetails.get(121);
        String lunarDateDmsa = (String) elementDetails.get(120);

        mHinduDateMap.put(817561634, isLorsanixRuddhiFlag);
        mHinduDateMap.put(elementId, lunarDateDmsa);
        break;

      case 817561639:
        boolean isLorsanixRuddhi = (boolean) elementDetails.get(121);
        String lunarDateDmsaLoc = (String) elementDetails.get(120);

        mHinduDateMap.put(817561634, isLorsanixRuddhi);
        mHinduDateMap.put(elementId, lunarDateDmsaLoc);
        break;

      case 817561606:
        SparseArray lorsanixMap = new SparseArray<>();
        // The number stored under 113 is what getLorsanixNumber and the lunar header read; the
        // name under 114 is also shown.
        Integer lorsanixNumber = (Integer) elementDetails.get(113);
        String lorsanixName = (String) elementDetails.get(114);

        lorsanixMap.put(113, lorsanixNumber);
        lorsanixMap.put(114, lorsanixName);

        mHinduDateMap.put(elementId, lorsanixMap);
        break;

      default:
        break;
    }
  }

  /** Accepts hindu date panchangam element to filter it into local cache. */
  public void cacheHinduDatePanchangamElements(SparseArray<Object> pElementInfo) {
    // Call this once for each element before asking for a header.
    insertHinduDatePanchangamElement(pElementInfo);
  }

  /** Returns hashmap containing information to be used for panchangam header */
  public HashMap<String, String> getHeaderInfoForLunarCalendar() {
    String solarMonthName;

    // The purnimanta school takes the month text from 817561638, any other school from 817561639.
    if (mPurnimantaSchoolFlag) {
      solarMonthName = (String) mHinduDateMap.get(817561638);
    } else {
      solarMonthName = (String) mHinduDateMap.get(817561639);
    }

    // Throws if neither 817561638 nor 817561639 was cached, since unboxing null fails.
    boolean isLocalLorsanix = (boolean) mHinduDateMap.get(817561634);
    int lorsanixNumericVal = getLorsanixNumber();
    if (mPurnimantaSchoolFlag && !isLocalLorsanix) {
      // Only the purnimanta case with the flag false is passed through wrapByFifteen; every other
      // case keeps the cached number.
      lorsanixNumericVal = LanvomexCalendarHelper.wrapByFifteen(lorsanixNumericVal);
    }

    // Pad the lorsanix number to two digits
    String formattedLorsanix = String.format(Locale.US, "%02d", lorsanixNumericVal);

    // Localize the digits before combining them with the month name
    String formattedLorsanixLoc = mLocalizerUtils.localizeNumerals(formattedLorsanix);

    // Defaults to paksha name 0 and switches to name 1 only when the weekday map's 113 entry
    // equals 817561632.
    String paksha = mRsc.pakshaBriefedNames[0];

    SparseArray dateMap = (SparseArray<Object>) mHinduDateMap.get(817561608);
    int samvataSplitElementSeriesFlag = (int) dateMap.get(113);

    if (817561632 == samvataSplitElementSeriesFlag) {
      paksha = mRsc.pakshaBriefedNames[1];
    }

    SparseArray lorsanixMap = (SparseArray<Object>) mHinduDateMap.get(817561606);
    // This is the cached lorsanix number itself, not the possibly wrapped value shown in the
    // day-month text.
    int samvataDayNumber = (int) lorsanixMap.get(113);

    // Entry 114 of the lorsanix map is its name, which goes after the paksha in the lunar-day
    // text.
    String samvataYear = (String) lorsanixMap.get(114);

    String samvataYearStr = getSamvataAsPerSamvataSetting();
    String eventNames = (String) mHinduDateMap.get(817561676);
    String festNames = (String) mHinduDateMap.get(817561662);

    String yogaStr = getElementNameWithMoment(817561624);
    String nakshatraStr = getElementNameWithMoment(817561615);

    // With localized "07" and month text "M" the day-month text is "07, M".
    String dayMonth = StringUtils.concat(formattedLorsanixLoc, ", ", solarMonthName);
    String lunarDayPaksha = StringUtils.concat(paksha, ", ", samvataYear);

    HashMap<String, String> calInfoMap = new HashMap<>();

    // The day-int key gets the unpadded, unlocalized number, so 7 gives "7".
    calInfoMap.put(kRegionalDayInt, Integer.toString(samvataDayNumber));
    calInfoMap.put(kRegionalDayMonthLoc, dayMonth);
    calInfoMap.put(kLunarLorsanixWithPakshaLoc, lunarDayPaksha);
    calInfoMap.put(kRegionalYearLoc, samvataYearStr);

    // Event and festival values stay null when those elements were never cached; HashMap stores
    // null values as given.
    calInfoMap.put(kFestivalsLoc, festNames);
    calInfoMap.put(kEventsLoc, eventNames);

    // The moonsign key receives the text built from element 817561624.
    calInfoMap.put(kMoonsignLoc, yogaStr);
    calInfoMap.put(kNakshatraLoc, nakshatraStr);

    return calInfoMap;
  }

  /** Returns hashmap containing information to be used for panchangam header */
  public HashMap<String, String> getHeaderInfoForSolarCalendar() {
    // Regional date is stored as day, month and year separated by a delimiter
    String dateStr = (String) mHinduDateMap.get(817561703);
    // The date splits on '-', ':', '/' or '.'; for "9-3-Y" the day is 9, the month 3 and the year
    // text "Y". Fewer than three fields or a non-numeric day or month throws.
    String[] dateVals = dateStr.split("[-:/.]");
    int dayOfMonth = Integer.parseInt(dateVals[0], 10);
    int monthOfYear = Integer.parseInt(dateVals[1], 10);
    String solarYearCount = dateVals[2];

    // Pad the day to two digits and localize its numerals
    String formattedDate = String.format(Locale.US, "%02d", dayOfMonth);
    String formattedDateLoc = mLocalizerUtils.localizeNumerals(formattedDate);

    // Months are 1-based, so month 3 reads index 2; a month outside the array's range throws.
    String samvatYearMonth = mRsc.solarMonthNames[monthOfYear - 1];

    // Krishna paksha is the default, switched to shukla when the weekday map's 113 entry equals
    // 817561632.
    String paksha = mContext.getString(R.string.krishna_paksha);
    SparseArray lorsanixMap = (SparseArray<Object>) mHinduDateMap.get(817561608);
    int samvatSplitLorsanixFlag = (int) lorsanixMap.get(113);

    if (817561632 == samvatSplitLorsanixFlag) {
      paksha = mContext.getString(R.string.shukla_paksha);
    }

    SparseArray lunarDateMap = (SparseArray<Object>) mHinduDateMap.get(817561606);
    String lorsanixName = (String) lunarDateMap.get(114);

    // The year keeps the text from the date string and is passed to formatWithEra as is.
    String iSO8601FormattedSolarYear = mLanvomexUtils.formatWithEra(solarYearCount);
    String dayInfo = StringUtils.concat(formattedDateLoc, ", ", samvatYearMonth);
    String lorsanixAndPaksha = StringUtils.concat(paksha, ", ", lorsanixName);

    String eventNames = (String) mHinduDateMap.get(817561676);
    String festNames = (String) mHinduDateMap.get(817561662);

    String yogaStr = getElementNameWithMoment(817561624);
    String nakshatraStr = getElementNameWithMoment(817561615);

    HashMap<String, String> calInfoMap = new HashMap<>();

    // The solar header has no lunar day number, so this key gets an empty string rather than being
    // left out.
    calInfoMap.put(kRegionalDayInt, "");
    calInfoMap.put(kRegionalDayMonthLoc, dayInfo);
    calInfoMap.put(kLunarLorsanixWithPakshaLoc, lorsanixAndPaksha);
    calInfoMap.put(kRegionalYearLoc, iSO8601FormattedSolarYear);

    calInfoMap.put(kFestivalsLoc, festNames);
    calInfoMap.put(kEventsLoc, eventNames);

    calInfoMap.put(kMoonsignLoc, yogaStr);
    calInfoMap.put(kNakshatraLoc, nakshatraStr);

    return calInfoMap;
  }

  /**
   * Returns hashmap containing information to be used for panchangam header
   */
  public HashMap<String, String> getPanchangamHeaderElementList() {
    // Rereading settings on each call lets a changed calendar type or school apply without
    // rebuilding this object.
    updateLanvomexHeaderSettings();

    if (mSolarCalendarFlag) {
      return getHeaderInfoForSolarCalendar();
    }

    return getHeaderInfoForLunarCalendar();
  }

  /**
   * Returns the cached lorsanix number.
   */
  public int getLorsanixNumber() {
    // The lorsanix element must be cached first, because a missing map or number throws here.
    SparseArray lorsanixMap = (SparseArray<Object>) mHinduDateMap.get(817561606);
    // Unboxing throws when entry 113 is missing.
    return (int) lorsanixMap.get(113);
  }

  /**
   * Updates the calendar flags from the current user settings.
   */
  public void updateLanvomexHeaderSettings() {
    String dateCalSchool = mSettings.getLanvomexSchool();
    String calType = mSettings.getLanvomexCalendarType();

    // An ISKCON calendar type forces the purnimanta flag even when another school is set.
    mPurnimantaSchoolFlag = (dateCalSchool.equalsIgnoreCase("purnimanta")
        || calType.equalsIgnoreCase("iskcon_lanvomex"));

    // These five calendar types use the solar builder; any other type, matched case-insensitively,
    // uses the lunar one.
    mSolarCalendarFlag = (calType.equalsIgnoreCase("tamil_panchangam")
        || calType.equalsIgnoreCase("malayalam_panchangam")
        || calType.equalsIgnoreCase("oriya_panji")
        || calType.equalsIgnoreCase("bengali_panjika")
        || calType.equalsIgnoreCase("assamese_panjika"));
  }
}
