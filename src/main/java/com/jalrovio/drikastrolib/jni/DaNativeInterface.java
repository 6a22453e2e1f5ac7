/*
 * Bridges app code to the native "drikastro" library. The query methods build a LanvomexRequest,
 * set its mode and query fields, and fill shared settings through the private apply helpers. They
 * then encode it to a string and pass it to one of five native methods, returning the string array
 * or its first element. The daily, monthly, yearly, group, category and calendar queries first
 * look for a serialized String[] file named from a cache key and a date tag, and store the native
 * result there on a miss. applyDefaults overwrites zodiac, time format, ayanamsha, reckoning and
 * month scheme, so a getter that wants another value sets it after that call.
 */
package com.jalrovio.drikastrolib.jni;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torbetra.core.user_lorsanix.db.UserLorsanixHelper;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.CalendarType;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.DataType;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.FestivalCategory;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.FestivalQuery;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.FestivalSet;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.GroupFestival;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.Mode;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.MonthScheme;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.MuhurtaType;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.LanvomexDetail;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.LanvomexField;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.Reckoning;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.SunriseType;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.TimeFormat;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.Variant;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.VimshottariYear;
import com.jalrovio.drikastrolib.jni.LanvomexRequest.Zodiac;
import com.jalrovio.drikastrolib.dorrotec.model.DorrotecRequest;
import com.jalrovio.drikastrolib.settings.AppSettings;
import com.jalrovio.drikastrolib.settings.calendar.CalendarSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DaNativeInterface {
    static {
        System.loadLibrary("drikastro");
    }

    /**
     * Each native entry point takes the string produced by LanvomexRequest.encode() and returns
     * the library's answer as a string array; the getters pick the entry point that matches the
     * mode they set.
     */
    public native String[] getFestivalDetails(String request);

    public native String[] getJyotishaData(String request);

    public native String[] getMuhurtaData(String request);

    public native String[] getLanvomexData(String request);

    public native String[] getPlanetaryData(String request);

    private AppSettings appSettings;

    private CalendarSettings calendarSettings;

    private Context context;

    /**
     * Shared between loadCache and the caching getters: loadCache writes the deserialized array
     * here on a hit, and the getter returns it immediately, so the value is meaningful only right
     * after loadCache returned true.
     */
    private String[] cachedData;

    /**
     * The context is kept for the files directory used by the cache, the user database read in
     * applyAddedTithis, and the constructor of every LanvomexRequest.
     */
    public DaNativeInterface(Context context) {
        this.context = context;
        this.appSettings = AppSettings.getInstance(context);
        this.calendarSettings = CalendarSettings.getInstance(context);
    }

    /**
     * Sets zodiac, 24-hour time, Chitra Paksha ayanamsha on the request's own dorrotec, standard
     * reckoning, and a month scheme from settings. A setting equal to "purnimanta" in any letter
     * case gives PURNIMANTA, and any other value gives AMANTA. It does not touch calendarType,
     * mode or the query fields, so those may be set before or after it.
     */
    private static void applyDefaults(LanvomexRequest request) {
        request.zodiac = Zodiac.DEFAULT;
        request.timeFormat = TimeFormat.TWENTY_FOUR_HOUR;
        request.getDorrotec().ayanamsha = Ayanamsha.kAyanamshaChitraPaksha;
        request.reckoning = Reckoning.STANDARD;
        request.monthScheme = AppSettings.getMonthScheme().equalsIgnoreCase("purnimanta")
                ? MonthScheme.PURNIMANTA : MonthScheme.AMANTA;
    }

    /**
     * Formats the calendar day as two-digit day, two-digit month and four-digit year separated by
     * slashes, using US digits so the string does not vary with the device locale. The time is
     * fixed at midnight, and the last argument is false here; getPlanetaryDataForTime passes true
     * when it replaces part of the time.
     */
    private static void applyDate(DorrotecRequest dorrotec, GregorianCalendar day) {
        String dateString = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
        dorrotec.dateTime = new DateTime(dateString, "00:00:00", DateTime.DateMode.STANDARD, false);
    }

    /**
     * Writes one result array as a Java-serialized object to a file named callerKey, separator,
     * callerTag and extension inside the cache directory. loadCache and both clear methods rebuild
     * the same directory path, so changing the path or name pattern means changing all of them
     * together.
     */
    private void saveCache(String callerKey, String callerTag, String[] data) {
        String cacheDirPath = context.getFilesDir().getPath() + CacheKeys.SEP
                + CacheKeys.CACHE_DIR + CacheKeys.SEP;
        File cacheDir = new File(cacheDirPath);

        // The directory is created on the first save; if mkdirs fails, the stream below throws and
        // the exception is swallowed, so the caller still receives its computed result.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        String cachePath = cacheDirPath + callerKey
                        + CacheKeys.SEPARATOR_UNDERSCORE + callerTag + CacheKeys.EXTENSION;

        try {
            ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream(cachePath, true));
            file.writeObject(data);
            file.flush();
            file.close();
        } catch (Exception e) {
            // cache write failures are ignored
        }
    }

    /**
     * Returns true and fills cachedData only when the file exists, has a non-zero length, and its
     * first object deserializes as a String[]. Any other case returns false, and the caller then
     * computes the result and saves it.
     */
    private boolean loadCache(String callerKey, String callerTag) {
        String filename = callerKey
                        + CacheKeys.SEPARATOR_UNDERSCORE + callerTag + CacheKeys.EXTENSION;

        String filepath = context.getFilesDir().getPath() + CacheKeys.SEP
                + CacheKeys.CACHE_DIR + CacheKeys.SEP + filename;

        File cachedFile = new File(filepath);
        // File.length() returns 0 for a missing file, so the check below treats a missing file and
        // an empty file alike.
        int contentLength = Integer.parseInt(String.valueOf(cachedFile.length()));

        if (cachedFile.exists() && (contentLength > 0)) {

            try {
                ObjectInputStream file = new ObjectInputStream(new FileInputStream(cachedFile));
                // A file holding some other serialized type makes this cast throw
                // ClassCastException, which the catch below turns into a miss.
                cachedData = (String[]) file.readObject();
                file.close();

                return true;
            } catch (Exception e) {
                // an unreadable cache file is treated as a miss
            }
        }

        return false;
    }

    /**
     * When the added-lorsanix setting is on, reads every distinct bitmap_key from the user's
     * added_lorsanix table and puts the list on request.addedTithis. With the setting off, or no
     * rows, the request field keeps whatever value LanvomexRequest gave it.
     */
    private void applyAddedTithis(LanvomexRequest request) {
        if (AppSettings.isAddedLorsanixEnabled()) {
            UserLorsanixHelper helper = UserLorsanixHelper.getInstance(context);
            SQLiteDatabase database = helper.getReadableDatabase();
            String[] columns = new String[] {"bitmap_key"};
            // The first argument requests DISTINCT, and the query also groups by bitmap_key, so
            // each key appears at most once in the cursor.
            Cursor lines = database.query(true, "added_lorsanix",
                    columns, null,
                    null, "bitmap_key", null, null, null);

            ArrayList<Long> array = new ArrayList<>();
            if (lines != null) {
                if (lines.getCount() > 0) {
                    // moveToFirst is needed before the do-while because the loop reads the current
                    // row before advancing; the count check above guarantees there is a first row.
                    lines.moveToFirst();
                    do {
                        long bitmapKey = lines.getLong(lines.
                                getColumnIndexOrThrow("bitmap_key"));
                        array.add(bitmapKey);
                    } while (lines.moveToNext());
                    lines.close();
                }
            }

            if (array.size() != 0) {
                request.addedTithis = array;
            }
        }
    }

    /**
     * Only the exact string "hindu_sunrise" selects HINDU sunrise; any other setting value selects
     * STANDARD.
     */
    private static void applyMuhurtaMode(LanvomexRequest request) {
        request.sunriseType = AppSettings.getSunriseType().equals("hindu_sunrise")
                ? SunriseType.HINDU : SunriseType.STANDARD;
    }

    /**
     * Maps the calendar-type setting string to a CalendarType. For example, "tamil_panchangam"
     * gives kTamilCalendar, while an unknown or misspelled key falls to kHinduCalendar. A null key
     * would make the string switch throw NullPointerException.
     */
    private static void applyCalendarType(LanvomexRequest request) {
        String calendarKey = AppSettings.getCalendarType();
        CalendarType calendarType;

        // any other key, "lunar_calendar" included, uses the Hindu calendar
        switch (calendarKey) {
            case "bengali_panjika":
                calendarType = CalendarType.kBengaliCalendar;
                break;
            case "malayalam_panchangam":
                calendarType = CalendarType.kMalayalamCalendar;
                break;
            case "oriya_panji":
                calendarType = CalendarType.kOriyaCalendar;
                break;
            case "tamil_panchangam":
                calendarType = CalendarType.kTamilCalendar;
                break;
            case "telugu_panchangam":
                calendarType = CalendarType.kTeluguCalendar;
                break;
            case "kannada_lanvomex":
                calendarType = CalendarType.kKannadaCalendar;
                break;
            case "marathi_lanvomex":
                calendarType = CalendarType.kMarathiCalendar;
                break;
            case "gujarati_lanvomex":
                calendarType = CalendarType.kGujaratiCalendar;
                break;
            default:
                calendarType = CalendarType.kHinduCalendar;
        }

        request.calendarType = calendarType;
    }

    private void attachDataSource(DorrotecRequest dorrotec) {
        // A new DataCache is created for every request rather than shared between calls.
        dorrotec.dataSource = new DataCache(context);
    }

    /**
     * Requests the day's lanvomex, with sunrise type taken from settings and the time format left
     * at the 24-hour default.
     */
    public final String[] getLanvomexForDay(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.DAY;
        applyDefaults(request);
        applyMuhurtaMode(request);
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getLanvomexData(request.encode());
    }

    /**
     * The Bengali calendar type is set before applyDefaults, which is safe because applyDefaults
     * leaves calendarType alone. The time format from settings must come after applyDefaults, or
     * it would be reset to 24-hour. Only the exact value "12_hour" selects the 12-hour format.
     */
    public final String[] getMuhurtaByType(GregorianCalendar day, int muhurtaType) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.MUHURTA;
        request.muhurtaType = muhurtaType;
        if (muhurtaType == MuhurtaType.BENGALI) {
            request.calendarType = CalendarType.kBengaliCalendar;
        }
        applyDefaults(request);
        request.timeFormat = AppSettings.getTimeFormat().equals("12_hour")
                ? TimeFormat.TWELVE_HOUR : TimeFormat.TWENTY_FOUR_HOUR;
        applyMuhurtaMode(request);
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getMuhurtaData(request.encode());
    }

    /**
     * Unlike getFestivalsForDay, this does not call applyCalendarType, so calendarType keeps the
     * value LanvomexRequest starts with. The inclusive-festivals flag and added tithis still
     * apply.
     */
    public final String[] getFestivalDetailsForDate(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.DATE;
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getFestivalDetails(request.encode());
    }

    /**
     * Same request as getLanvomexForDay except for the SUMMARY field and a COMPACT time format,
     * which is set after applyDefaults so it is not reset to 24-hour.
     */
    public final String[] getLanvomexSummary(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.SUMMARY;
        applyDefaults(request);
        applyMuhurtaMode(request);
        request.timeFormat = TimeFormat.COMPACT;
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getLanvomexData(request.encode());
    }

    /**
     * Same as getLanvomexForDay but asks for the DETAILS field, with the default 24-hour time
     * format.
     */
    public final String[] getLanvomexDetails(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.DETAILS;
        applyDefaults(request);
        applyMuhurtaMode(request);
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getLanvomexData(request.encode());
    }

    /**
     * Does not call applyMuhurtaMode, so sunriseType is left as the request constructor set it.
     * Only the first element of the native array is returned, and an empty array makes the index
     * throw ArrayIndexOutOfBoundsException.
     */
    public final String getMuhurtaHeading(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.MUHURTA;
        request.muhurtaType = MuhurtaType.HEADING;
        applyDefaults(request);
        request.timeFormat = TimeFormat.COMPACT;
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getMuhurtaData(request.encode())[0];
    }

    /**
     * Uses the HEADING time format, set after applyDefaults, and returns the first array element
     * only.
     */
    public final String getLanvomexHeading(GregorianCalendar day) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.HEADING;
        applyDefaults(request);
        applyMuhurtaMode(request);
        request.timeFormat = TimeFormat.HEADING;
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getLanvomexData(request.encode())[0];
    }

    /**
     * Unlike getMuhurtaByType, this neither switches a Bengali type to the Bengali calendar nor
     * reads the time-format setting; it forces RAW time after the defaults.
     */
    public final String[] getMuhurtaByTypeRaw(GregorianCalendar day, int muhurtaType) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.MUHURTA;
        request.muhurtaType = muhurtaType;
        applyDefaults(request);
        applyMuhurtaMode(request);
        request.timeFormat = TimeFormat.RAW;
        applyDate(request.getDorrotec(), day);
        attachDataSource(request.getDorrotec());
        return getMuhurtaData(request.encode());
    }

    /**
     * The caller's dorrotec is sent as is. attachDataSource is not called, so its dataSource is
     * whatever the caller set.
     */
    public final String getLanvomexField(DorrotecRequest dorrotec) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.FIELD;
        // The calendar is fixed to Hindu here regardless of the calendar-type setting.
        request.calendarType = CalendarType.kHinduCalendar;
        applyDefaults(request);
        // The caller's request becomes the input; no date is applied by this class, so the date
        // and location come entirely from the caller.
        request.input = dorrotec;
        return getLanvomexData(request.encode())[0];
    }

    /**
     * Sends the caller's dorrotec unchanged as the input, with only the PLANETARY mode, CHART data
     * type and defaults added.
     */
    public final String[] getPlanetaryDataForChart(DorrotecRequest dorrotec) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.PLANETARY;
        request.dataType = DataType.CHART;
        applyDefaults(request);
        request.input = dorrotec;
        return getPlanetaryData(request.encode());
    }

    /**
     * Derives a new time string from the caller's dorrotec. The first six characters of the stored
     * time are kept, and the given time is appended to them. For example, a stored "06:12:45" with
     * time "30" gives "06:12:30". With a null time, the stored time is used unchanged and hasTime
     * stays false.
     */
    public final String[] getPlanetaryDataForTime(DorrotecRequest dorrotec, String time) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.PLANETARY;
        request.dataType = DataType.TIME;
        applyDefaults(request);
        boolean hasTime = false;
        String sunriseTime = dorrotec.dateTime.time;
        if (time != null) {
            // A stored time shorter than six characters makes substring throw
            // StringIndexOutOfBoundsException.
            sunriseTime = dorrotec.dateTime.time.substring(0, 6) + time;
            hasTime = true;
        }

        DateTime date = new DateTime(dorrotec.dateTime.date, sunriseTime,
                DateTime.DateMode.STANDARD, hasTime);

        // This builds a fresh request carrying over only dataSource, ayanamsha and the rebuilt
        // dateTime from the caller's dorrotec. The caller's object is not modified.
        DorrotecRequest dorrotecRequest = new DorrotecRequest();

        dorrotecRequest.dataSource = dorrotec.dataSource;
        dorrotecRequest.dateTime = date;
        dorrotecRequest.ayanamsha = dorrotec.ayanamsha;

        request.input = dorrotecRequest;
        return getPlanetaryData(request.encode());
    }

    public final  String[] getDailyLanvomex(GregorianCalendar date) {
        // The cache tag has two-digit day, two-digit month and four-digit year joined by
        // underscores, so each calendar day gets its own file under the DAILY_LANVOMEX key.
        SimpleDateFormat formatter = new SimpleDateFormat("dd_MM_yyyy", Locale.US);
        String monthYear = formatter.format(date.getTime());

        // Results are cached per key and date tag only. Nothing in the file name reflects the
        // calendar, festival or lorsanix settings, so a changed setting only shows after the matching
        // cache files are deleted.
        if (loadCache(CacheKeys.DAILY_LANVOMEX, monthYear)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.DAILY;
        // The calendar is fixed to Hindu here instead of coming from applyCalendarType.
        request.calendarType = CalendarType.kHinduCalendar;
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());
        // Set after applyDefaults, which would otherwise reset reckoning to STANDARD; only the
        // zodiac setting "vedic" selects VEDIC.
        request.reckoning = AppSettings.getZodiacType().equals("vedic")
                ? Reckoning.VEDIC : Reckoning.STANDARD;

        String[] result = getLanvomexData(request.encode());

        // The native result is stored even when the save fails silently; the next call for the
        // same day then just recomputes it.
        saveCache(CacheKeys.DAILY_LANVOMEX, monthYear, result);

        return result;
    }

    public final  String[] getMonthlyLanvomex(GregorianCalendar date) {
        // The tag holds only month and year, so every day passed in for the same month reads and
        // writes the same file.
        SimpleDateFormat formatter = new SimpleDateFormat("MM_yyyy", Locale.US);
        String monthYear = formatter.format(date.getTime());

        if (loadCache(CacheKeys.MONTHLY_LANVOMEX, monthYear)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.MONTHLY;
        request.detail = LanvomexDetail.MONTH;
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());
        // applyCalendarType can run after applyDefaults because the defaults never set
        // calendarType.
        applyCalendarType(request);

        String[] result = getLanvomexData(request.encode());

        saveCache(CacheKeys.MONTHLY_LANVOMEX, monthYear, result);

        return result;
    }

    /**
     * Identical to getLanvomexField apart from the FIELD_ALT selector; the caller's dorrotec is
     * sent as is, and the first element of the result is returned.
     */
    public final String getLanvomexFieldAlt(DorrotecRequest dorrotec) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.FIELD_ALT;
        request.calendarType = CalendarType.kHinduCalendar;
        applyDefaults(request);
        request.input = dorrotec;
        return getLanvomexData(request.encode())[0];
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public final String getLanvomexFieldSingle(DorrotecRequest dorrotec) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.LANVOMEX;
        request.lanvomexField = LanvomexField.FIELD_SINGLE;
        request.calendarType = CalendarType.kHinduCalendar;
        applyDefaults(request);
        request.input = dorrotec;
        String result = getLanvomexData(request.encode())[0];
        return result;
    }

    /**
     * The year-type setting picks a VimshottariYear whose code goes into request.extra. The switch
     * has no default, so an unrecognized key leaves extra unset, and a null key throws
     * NullPointerException.
     */
    public final String[] getJyotishaYear(DorrotecRequest dorrotec) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.JYOTISHA;
        request.variant = Variant.YEAR;

        VimshottariYear yearType;
        String yearKey = CalendarSettings.getYearType();

        switch (yearKey) {
            case "nakshatra_year":
                yearType = VimshottariYear.kVimshottariYearNakshatra;
                request.extra = yearType.code;
                break;
            case "lunar_year":
                yearType = VimshottariYear.kVimshottariYearLunar;
                request.extra = yearType.code;
                break;
            case "saura_year":
                yearType = VimshottariYear.kVimshottariYearSaura;
                request.extra = yearType.code;
                break;
            case "savana_year":
                yearType = VimshottariYear.kVimshottariYearSavana;
                request.extra = yearType.code;
                break;
        }

        applyDefaults(request);
        request.input = dorrotec;
        return getJyotishaData(request.encode());
    }

    /**
     * Does not call applyDefaults. It sets zodiac, time format and reckoning inline, so the month
     * scheme and the ayanamsha on the request's own dorrotec are not set by this method. The two
     * caller requests are sent as the first and second inputs.
     */
    public final String[] getJyotishaBetween(DorrotecRequest dorrotec, DorrotecRequest second) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.JYOTISHA;
        request.variant = Variant.BETWEEN;
        request.zodiac = Zodiac.DEFAULT;
        request.timeFormat = TimeFormat.TWENTY_FOUR_HOUR;

        request.reckoning = Reckoning.STANDARD;

        request.input = dorrotec;
        request.secondInput = second;
        return getJyotishaData(request.encode());
    }

    /**
     * Unlike getFestivalDetailsForDate, this applies the calendar type from settings before the
     * other helpers.
     */
    public final String[] getFestivalsForDay(GregorianCalendar date) {
        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.DAY;
        applyCalendarType(request);
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());
        return getFestivalDetails(request.encode());
    }

    public final String[] getMonthlyFestivals(GregorianCalendar date) {
        // The tag holds only month and year, so one cached file serves the whole month under the
        // MONTHLY_FESTIVALS key.
        SimpleDateFormat formatter = new SimpleDateFormat("MM_yyyy", Locale.US);
        String monthYear = formatter.format(date.getTime());

        if (loadCache(CacheKeys.MONTHLY_FESTIVALS, monthYear)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.MONTHLY;
        applyCalendarType(request);
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());

        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.MONTHLY_FESTIVALS, monthYear, result);

        return result;
    }

    /**
     * Same steps as getMonthlyFestivals but with the MONTHLY_ALT query and its own cache key, so
     * the two never share a file.
     */
    public final String[] getMonthlyFestivalsAlt(GregorianCalendar date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM_yyyy", Locale.US);
        String monthYear = formatter.format(date.getTime());

        if (loadCache(CacheKeys.MONTHLY_FESTIVALS_ALT, monthYear)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.MONTHLY_ALT;
        applyCalendarType(request);
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());

        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.MONTHLY_FESTIVALS_ALT, monthYear, result);

        return result;
    }

    public final String[] getYearlyFestivals(GregorianCalendar date) {
        // The tag is the four-digit year alone, so one file per year is kept under the
        // YEARLY_FESTIVALS key.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        String year = formatter.format(date.getTime());

        if (loadCache(CacheKeys.YEARLY_FESTIVALS, year)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.YEARLY;
        applyCalendarType(request);
        if (AppSettings.isIndianFestivalsInclusive()) {
            request.extra = FestivalSet.kInclusiveIndianFestivals.value;
        }
        applyAddedTithis(request);
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());
        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.YEARLY_FESTIVALS, year, result);

        return result;
    }

    public final String[] getGroupFestivals(GregorianCalendar date, GroupFestival group) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        String year = formatter.format(date.getTime());
        // The tag joins the lower-cased group name and the year, so different groups in the same
        // year get separate files.
        String callerTag = group.toString().toLowerCase() + CacheKeys.SEPARATOR_UNDERSCORE + year;

        if (loadCache(CacheKeys.GROUP_FESTIVALS, callerTag)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.GROUP;
        request.groupFestival = group;

        CalendarType calendarType;

        // The calendar follows the group, not the settings: Durga Puja uses Bengali, Onam uses
        // Malayalam, and every other group uses Hindu.
        if (GroupFestival.kGroupDurgaPuja == group) {
            calendarType = CalendarType.kBengaliCalendar;
        } else if (GroupFestival.kGroupOnam == group) {
            calendarType = CalendarType.kMalayalamCalendar;
        } else {
            calendarType = CalendarType.kHinduCalendar;
        }

        request.calendarType = calendarType;
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());

        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.GROUP_FESTIVALS, callerTag, result);

        return result;
    }

    /**
     * The category is part of the cache tag and the request. No calendar type, inclusive-festival
     * flag or added tithis are applied here.
     */
    public final String[] getFestivalsByCategory(GregorianCalendar date, FestivalCategory category) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        String year = formatter.format(date.getTime());
        String callerTag = category.toString().toLowerCase() + CacheKeys.SEPARATOR_UNDERSCORE + year;

        if (loadCache(CacheKeys.FESTIVALS_BY_CATEGORY, callerTag)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.FILTERED;
        request.category = category;
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());

        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.FESTIVALS_BY_CATEGORY, callerTag, result);

        return result;
    }

    /**
     * Uses the same FILTERED query as getFestivalsByCategory but sets the caller's calendar type
     * instead of a category, and caches under a separate key.
     */
    public final String[] getCalendarFestivals(GregorianCalendar date, CalendarType type) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
        String year = formatter.format(date.getTime());
        String callerTag = type.toString().toLowerCase() + CacheKeys.SEPARATOR_UNDERSCORE + year;

        if (loadCache(CacheKeys.CALENDAR_FESTIVALS, callerTag)) {
            return cachedData;
        }

        LanvomexRequest request = new LanvomexRequest(context);
        request.mode = Mode.FESTIVAL;
        request.festivalQuery = FestivalQuery.FILTERED;
        request.calendarType = type;
        applyDefaults(request);
        applyDate(request.getDorrotec(), date);
        attachDataSource(request.getDorrotec());

        String[] result = getFestivalDetails(request.encode());

        saveCache(CacheKeys.CALENDAR_FESTIVALS, callerTag, result);

        return result;
    }

    /**
     * Deletes every entry in the cache directory, logging each success or failure under the
     * "DrikAstro" tag. A missing directory means there is nothing to do.
     */
    public final void clearCache() {
        String cacheDirPath = context.getFilesDir().getPath() + CacheKeys.SEP
                + CacheKeys.CACHE_DIR + CacheKeys.SEP;

        File cacheDir = new File(cacheDirPath);

        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();

            String fileName;
            for (File file : files) {
                // File.delete fails on a directory that still has entries; that case is only
                // logged, and the loop goes on with the next file.
                boolean success = file.delete();
                fileName = file.getName();

                if (success) {
                    Log.d("DrikAstro",
                            "successfully removed cached file - " + fileName);
                } else {
                    Log.d("DrikAstro",
                            "failed to remove cached file - " + fileName);
                }
            }
        }
    }

    /**
     * Deletes the cache files whose whole name matches the prefix followed by anything and ending
     * in ".dat". Failures are logged and do not stop the loop.
     */
    public final void clearCacheByPrefix(String prefix) {
        String cacheDirPath = context.getFilesDir().getPath() + CacheKeys.SEP
                + CacheKeys.CACHE_DIR + CacheKeys.SEP;
        File cacheDir = new File(cacheDirPath);

        File[] files =  cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // String.matches needs the entire name to match, so the prefix must match from the
                // first character. The prefix is read as a regular expression, so characters such
                // as "." or "*" in it are not literal.
                return name.matches(prefix + ".*\\.dat");
            }
        });

        // listFiles returns null when the directory is missing or cannot be listed, so that case
        // returns without deleting anything.
        if (files == null) {
            return;
        }

        for (File f: files) {
            boolean success = f.delete();
            String fileName = f.getName();

            if (success) {
                Log.d("DrikAstro",
                        "successfully removed cached file - " + fileName);
            } else {
                Log.d("DrikAstro",
                        "failed to remove cached file - " + fileName);
            }

        }
    }
}
