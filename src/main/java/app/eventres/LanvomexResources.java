/*
 * Loads Android string and typed arrays into public static fields and builds lookup maps keyed by
 * event code for names, icons, links and lorsanix names. Which arrays are chosen depends on the
 * calendar type and school read from DpSettings. getInstance runs loadLocalizedData once, and the
 * static getters then read the fields directly, so they all expect a load to have happened first.
 * The language event-name map for the current calendar type is built during the load; the other
 * language maps are built on first use by getEventNameForLanguage. loadEventLorsanixNames reads
 * the eventCodes and settings fields that loadLocalizedData sets before calling it.
 */
package app.eventres;

import android.content.Context;
import android.content.res.TypedArray;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import app.welroro.CalendarSystem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds localized lanvomex names, icon ids and event lookup maps as static fields. The instance
 * carries no state of its own; it only records that the first load has run. Event lookup maps are
 * keyed by Integer event codes read from resource arrays.
 */
public final class LanvomexResources {

  /**
   * Set by getInstance, or by loadLocalizedData if still null; the calendar type and school that
   * pick the resource variants are read from it.
   */
  public static DpSettings settings;

  // Lanvomex fields.
  public static String[] lorsanixNames;
  public static String[] karanaNames;
  public static String[] zodiacNames;
  public static String[] zodiacWesternNames;
  public static String[] nakshatraNames;
  public static String[] tamilYogaNames;
  public static String[] anandadiYogaNames;
  public static String[] yogaNames;
  public static String[] samvatsaraNames;
  public static String[] lunarMonthNames;
  public static String[] solarMonthNames;
  public static String[] pakshaHints;
  public static String[] pakshaBriefedNames;
  public static String[] weekdayLocalNames;
  public static String[] weekdayNames;
  public static String[] weekdayNamesHybrid;
  public static String[] weekdayNamesShort;
  public static String[] gregorianMonthNames;
  public static String[] gregorianMonthNamesShort;
  public static String[] numerals;
  public static String[] homahutiNames;
  public static String[] agnivasaNames;
  public static String[] bhadravasaNames;
  public static String[] dishaNames;
  public static String[] rituNames;
  public static String[] countdownSuffixes;
  /**
   * Drawable resource ids as Integer, in the same order as lorsanix_icon_rsc.
   */
  public static ArrayList lorsanixIcons;
  public static ArrayList nakshatraIcons;
  public static HashMap geoCityNameMap;
  public static HashMap geoCountryNameMap;
  /**
   * Stays open as a field after each load, so callers read moon icons from it directly.
   */
  public static TypedArray lorsanixMoonIcons;

  // Fields related to drawing events.
  public static HashMap vrataIconMap;  // Vrata icons
  public static HashMap inertVrataIconMap;  // Inert Vrata icons
  public static HashMap eventIconMap;  // Event icons
  public static HashMap inertEventIconMap;  // Inert Event icons
  /**
   * Default event names keyed by Integer code; each language map starts as a copy of this one.
   */
  public static HashMap eventNameMap;
  public static HashMap malayalamEventNameMap;
  public static HashMap tamilEventNameMap;
  public static HashMap gujaratiEventNameMap;
  public static HashMap bengaliEventNameMap;
  public static HashMap oriyaEventNameMap;
  public static HashMap teluguEventNameMap;
  public static HashMap marathiEventNameMap;
  public static HashMap kannadaEventNameMap;
  public static HashMap assameseEventNameMap;
  /**
   * Points either to the language map for the active calendar type or to eventNameMap itself;
   * getEventName reads only this field.
   */
  public static HashMap currentEventNameMap;
  /**
   * Also read by loadEventLorsanixNames, which pairs its positions with the Amanta lorsanix array.
   */
  public static TypedArray eventCodes;
  public static HashMap eventIconResIdMap;   // EventCode, DrawableID
  /**
   * After a purnimanta-school load this map also holds purnimanta names, which overwrite the
   * Amanta ones for matching codes.
   */
  public static HashMap<Integer, String> hinduLorsanixAmantaMap;
  public static HashMap eventLinkMap;

