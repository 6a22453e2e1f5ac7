/*
 * Converts lorsanix records between the stored LorsanixEntity form and EventRecord, and builds
 * display text for them. buildDisplayText puts together a "month, lorsanix, samvata" line from
 * settings and LanvomexResources. buildEventList expands a comma-separated code string into names.
 * For special codes it loads lorsanix rows from the database, converts each with toEventRecord and
 * colours its title with highlight. Two static maps give the icon resource for each event type,
 * and the getters return 0 for types without an entry.
 */
package app.format;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.settings.DpSettings;

import app.event.OffsetMode;
import app.event.EventRecord;
import app.event.EventType;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;
import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import app.welroro.CalendarSystem;
import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.support.CompatUtils2;
import app.lorsanix.LorsanixEntity;

import ads.client.ipc.StringUtils;

import lanvomex.calendar.LanvomexCalendarHelper;

import errors.ErrorReporter;

import codec.FlagCodec;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Static helpers that convert between the stored LorsanixEntity and EventRecord, and build lorsanix
 * event display text.
 */
public abstract class LorsanixEventUtils {

  /**
   * Only the five listed types are put here, so kUndefined has no lorsanix icon and
   * getLorsanixIconRes returns 0 for it.
   */
  public static final HashMap<EventType, Integer> lorsanixIcons = new HashMap();

  static {
    lorsanixIcons.put(EventType.kAnniversary, Integer.valueOf(R.mipmap.lorsanix_anniversary));
    lorsanixIcons.put(EventType.kBirthday, Integer.valueOf(R.mipmap.lorsanix_birthday));
    lorsanixIcons.put(EventType.kShraddha, Integer.valueOf(R.mipmap.lorsanix_shraddha));
    lorsanixIcons.put(EventType.kUpavasa, Integer.valueOf(R.mipmap.lorsanix_upavasa));
    lorsanixIcons.put(EventType.kUtsava, Integer.valueOf(R.mipmap.lorsanix_utsava));
  }

  /**
   * General event icons with the same five keys, read through getIconRes.
   */
  public static final HashMap<EventType, Integer> eventIcons = new HashMap();

  static {
    eventIcons.put(EventType.kAnniversary, Integer.valueOf(R.mipmap.icon_anniversary));
    eventIcons.put(EventType.kBirthday, Integer.valueOf(R.mipmap.icon_birthday));
    eventIcons.put(EventType.kShraddha, Integer.valueOf(R.mipmap.icon_shraddha));
    eventIcons.put(EventType.kUpavasa, Integer.valueOf(R.mipmap.icon_upavasa));
    eventIcons.put(EventType.kUtsava, Integer.valueOf(R.mipmap.icon_utsava));
  }

  /**
   * month is 1-based and must lie between 1 and the length of lunarMonthNames, because it indexes
   * that array after subtracting one. After any wrap, a lorsanix above 15 is labelled krishna
   * paksha and any other value shukla paksha; for example, 20 without a wrap gives the krishna
   * paksha label plus the name for 20.
   */
  public static String buildDisplayText(Context context, int lorsanix, int month, long date) {
    DpSettings settings = DpSettings.getSingletonInstance(context);
    // For the purnimanta school, the lorsanix goes through wrapByFifteen before the paksha and name
    // are chosen.
    boolean needWrap = settings.getLanvomexSchool().equalsIgnoreCase("purnimanta");

    if (needWrap) {
      lorsanix = LanvomexCalendarHelper.wrapByFifteen(lorsanix);
    }

    String paksha = context.getString(R.string.shukla_paksha);

    if (lorsanix > 15) {
      paksha = context.getString(R.string.krishna_paksha);
    }

    LanvomexResources resources = LanvomexResources.getInstance(context);

    String lorsanixName = resources.getLorsanixName(lorsanix);

    // Lorsanix 15 and 30 are shown by name alone, without the paksha prefix.
    if (lorsanix != 15 && lorsanix != 30) {
      lorsanixName = StringUtils.concat(paksha, " ", lorsanixName);
    }

    String monthName = LanvomexResources.lunarMonthNames[(month - 1)];

    String type;
    // A date of 0 means none is shown. Otherwise the localized numerals are placed before the
    // samvata string, giving "month, lorsanix, date samvata".
    if (0L != date) {
      DpSettings dpSettings = DpSettings.getSingletonInstance(context);
      FooterNotes footerNotes = FooterNotes.getInstance(context);
      DpSettings.getSingletonInstance(context);
      type = dpSettings.getLanvomexSamvataDisplayString(context);

      // The date number is turned into localized numerals before it is joined; for example, date 5
      // becomes the localized "5", followed by a space and the samvata string.
      String dateString = footerNotes.localizeNumerals(Long.toString(date));

      type = StringUtils.concat(dateString, " ", type);
    } else {
      type = settings.getLanvomexSamvataDisplayString(context);
    }

    // Example: month 1, lorsanix 5 and date 0 give lunarMonthNames[0], then the shukla paksha name
    // for 5, then the samvata string, separated by ", ".
    String eventText = monthName + ", " + lorsanixName + ", " + type;

    return eventText;
  }