  /**
   * Non-null once getInstance has loaded the data, and getInstance loads only while this is null.
   */
  public static LanvomexResources instance;

  /**
   * Narrows the Long to int so that autoboxing gives an Integer key. A Long key never equals an
   * Integer key in a HashMap. For example, 1234L looks up Integer 1234. Returns null for codes
   * that are not mapped.
   */
  public static Integer getEventIconId(Long eventCode) {
    return (Integer) eventIconResIdMap.get(eventCode.intValue());
  }

  /**
   * For each listed language this copies the default names on first use, then overlays that
   * language's translations. Codes with no translation keep their default name. The built map is
   * kept in its static field and reused on later calls. Returns null for a code missing from both.
   */
  public static String getEventNameForLanguage(
      Context ctxt, Integer eventCode, CalendarSystem localLanguage) {
    switch (localLanguage) {
      case kTelugu:
        // loadLocalizedData sets this back to null, so after a reload the map is rebuilt from the
        // new default names.
        if (teluguEventNameMap == null) {
          teluguEventNameMap = new HashMap<Integer, String>();
          teluguEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, teluguEventNameMap, localLanguage);
        }
        return (String) teluguEventNameMap.get(eventCode);
      case kKannada:
        if (kannadaEventNameMap == null) {
          kannadaEventNameMap = new HashMap<Integer, String>();
          kannadaEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, kannadaEventNameMap, localLanguage);
        }
        return (String) kannadaEventNameMap.get(eventCode);
      case kGujarati:
        if (gujaratiEventNameMap == null) {
          gujaratiEventNameMap = new HashMap<Integer, String>();
          gujaratiEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, gujaratiEventNameMap, localLanguage);
        }
        return (String) gujaratiEventNameMap.get(eventCode);
      case kTamil:
        if (tamilEventNameMap == null) {
          tamilEventNameMap = new HashMap<Integer, String>();
          tamilEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, tamilEventNameMap, localLanguage);
        }
        return (String) tamilEventNameMap.get(eventCode);
      case kBengali:
        if (bengaliEventNameMap == null) {
          bengaliEventNameMap = new HashMap<Integer, String>();
          bengaliEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, bengaliEventNameMap, localLanguage);
        }
        return (String) bengaliEventNameMap.get(eventCode);
      case kOriya:
        if (oriyaEventNameMap == null) {
          oriyaEventNameMap = new HashMap<Integer, String>();
          oriyaEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, oriyaEventNameMap, localLanguage);
        }
        return (String) oriyaEventNameMap.get(eventCode);
      case kAssamese:
        if (assameseEventNameMap == null) {
          assameseEventNameMap = new HashMap<Integer, String>();
          assameseEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, assameseEventNameMap, localLanguage);
        }
        return (String) assameseEventNameMap.get(eventCode);
      case kMarathi:
        if (marathiEventNameMap == null) {
          marathiEventNameMap = new HashMap<Integer, String>();
          marathiEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, marathiEventNameMap, localLanguage);
        }
        return (String) marathiEventNameMap.get(eventCode);
      case kMalayalam:
        if (malayalamEventNameMap == null) {
          malayalamEventNameMap = new HashMap<Integer, String>();
          malayalamEventNameMap.putAll(eventNameMap);
          loadEventNamesForLanguage(ctxt, malayalamEventNameMap, localLanguage);
        }
        return (String) malayalamEventNameMap.get(eventCode);
      // Any other CalendarSystem value reads the default eventNameMap, not currentEventNameMap.
      default:
        return (String) eventNameMap.get(eventCode);
    }
  }

  /**
   * Expects loadLocalizedData to have run; before that currentEventNameMap is null and this call
   * throws a NullPointerException.
   */
  public static String getEventName(Integer eventCode) {
    return (String) currentEventNameMap.get(eventCode);
  }

  /**
   * Nakshatra numbers are 1-based: 1 reads index 0, and 0 or a number past the list size throws
   * IndexOutOfBoundsException.
   */
  public static Integer getNakshatraIcon(Integer nakshatraNumber) {
    return (Integer) nakshatraIcons.get(nakshatraNumber - 1);
  }

  /**
   * Six nakshatra numbers return a shorter string resource that does not depend on calendar type.
   * Every other number indexes the calendar-dependent nakshatraNames from 1. For example, 20
   * returns the purva ashadha briefed string, while 5 returns nakshatraNames[4].
   */
  public static String getNakshatraBriefedName(Context ctxt, int nakshatraNum) {
    switch (nakshatraNum) {
      case 11:
        return ctxt.getString(R.string.purva_phalguni_nakshatra_briefed);
      case 12:
        return ctxt.getString(R.string.uttara_phalguni_nakshatra_briefed);
      case 20:
        return ctxt.getString(R.string.purva_ashadha_nakshatra_briefed);
      case 21:
        return ctxt.getString(R.string.uttara_ashadha_nakshatra_briefed);
      case 25:
        return ctxt.getString(R.string.purva_bhadrapada_nakshatra_briefed);
      case 26:
        return ctxt.getString(R.string.uttara_bhadrapada_nakshatra_briefed);
      default:
        return nakshatraNames[nakshatraNum - 1];
    }
  }

  /**
   * Loads data only on the first call. Later calls return the same instance and do not reload,
   * even if the settings have changed since. To reload, call loadLocalizedData directly.
   */
  public static LanvomexResources getInstance(Context ctxt) {
    if (instance == null) {
      instance = new LanvomexResources();
      settings = DpSettings.getSingletonInstance(ctxt);
      loadLocalizedData(ctxt);
    }
    return instance;
  }

  /**
   * A number of 0 or below, or one above the array length, throws ArrayIndexOutOfBoundsException.
   */
  public static String getLorsanixName(int lorsanixNum) {
    // Lorsanix numbers are 1-based, so 1 reads lorsanixNames[0].
    return lorsanixNames[lorsanixNum - 1];
  }

  /**
   * Reassigns every static resource field from the Context's resources and can be called again to
   * reload after settings change. The event maps have to be built before loadEventLorsanixNames
   * runs at the end, because it reads eventCodes.
   */
  public static void loadLocalizedData(Context ctxt) {
    // Lets this method be called directly without going through getInstance first.
    if (settings == null) {
      settings = DpSettings.getSingletonInstance(ctxt);
    }

    // Lanvomex fields.
    switch (settings.getLanvomexCalendarType()) {
      // Each switch below calls getLanvomexCalendarType again and matches the string exactly;
      // values with no case fall to the default arrays.
      case "tamil_panchangam":
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_tamil);
        break;
      case "malayalam_panchangam":
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_malayalam);
        break;
      case "bengali_panjika":
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_bengali);
        break;
      case "assamese_panjika":
        // The Assamese panjika shares the Bengali lorsanix names.
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_bengali);
        break;
      case "oriya_panji":
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_oriya);
        break;
      case "iskcon_lanvomex":
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names_iskcon);
        break;
      // Covers every calendar type without its own case, including the Telugu, Kannada, Marathi
      // and Gujarati types handled further down.
      default:
        lorsanixNames = ctxt.getResources().getStringArray(R.array.lorsanix_names);
        break;
    }
    switch (settings.getLanvomexCalendarType()) {
      case "tamil_panchangam":
        nakshatraNames = ctxt.getResources().getStringArray(R.array.nakshatra_names_tamil);
        break;
      case "malayalam_panchangam":
        nakshatraNames = ctxt.getResources().getStringArray(R.array.nakshatra_names_malayalam);
        break;
      case "oriya_panji":
        nakshatraNames = ctxt.getResources().getStringArray(R.array.nakshatra_names_oriya);
        break;
      case "iskcon_lanvomex":
        nakshatraNames = ctxt.getResources().getStringArray(R.array.nakshatra_names_iskcon);
        break;
      default:
        nakshatraNames = ctxt.getResources().getStringArray(R.array.nakshatra_names);
        break;
    }
    // This switch has no default branch. For any other calendar type, solarMonthNames keeps the
    // value from the previous load, or stays null if no load has set it.
    switch (settings.getLanvomexCalendarType()) {
      case "tamil_panchangam":
        solarMonthNames = ctxt.getResources().getStringArray(R.array.solar_month_names_tamil);
        break;
      case "malayalam_panchangam":
        solarMonthNames = ctxt.getResources().getStringArray(R.array.solar_month_names_malayalam);
        break;
      case "bengali_panjika":
        solarMonthNames = ctxt.getResources().getStringArray(R.array.solar_month_names_bengali);
        break;
      case "assamese_panjika":
        solarMonthNames = ctxt.getResources().getStringArray(R.array.solar_month_names_assamese);
        break;
      case "oriya_panji":
        solarMonthNames = ctxt.getResources().getStringArray(R.array.solar_month_names_oriya);
        break;
    }
    // The ISKCON type is the only one with its own lunar month, yoga and paksha arrays; every
    // other type uses the shared ones.
    if (settings.getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex")) {
      lunarMonthNames = ctxt.getResources().getStringArray(R.array.lunar_month_names_iskcon);
    } else {
      lunarMonthNames = ctxt.getResources().getStringArray(R.array.lunar_month_names);
    }
    if (settings.getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex")) {
      yogaNames = ctxt.getResources().getStringArray(R.array.yoga_names_iskcon);
    } else {
      yogaNames = ctxt.getResources().getStringArray(R.array.yoga_names);
    }
    if (settings.getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex")) {
      pakshaHints = ctxt.getResources().getStringArray(R.array.paksha_hint_iskcon);
      pakshaBriefedNames = ctxt.getResources().getStringArray(R.array.paksha_briefed_names_iskcon);
    } else {
      pakshaHints = ctxt.getResources().getStringArray(R.array.paksha_hint);
      pakshaBriefedNames = ctxt.getResources().getStringArray(R.array.paksha_briefed_names);
    }
    // The arrays from here on are the same for every calendar type.
    karanaNames = ctxt.getResources().getStringArray(R.array.karana_names);
    zodiacNames = ctxt.getResources().getStringArray(R.array.zodiac_names);
    zodiacWesternNames = ctxt.getResources().getStringArray(R.array.zodiac_western_names);
    tamilYogaNames = ctxt.getResources().getStringArray(R.array.tamil_yoga_names);
    anandadiYogaNames = ctxt.getResources().getStringArray(R.array.anandadi_yoga_names);
    samvatsaraNames = ctxt.getResources().getStringArray(R.array.samvatsara_names);
    weekdayLocalNames = ctxt.getResources().getStringArray(R.array.weekday_local_names);
    weekdayNames = ctxt.getResources().getStringArray(R.array.weekday_names);
    weekdayNamesHybrid = ctxt.getResources().getStringArray(R.array.weekday_names_hybrid);
    weekdayNamesShort = ctxt.getResources().getStringArray(R.array.weekday_names_short);
    ctxt.getResources().getStringArray(R.array.weekday_names_short_vertical);
    gregorianMonthNames = ctxt.getResources().getStringArray(R.array.gregorian_month_names);
    gregorianMonthNamesShort = ctxt.getResources().getStringArray(R.array.gregorian_month_names_short);
    ctxt.getResources().getStringArray(R.array.gregorian_month_names_truncated);
    numerals = ctxt.getResources().getStringArray(R.array.numerals);
    homahutiNames = ctxt.getResources().getStringArray(R.array.homahuti_names);
    agnivasaNames = ctxt.getResources().getStringArray(R.array.agnivasa_names);
    bhadravasaNames = ctxt.getResources().getStringArray(R.array.bhadravasa_names);
    dishaNames = ctxt.getResources().getStringArray(R.array.disha_names);
    rituNames = ctxt.getResources().getStringArray(R.array.ritu_names);
    countdownSuffixes = ctxt.getResources().getStringArray(R.array.countdown_suffix_array);
    lorsanixMoonIcons = ctxt.getResources().obtainTypedArray(R.array.lorsanix_moon_icon_rsc);

    // Drawing event related fields.
    int i;
    // Load vrata icons.
    vrataIconMap = new HashMap();  // EventCode-Drawable Id map (Vrata icons)
    inertVrataIconMap = new HashMap();  // EventCode Drawable Id map (inert Vrata icons)
    // Codes, icons and inert icons are parallel arrays: position i in each describes the same
    // vrata.
    TypedArray vrataCodes = ctxt.getResources().obtainTypedArray(R.array.vrata_code_rsc);
    final TypedArray vrataIcons  = ctxt.getResources().obtainTypedArray(R.array.vrata_icon_rsc);
    final TypedArray inertVrataIcons =
        ctxt.getResources().obtainTypedArray(R.array.inert_vrata_icon_rsc);
    // The count is the shorter of the icon and code arrays. For example, 40 codes and 38 icons map
    // only the first 38 codes. A code repeated in the array keeps the icon from its later
    // position.
    final int vrataCount = Math.min(vrataIcons.length(), vrataCodes.length());
    for(i=0; i<vrataCount; i++) {
      vrataIconMap.put(vrataCodes.getInteger(i, 0), vrataIcons.getResourceId(i, 0));
      inertVrataIconMap.put(vrataCodes.getInteger(i, 0), inertVrataIcons.getResourceId(i, 0));
    }
    // The maps now hold plain Integer values, so the typed arrays are no longer needed after the
    // loop.
    vrataCodes.recycle();
    vrataIcons.recycle();
    inertVrataIcons.recycle();

    // Load event icons.
    eventIconMap = new HashMap();  // EventCode-Drawable Id map (event icons)
    inertEventIconMap = new HashMap();  // EventCode-Drawable Id map (inert event icons).
    TypedArray iconCodes = ctxt.getResources().obtainTypedArray(R.array.event_icon_code_rsc);
    final TypedArray eventIcon  = ctxt.getResources().obtainTypedArray(R.array.event_icon_rsc);
    final TypedArray inertEventIcon =
        ctxt.getResources().obtainTypedArray(R.array.inert_event_icon_rsc);
    // Same pairing rule as for vratas: position i in each of the three arrays belongs to one event
    // code, and the shorter of codes and icons sets the count.
    final int iconCount = Math.min(eventIcon.length(), iconCodes.length());
    for (i = 0; i < iconCount; i++) {
      eventIconMap.put(iconCodes.getInteger(i, 0), eventIcon.getResourceId(i, 0));
      inertEventIconMap.put(iconCodes.getInteger(i, 0), inertEventIcon.getResourceId(i, 0));
    }
    iconCodes.recycle();
    eventIcon.recycle();
    inertEventIcon.recycle();

    // Initialize all event name maps to be lazy loaded on demand basis.
    malayalamEventNameMap = null;
    // These maps hold copies of the previous eventNameMap, so they are cleared to make
    // getEventNameForLanguage rebuild them from the names loaded below.
    tamilEventNameMap = null;
    gujaratiEventNameMap = null;
    bengaliEventNameMap = null;
    oriyaEventNameMap = null;
    teluguEventNameMap = null;
    marathiEventNameMap = null;
    kannadaEventNameMap = null;
    assameseEventNameMap = null;

    // Load default event names, icons and links.
    eventNameMap = new HashMap<Integer, String>();
    // Filled from event_list_image_rsc, which differs from the event_icon_rsc used for
    // eventIconMap; getEventIconId reads this map.
    eventIconResIdMap = new HashMap<Integer, Integer>();   // EventCode-DrawableId map.
    new HashMap();
    // Maps each event code to the string at the same position in event_link_rsc.
    eventLinkMap = new HashMap();
    // Kept as a field and not recycled here, because loadEventLorsanixNames pairs its entries with
    // the Amanta lorsanix array by index.
    eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc);
    // Names, large images and links are parallel to eventCodes by position.
    final TypedArray eventNames  = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc);
    final TypedArray bigEventIcons  = ctxt.getResources().obtainTypedArray(R.array.event_list_image_rsc);
    final TypedArray eventLinks  = ctxt.getResources().obtainTypedArray(R.array.event_link_rsc);
    // Only the code and name arrays set the count; the image and link arrays are read at the same
    // positions i.
    int eventCount = Math.min(eventCodes.length(), eventNames.length());
    for(i=0; i<eventCount; i++) {
      // If a code appears more than once, the later position overwrites the name, image and link
      // stored for it.
      eventNameMap.put(eventCodes.getInteger(i, 0), eventNames.getString(i));
      final int imageId = bigEventIcons.getResourceId(i, 0);
      eventIconResIdMap.put(eventCodes.getInteger(i, 0), imageId);
      eventLinkMap.put(eventCodes.getInteger(i, 0), eventLinks.getString(i));
    }
    // The names, images and links have been copied into maps and are no longer needed, so these
    // three arrays are recycled.
    eventNames.recycle();
    eventLinks.recycle();
    bigEventIcons.recycle();

    // Populate current event map.
    String calendarType = settings.getLanvomexCalendarType();
    // Builds only the map for the active calendar type now. For example, tamil_panchangam copies
    // the defaults, overlays the Tamil arrays and makes that map current, and
    // getEventNameForLanguage then reuses it for kTamil because it is no longer null.
    if (calendarType.equalsIgnoreCase("malayalam_panchangam")) {
      malayalamEventNameMap = new HashMap<Integer, String>();
      malayalamEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, malayalamEventNameMap, CalendarSystem.kMalayalam);
      currentEventNameMap = malayalamEventNameMap;
    } else if (calendarType.equalsIgnoreCase("tamil_panchangam")) {
      tamilEventNameMap = new HashMap<Integer, String>();
      tamilEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, tamilEventNameMap, CalendarSystem.kTamil);
      currentEventNameMap = tamilEventNameMap;
    } else if (calendarType.equalsIgnoreCase("bengali_panjika")) {
      bengaliEventNameMap = new HashMap<Integer, String>();
      bengaliEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, bengaliEventNameMap, CalendarSystem.kBengali);
      currentEventNameMap = bengaliEventNameMap;
    } else if (calendarType.equalsIgnoreCase("oriya_panji")) {
      oriyaEventNameMap = new HashMap<Integer, String>();
      oriyaEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, oriyaEventNameMap, CalendarSystem.kOriya);
      currentEventNameMap = oriyaEventNameMap;
    } else if (calendarType.equalsIgnoreCase("telugu_panchangam")) {
      teluguEventNameMap = new HashMap<Integer, String>();
      teluguEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, teluguEventNameMap, CalendarSystem.kTelugu);
      currentEventNameMap = teluguEventNameMap;
    } else if (calendarType.equalsIgnoreCase("kannada_lanvomex")) {
      kannadaEventNameMap = new HashMap<Integer, String>();
      kannadaEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, kannadaEventNameMap, CalendarSystem.kKannada);
      currentEventNameMap = kannadaEventNameMap;
    } else if (calendarType.equalsIgnoreCase("marathi_lanvomex")) {
      marathiEventNameMap = new HashMap<Integer, String>();
      marathiEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, marathiEventNameMap, CalendarSystem.kMarathi);
      currentEventNameMap = marathiEventNameMap;
    } else if (calendarType.equalsIgnoreCase("gujarati_lanvomex")) {
      gujaratiEventNameMap = new HashMap<Integer, String>();
      gujaratiEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, gujaratiEventNameMap, CalendarSystem.kGujarati);
      currentEventNameMap = gujaratiEventNameMap;
    } else if (calendarType.equalsIgnoreCase("assamese_panjika")) {
      assameseEventNameMap = new HashMap<Integer, String>();
      assameseEventNameMap.putAll(eventNameMap);
      loadEventNamesForLanguage(ctxt, assameseEventNameMap, CalendarSystem.kAssamese);
      currentEventNameMap = assameseEventNameMap;
    } else {
      // The ISKCON type and any unlisted type show the default English names from eventNameMap.
      currentEventNameMap = eventNameMap;
    }

    // Load lorsanix icons.
    final TypedArray lorsanixIcon = ctxt.getResources().obtainTypedArray(R.array.lorsanix_icon_rsc);
    // Unlike getNakshatraIcon, lorsanixIcons is indexed by raw position with no 1-based accessor.
    final int lorsanixImageCount  = lorsanixIcon.length();
    // Holds one entry for every position in lorsanix_icon_rsc; it is not paired with any code
    // array.
    lorsanixIcons = new ArrayList();
    for (i = 0; i < lorsanixImageCount; i++)
      lorsanixIcons.add(Integer.valueOf(lorsanixIcon.getResourceId(i, 0)));
    lorsanixIcon.recycle();

    // Load nakshatra icons.
    final TypedArray nakshatraIcon =
        ctxt.getResources().obtainTypedArray(R.array.nakshatra_icon_rsc);
    final int nakshatraImageCount  = nakshatraIcon.length();
    // getNakshatraIcon reads this list with a 1-based number, so position 0 holds nakshatra 1.
    nakshatraIcons = new ArrayList();
    for (i = 0; i < nakshatraImageCount; i++)
      nakshatraIcons.add(Integer.valueOf(nakshatraIcon.getResourceId(i, 0)));
    nakshatraIcon.recycle();

    // Load geo names.
    geoCityNameMap = new HashMap();
    geoCountryNameMap = new HashMap();
    // Codes, city names and country names are parallel arrays; the count is the shorter of codes
    // and city names.
    TypedArray geoCodes = ctxt.getResources().obtainTypedArray(R.array.geo_city_code_rsc);
    final TypedArray geoCityNames  = ctxt.getResources().obtainTypedArray(R.array.geo_city_name_rsc);
    final TypedArray geoCountryNames  = ctxt.getResources().obtainTypedArray(R.array.geo_country_name_rsc);
    final int geoCount = Math.min(geoCodes.length(), geoCityNames.length());
    for(i=0; i<geoCount; i++) {
      // The same code is the key in both maps, so a city and its country are looked up by one id.
      geoCityNameMap.put(geoCodes.getInteger(i, 0), geoCityNames.getString(i));
      geoCountryNameMap.put(geoCodes.getInteger(i, 0), geoCountryNames.getString(i));
    }
    // Both maps have been filled, so the three geo typed arrays are recycled.
    geoCodes.recycle();
    geoCityNames.recycle();
    geoCountryNames.recycle();

    // Load Hindu lorsanix names.
    loadEventLorsanixNames(ctxt);
  }

  /**
   * Builds the event-code-to-lorsanix-name map. Amanta names are always loaded first. Under the
   * purnimanta school, purnimanta names then replace them for the codes they list; codes absent
   * from the purnimanta list keep their Amanta name. Reads the static eventCodes and settings, so
   * both must already be set.
   */
  public static void loadEventLorsanixNames(Context ctxt) {
    // Load Amanta lorsanix names.
    hinduLorsanixAmantaMap = new HashMap<Integer, String>();
    // Holds one Amanta lorsanix name for each position in the event_code_rsc array.
    TypedArray hinduLorsanixAmantaCodes =
      ctxt.getResources().obtainTypedArray(R.array.event_hindu_lorsanix_amanta_rsc);
    // Position i in the Amanta lorsanix array belongs to position i in event_code_rsc. The count is
    // the shorter of the two.
    int amantaCount = Math.min(eventCodes.length(), hinduLorsanixAmantaCodes.length());
    // For example, if eventCodes holds code X at position 3 and the Amanta array holds name N at
    // position 3, the map gets X→N. A repeated code keeps its later name.
    for(int i=0; i<amantaCount; i++) {
      hinduLorsanixAmantaMap.put(
          eventCodes.getInteger(i, 0), hinduLorsanixAmantaCodes.getString(i));
    }
    hinduLorsanixAmantaCodes.recycle();

    // Load Purnimanta lorsanix names over the Amanta ones.
    int purnimantaCount;
    // These stay null unless the school is purnimanta, and the null check below uses that to
    // decide whether to overlay.
    TypedArray purnimantaEventCodes = null;
    TypedArray purnimantaLorsanixNames = null;
    HashMap<Integer, String> purnimantaMap;
    // The school is compared without regard to case, and getLanvomexSchool is expected to return a
    // non-null string.
    if (settings.getLanvomexSchool().equalsIgnoreCase("purnimanta")) {
      purnimantaEventCodes =
          ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_purnimanta);
      purnimantaLorsanixNames =
          ctxt.getResources().obtainTypedArray(R.array.event_hindu_lorsanix_purnimanta_rsc);
    }
    if (purnimantaEventCodes != null) {
      // The purnimanta arrays carry their own code list, so they pair with each other and not with
      // eventCodes.
      purnimantaCount = Math.min(purnimantaEventCodes.length(), purnimantaLorsanixNames.length());
      purnimantaMap = new HashMap<Integer, String>();
      for(int i=0; i<purnimantaCount; i++) {
        purnimantaMap.put(purnimantaEventCodes.getInteger(i, 0), purnimantaLorsanixNames.getString(i));
      }
      purnimantaLorsanixNames.recycle();
      purnimantaEventCodes.recycle();
      // Purnimanta names replace Amanta names for codes in both lists and add codes that the
      // Amanta list did not have.
      hinduLorsanixAmantaMap.putAll(purnimantaMap);
    }
  }

  /**
   * Overlays one language's translated names onto langNameMap in place. Callers pass a copy of
   * eventNameMap, so codes with no translation keep their default name. CalendarSystem values not
   * listed leave the map unchanged.
   */
  public static void loadEventNamesForLanguage(
      Context ctxt, HashMap langNameMap, CalendarSystem localLanguage) {
    // This local shadows the static eventCodes field, so the shared event code array is neither
    // read nor recycled here.
    TypedArray eventCodes;
    TypedArray eventNames;
    switch (localLanguage) {
      case kTamil:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_ta);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_ta);
        break;
      case kBengali:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_bn);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_bn);
        break;
      case kMalayalam:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_ml);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_ml);
        break;
      case kOriya:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_or);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_or);
        break;
      case kKannada:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_kn);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_kn);
        break;
      case kGujarati:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_gu);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_gu);
        break;
      case kTelugu:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_te);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_te);
        break;
      case kMarathi:
        eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_mr);
        eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_mr);
        break;
      case kAssamese:
          eventCodes = ctxt.getResources().obtainTypedArray(R.array.event_code_rsc_as);
          eventNames = ctxt.getResources().obtainTypedArray(R.array.event_name_rsc_as);
          break;
      // With no arrays for this language, the null check below skips the overlay.
      default:
        eventCodes = null;
        eventNames = null;
    }
    if (eventCodes != null) {
      // Codes and names pair by position; the shorter array sets how many translations are read.
      int eventCount = Math.min(eventCodes.length(), eventNames.length());
      // Only translated codes are overwritten. For example, if the defaults hold codes 10 and 11
      // and the Tamil arrays list only 10, code 10 gets the Tamil name and 11 keeps its default.
      HashMap<Integer, String> translationMap = new HashMap<Integer, String>();
      for(int i=0; i<eventCount; i++) {
        translationMap.put(eventCodes.getInteger(i, 0), eventNames.getString(i));
      }
      // Both arrays are recycled once their values are copied into translationMap, before the
      // overlay.
      eventNames.recycle();
      eventCodes.recycle();
      langNameMap.putAll(translationMap);
    }
  }
}