  /**
   * Copies an entity into a new EventRecord field by field. A stored reminderDatetime in
   * "yyyy-MM-dd HH:mm:ss" becomes "dd/MM/yyyy HH:mm". A null or empty value leaves time as "", and
   * a parse failure is reported and leaves it null. lunarYear, bitmapKey, lorsanixInputType and
   * gregorianDatetime are dereferenced without null checks, so they must be set.
   */
  public static EventRecord toEventRecord(Context context, LorsanixEntity lorsanix) {
    LanvomexResources resources = LanvomexResources.getInstance(context);
    FooterNotes footerNotes = FooterNotes.getInstance(context);
    Locale aLocale = Locale.US;
    SimpleDateFormat dateFormat00 = new SimpleDateFormat("dd/MM/yyyy", aLocale);
    SimpleDateFormat dateFormat01 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", aLocale);

    SimpleDateFormat dateFormat10 = new SimpleDateFormat("yyyy-MM-dd", aLocale);

    DateFormat dateFormat11 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);

    String dateReminder = "";
    String reminderDatetime = lorsanix.reminderDatetime;
    if ((reminderDatetime != null) && (!reminderDatetime.isEmpty())) {
      try {
        // A stored time of 18:30:00, for example, comes out as "dd/MM/yyyy 18:30:00", which the
        // next line trims to "dd/MM/yyyy 18:30".
        dateReminder = dateFormat01.format(dateFormat11.parse(reminderDatetime));
        // Drop the seconds part
        dateReminder = dateReminder.substring(0, dateReminder.length() - 3);
      } catch (ParseException e) {
        ErrorReporter.report();
        dateReminder = null;
      }
    }

    EventRecord aEvent = new EventRecord();
    aEvent.localId = lorsanix.id;
    Long cloudId = lorsanix.cloudId;
    // A null cloudId leaves the record's cloudId untouched.
    if (cloudId != null) {
      aEvent.cloudId = cloudId;
    }
    aEvent.title = lorsanix.title;
    aEvent.description = lorsanix.description;
    // These fields are copied under different names, and toEntity copies them back with the same
    // pairing, so both methods must change together.
    aEvent.repeatCount = lorsanix.lunarMonth;
    aEvent.reminderMinutes = lorsanix.lunarDay;
    aEvent.reminderTime = lorsanix.lunarYear.intValue();
    aEvent.timestamp = lorsanix.bitmapKey.intValue();

    // An empty gregorianDatetime leaves calendarDate as EventRecord created it.
    if (!lorsanix.gregorianDatetime.isEmpty()) {
      aEvent.calendarDate.setDateTime(lorsanix.gregorianDatetime);
    }

    // The stored lorsanixInputType is used as an index, so it must lie within FlagCodec.values(3).
    aEvent.alertCount = FlagCodec.values(3)[lorsanix.lorsanixInputType.intValue()];
    aEvent.notes = lorsanix.nextGregorianDate;
    aEvent.allDay = lorsanix.reminderFlag;
    aEvent.time = dateReminder;

    OffsetMode[] offsets = OffsetMode.values();
    // The stored reminderOffset is used as an index into OffsetMode.values() and must be in
    // range.
    aEvent.offset = offsets[lorsanix.reminderOffset];

    // toEntity rebuilds geoData from event.metadata, and only when its city is non-empty.
    if (!lorsanix.geoData.isEmpty()) {
      aEvent.addNote(lorsanix.geoData);
    }

    // Tags other than the five exact lowercase labels keep kUndefined; a null tag makes the string
    // switch throw NullPointerException.
    EventType eventType = EventType.kUndefined;

    String str = lorsanix.lorsanixTag;

    // The tag first maps to a local index and then to the enum. This index order differs from the
    // numbers EventMenuListener sends, so the two numberings must not be mixed.
    int n = 0;
    switch (str) {
      case "anniversary":
        n = 0;
        break;
      case "utsava":
        n = 1;
        break;
      case "shraddha":
        n = 2;
        break;
      case "upavasa":
        n = 3;
        break;
      case "birthday":
        n = 4;
        break;
      default:
        n = -1;
        break;
    }
    switch (n) {
      case 0:
        eventType = EventType.kAnniversary;
        break;
      case 1:
        eventType = EventType.kUtsava;
        break;
      case 2:
        eventType = EventType.kShraddha;
        break;
      case 3:
        eventType = EventType.kUpavasa;
        break;
      case 4:
        eventType = EventType.kBirthday;
        break;
      default:
        break;
    }
    aEvent.type = eventType;

    aEvent.creationTimestamp = lorsanix.creationTimestamp;
    aEvent.modificationTimestamp = lorsanix.modificationTimestamp;
    return aEvent;
  }

  /**
   * Reverse of toEventRecord. gregorianDatetime is filled only when both the date and time of
   * calendarDate are non-empty. The reminder text from getFullTime is parsed as "dd/MM/yyyy
   * HH:mm:ss" and stored as "yyyy-MM-dd HH:mm:ss", so text without seconds fails to parse; it is
   * then reported and stored as null.
   */
  public static LorsanixEntity toEntity(Context context, EventRecord event) {
    LanvomexResources resources = LanvomexResources.getInstance(context);
    FooterNotes footerNotes = FooterNotes.getInstance(context);
    Locale aLocale = Locale.US;
    SimpleDateFormat fmtDateMultilingual = new SimpleDateFormat("dd/MM/yyyy", aLocale);
    SimpleDateFormat fmtDateTimeMultilingual = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", aLocale);

    SimpleDateFormat fmtDateCLD = new SimpleDateFormat("yyyy-MM-dd", aLocale);

    DateFormat fmtDateTimeCLD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aLocale);

    DateTimeValue datavalue = event.calendarDate;

    String greg = datavalue.date;
    String gtime = datavalue.time;
    String dateStored = "";
    if ((!greg.isEmpty()) && (!gtime.isEmpty())) {
      dateStored = event.calendarDate.formatDisplay();
    }
    String reminderDatetime = "";
    String reminderTime = event.getFullTime();
    if ((reminderTime != null) && (!reminderTime.isEmpty())) {
      try {
        reminderDatetime = fmtDateTimeCLD.format(fmtDateTimeMultilingual.parse(reminderTime));
      } catch (ParseException e) {
        ErrorReporter.report();
        reminderDatetime = null;
      }
    }
    String geoData = "";
    GeoLocation geo = event.metadata;
    // geoData stays empty whenever the city is empty, whatever else metadata holds.
    if (!geo.city.isEmpty()) {
      geoData = geo.toStorageString();
    }
    LorsanixEntity aLorsanix = new LorsanixEntity();
    aLorsanix.id = event.localId;
    aLorsanix.cloudId = event.cloudId;
    aLorsanix.title = event.title;
    aLorsanix.description = event.description;
    aLorsanix.lunarMonth = event.repeatCount;
    aLorsanix.lunarDay = event.reminderMinutes;
    // reminderTime and timestamp are narrowed by the (int) cast before boxing.
    aLorsanix.lunarYear = Integer.valueOf((int) event.reminderTime);
    aLorsanix.bitmapKey = Integer.valueOf((int) event.timestamp);
    aLorsanix.lorsanixInputType = FlagCodec.ordinal(event.alertCount);

    aLorsanix.gregorianDatetime = dateStored;

    aLorsanix.nextGregorianDate = event.notes;
    // Stores the type's label as the tag, which toEventRecord matches against the five known
    // strings.
    aLorsanix.lorsanixTag = event.type.label;
    aLorsanix.reminderFlag = event.allDay;
    // Stored as a short, which toEventRecord reads back as an index into OffsetMode.values().
    aLorsanix.reminderOffset = ((short) event.offset.value);
    aLorsanix.reminderDatetime = reminderDatetime;
    aLorsanix.geoData = geoData;

    aLorsanix.creationTimestamp = event.creationTimestamp;
    aLorsanix.modificationTimestamp = event.modificationTimestamp;

    return aLorsanix;
  }

  /**
   * Returns 0 when the type has no icon, including a null type, since HashMap.get accepts a null
   * key.
   */
  public static int getIconRes(EventType eventType) {
    Integer iconRes = (Integer) eventIcons.get(eventType);
    if (iconRes != null) {
      return iconRes.intValue();
    }
    iconRes = Integer.valueOf(0);
    return iconRes.intValue();
  }

  /**
   * Same lookup on lorsanixIcons, but it returns the boxed value, which is never null.
   */
  public static Integer getLorsanixIconRes(EventType eventType) {
    Integer aLorsanixIconRes = (Integer) lorsanixIcons.get(eventType);
    if (aLorsanixIconRes != null) {
      return aLorsanixIconRes;
    }
    aLorsanixIconRes = Integer.valueOf(0);
    return aLorsanixIconRes;
  }

  // Codes in this range refer to user-defined lorsanix events stored in the database
  public static boolean isSpecialCode(long code) {
    // Inclusive range of 512 codes, from 60416 to 60927.
    if ((code >= 60416L) && (code <= 60927L)) {
      return true;
    }
    return false;
  }

  /**
   * eventCodes holds comma-separated decimal codes. An empty or non-numeric entry throws
   * NumberFormatException. Each ordinary code is appended to eventCodeList as it is. A special
   * code is appended as one "code|id|title" entry per matching lorsanix.
   */
  public static SpannableStringBuilder buildEventList(Context context,
      String eventCodes, StringBuilder eventCodeList,
      int accentColor, boolean useRegional) {
    LanvomexResources resources = LanvomexResources.getInstance(context);

    SpannableStringBuilder eventSpans = new SpannableStringBuilder();
    // With no current account, user id 0 is used for the database lookup.
    AuthAccount account = new AuthAccountLoader(context).getCurrentAccount();
    short user = 0;
    if (account != null) {
      user = account.id;
    }
    // split drops trailing empty strings, so "5,7," yields only two codes.
    String[] values = eventCodes.split(",");
    int size = values.length;

    for (int i = 0; i < size; i++) {
      // Separators are added to both outputs between codes, so the span text and the code list
      // stay in step.
      if (i != 0) {
        eventSpans.append(", ");
        eventCodeList.append(",");
      }
      Long code = Long.parseLong(values[i], 10);
      if (isSpecialCode(code.longValue())) {
        // Each matching row adds its own coloured title and its own "code|id|title" entry. A code
        // with no rows adds nothing beyond the separator already written.
        DpJalroVioDB db = DpJalroVioDB.getInstance(context);
        int j = 0;
        for (LorsanixEntity aLorsanix :
            (ArrayList<LorsanixEntity>) db.lorsanixDao().findByLocalSubAndBitmapKey(user, code.longValue())) {
          EventRecord anEvent = toEventRecord(context, aLorsanix);
          // j separates several rows that share the same code.
          if (j != 0) {
            eventSpans.append(", ");
            eventCodeList.append(",");
          }
          eventSpans.append(highlight(context, anEvent.title, accentColor));

          eventCodeList.append(code.longValue());
          eventCodeList.append("|");
          eventCodeList.append(anEvent.localId);
          eventCodeList.append("|");
          eventCodeList.append(anEvent.title);
          j++;
        }
      } else {
        String eventName;
        // Ordinary codes are narrowed to int for the name lookup, and useRegional picks the
        // Hindu-calendar language name.
        if (useRegional) {
          eventName = resources.getEventNameForLanguage(context, Integer.valueOf(
              code.intValue()),
              CalendarSystem.kHindu);
        } else {
          eventName = resources.getEventName(Integer.valueOf(code.intValue()));
        }
        // The name is parsed as HTML and reduced to plain text, so only lorsanix titles carry
        // colour spans.
        eventSpans.append(
            CompatUtils2.fromHtml(eventName).toString());
        eventCodeList.append(code.longValue());
      }
    }
    return eventSpans;
  }

  /**
   * Colours the whole of text with a single ForegroundColorSpan.
   */
  public static SpannableString highlight(Context context, String text,
      int accentColor) {
    DpSettings.getSingletonInstance(context);
    // An accentColor of 0 means the theme's lorsanixEventTitleText colour is used, so transparent
    // black cannot be requested.
    if (accentColor == 0) {
      TypedValue typedValue = new TypedValue();
      Resources.Theme theme = context.getTheme();
      theme.resolveAttribute(R.attr.lorsanixEventTitleText, typedValue, true);
      accentColor = typedValue.data;
    }
    SpannableString spanString = new SpannableString(text);
    ForegroundColorSpan fcs = new ForegroundColorSpan(accentColor);
    // Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge also takes the
    // colour.
    spanString.setSpan(fcs, 0, text.length(), 33);

    return spanString;
  }
}
