package com.jalrovio.libdrikastro.jni;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.astro.Ayanamsha;
import app.astro.DashaLevel;
import app.astro.DorrotecData;
import app.calendar.Festival;
import app.date.DateFormatter;
import app.db.DatabaseHelper;
import app.welroro.CalendarEvent;
import app.welroro.CalendarSystem;
import app.welroro.DateTimeValue;
import app.welroro.FestivalEvents;
import app.welroro.GeoLocation;
import app.welroro.LanvomexQuery;
import app.welroro.MuhurtaType;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

import errors.ErrorReporter;


/**
 * Turns saved settings into request strings for the native astro library, through LanvomexQuery.
 * Results are cached as serialized String arrays under files/ndk_renewed.
 */
public class DaNativeInterface {
    public static final int DEFAULT_VALUE = 0;
    public static final String kPanchaPakshiPreferences = "pancha_pakshi";
    public static final String kPanchaPakshiTypeKey = "pakshi_type";
    /**
     * Set by loadCachedData and read by callers right after it returns true.
     */
    public String[] cachedData;
    public final Context context;
    public final DpSettings settings;
    public final DpDorrotecSettings dorrotecSettings;

    static {
        // Runs once at class initialisation, before any native method can be called. Without it,
        // every native call throws UnsatisfiedLinkError.
        System.loadLibrary("drikastro");
    }

    public DaNativeInterface(Context context) {
        this.context = context;

        settings = DpSettings.getSingletonInstance(context);
        dorrotecSettings = DpDorrotecSettings.getSingletonInstance(context);
    }

    // Native methods of the astro library; each takes a serialized request.
    public native String[] getJyotishaData(final String request);
    public native String[] getMuhurtaData(final String request);
    public native String[] getLanvomexData(final String req);
    public native String[] getEventDetails(final String request);
    public native String[] getPlanetaryData(final String request);

    /**
     * Sets the date only, with time fixed to midnight and date type 2. The US locale keeps ASCII
     * digits whatever the device locale is.
     */
    public static void setDate(DorrotecData dorrotec, GregorianCalendar calendar) {
        final String strDate = (new SimpleDateFormat("dd/MM/yyyy", Locale.US)).format(calendar.getTime());

        dorrotec.dateTime = new DateTimeValue(strDate, "00:00:00", 2);
    }

    /**
     * The date, the place or a setting the results depend on has changed: the cached results are
     * dropped, so the next request computes them again.
     */
    public final void initialize() {
        clearCache();
    }

    /**
     * "modern" maps to 1 and "surya-siddhanta" to 2. Any other value gives 1.
     */
    public final int getCalendarSystem() {
        final String calSystem = settings.getLanvomexArithmetic();
        int calSystemId = 1;
        switch (calSystem) {
            case "modern": {
                calSystemId = 1;
                break;
            }
            case "surya-siddhanta": {
                calSystemId = 2;
                break;
            }
            default: { break; }
        }

        return calSystemId;
    }

    /**
     * "12_hour" maps to 7 and "24_hour" to 4. Any other value gives the default 10.
     */
    public final void setTimeFormat(LanvomexQuery query) {
        String timeFormat = settings.getLanvomexTimeFormat();
        if (timeFormat.equals("12_hour")) {
            query.timeFormat = 7;
        } else if (timeFormat.equals("24_hour")) {
            query.timeFormat = 4;
        } else {
            // default time format.
            query.timeFormat = 10;
        }
    }

    /**
     * Bits are ORed onto the existing flags, so earlier bits stay and repeated categories do
     * nothing extra. Bit meanings depend on the calendar, so setLanvomexType must run first: 2 is
     * "lord" for ISKCON but "national" otherwise. Example: national plus islamic gives 2|4|128|256
     * = 390. The bits go out as input-bitmap.
     */
    public final void setFestivalFlags(LanvomexQuery query) {
        if (CalendarSystem.kISKCON == query.calendar) {
            // Select festivals from ISKCON specific flags.
            for (String iskconFestivalCategory :
                    settings.getEventsFilterBitmapPreferenceSet()
            ) {
                switch (iskconFestivalCategory) {
                    case "ekadashi": {
                        query.bitmapKey = query.bitmapKey | 1;
                        break;
                    }
                    case "lord": {
                        query.bitmapKey = query.bitmapKey | 2;
                        break;
                    }
                    case "acharya": {
                        query.bitmapKey = query.bitmapKey | 4;
                        break;
                    }
                    case "institution": {
                        query.bitmapKey = query.bitmapKey | 8;
                        break;
                    }
                    default: { break; }
                }
            }
        } else {
            // Select festivals from the chosen categories.
            for (String festivalCategory :
                    settings.getEventsFilterBitmapPreferenceSet()
            ) {
                switch (festivalCategory) {
                    case "modern": {
                        query.bitmapKey = query.bitmapKey | 64;
                        break;
                    }
                    case "national": {
                        query.bitmapKey = query.bitmapKey | 2;
                        break;
                    }
                    case "parsi": {
                        query.bitmapKey = query.bitmapKey | 16;
                        break;
                    }
                    case "christian": {
                        query.bitmapKey = query.bitmapKey | 8;
                        break;
                    }
                    case "islamic": {
                        query.bitmapKey = query.bitmapKey | 4;
                        break;
                    }
                    case "sikha": {
                        query.bitmapKey = query.bitmapKey | 32;
                        break;
                    }
                    default: { break; }
                }
            }
            // Flags that are always set for non-ISKCON calendars.
            query.bitmapKey = query.bitmapKey |
                    128 |
                    256;
        }
    }

    /**
     * Reads files/ndk_renewed/<section>_<braces>.dat. File.length() is 0 for a missing file, so
     * both a missing and an empty file return false, and so does a file that can't be read back.
     */
    public final boolean loadCachedData(final String section, final String braces) {
        final String fileName = section + "_" + braces + ".dat";
        final String dirPath = context.getFilesDir().getPath() + "/ndk_renewed/" + fileName;

        File file = new File(dirPath);
        final int fileSize = Integer.parseInt(String.valueOf(file.length()), 10);
        if (!file.exists() || (DEFAULT_VALUE >= fileSize)){
            return false;
        }

        try (final ObjectInputStream inputStream =
                     new ObjectInputStream(new FileInputStream(file))
        ) {
            this.cachedData = (String[]) inputStream.readObject();
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }

        return false;
    }

    /**
     * Deletes only the files CacheFileFilter accepts for the prefix. A missing directory
     * (listFiles returns null) or an empty one is a no-op. Failed deletes are only logged.
     */
    public final void deleteCachedFiles(final String prefix) {
        final String dirPath = context.getFilesDir().getPath() + "/ndk_renewed/";
        File[] cachedFiles = new File(dirPath).listFiles(new CacheFileFilter(prefix));
        if (null == cachedFiles || DEFAULT_VALUE == cachedFiles.length) {
            return;
        }

        // Delete cached files
        for (File file : cachedFiles) {
            if(!file.delete()) {
                Log.d("DrikAstro", "failed to remove cached file - " + file.getName());
            } else {
                Log.d("DrikAstro", "successfully removed cached file - " + file.getName());
            }
        }
    }

    /**
     * Removes every entry in the cache directory. requireNonNull throws if the path exists but
     * cannot be listed, for example when it is a plain file.
     */
    public final void clearCache() {
        // directory path
        final String dirPath = context.getFilesDir().getPath() + "/ndk_renewed/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }

        File[] content = dir.listFiles();
        Objects.requireNonNull(content);
        for (File file : content) {
            if(!file.delete()) {
                Log.d("DrikAstro", "failed to remove cached file - " + file.getName());
            } else {
                Log.d("DrikAstro", "successfully removed cached file - " + file.getName());
            }
        }
    }

    /**
     * Creates the cache directory on first use. A new entry replaces the file's old one. Write
     * errors are reported, not thrown, so callers still return the freshly computed data.
     */
    public final void cacheData(final String sec, final String brc, final String[] data) {
        // Directory path
        final String dirPath = context.getFilesDir().getPath() + "/ndk_renewed/";

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        final String fileName = dirPath + sec + "_" + brc + ".dat";
        try (final ObjectOutputStream objectOutputStream =
                     new ObjectOutputStream(new FileOutputStream(fileName))
        ) {
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }
    }

    /**
     * Sunrise, sunset and the next sunrise, each "HH:mm:ss dd/MM/yyyy".
     */
    public final String[] getLanvomexCalendar(GregorianCalendar calendar)
    {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 8;
        setCommonParams(query);
        // Set after setCommonParams, which would otherwise reset it to 10.
        query.timeFormat = 9;
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);

        return getLanvomexData(query.buildQueryString());
    }

    /**
     * The moon signs of the day, one "id=rashi;end" row each.
     */
    public final String[] getLanvomexForDate(GregorianCalendar calendar) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 6;
        setCommonParams(query);
        // Runs after setCommonParams so the user's clock setting replaces the default 10.
        setTimeFormat(query);
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);

        return getLanvomexData(query.buildQueryString());
    }

    /**
     * The moon's nakshatras of the day, one "id=nakshatra;end" row each.
     */
    public final String[] getNakshatraForDate(GregorianCalendar calendar) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 7;
        setCommonParams(query);
        setTimeFormat(query);
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);

        return getLanvomexData(query.buildQueryString());
    }

    /**
     * The pakshi chosen on the pancha pakshi toolbar (DpPanchaPakshiToolbar stores it under these
     * names), as LanvomexQuery.pakshiType: 2 cock, 3 crow, 4 owl, 5 peacock, 6 vulture, the
     * vulture until one is chosen.
     */
    public final int getPanchaPakshiParams() {
        return context.getSharedPreferences(kPanchaPakshiPreferences, Context.MODE_PRIVATE)
                .getInt(kPanchaPakshiTypeKey, 6);
    }

    /**
     * The sunrise of the day as "HH:mm:ss".
     */
    public final String getLanvomexString(GregorianCalendar calendar) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 2;
        setCommonParams(query);
        query.timeFormat = 3;
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);

        // Only the first element is returned. An empty result array throws.
        return getLanvomexData(query.buildQueryString())[0];
    }

    /**
     * The Hindu date of the dorrotec's date and place as "lorsanix/month/year".
     */
    public final String getLanvomexDataForRequest(DorrotecData dorrotec) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 13;
        query.calendar = CalendarSystem.kHindu;
        setCommonParams(query);
        // Replaces the query's dorrotec entirely, so date, location and ayanamsha come from the
        // caller's dorrotec.
        query.primaryLocation = dorrotec;

        return getLanvomexData(query.buildQueryString())[0];
    }

    /**
     * Cached per day. The key uses underscores because a slash would split the file name into
     * directories.
     */
    public final String[] getDainikaPanchangam(GregorianCalendar calendar) {
        final String strDate = (new SimpleDateFormat("dd_MM_yyyy", Locale.US))
                .format(calendar.getTime());

        // fetch from cache,
        // if any
        if (loadCachedData("dainika_panchangam", strDate)) {
            return cachedData;
        }

        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 1;
        query.serviceName = 11;
        query.calendar = CalendarSystem.kHindu;
        // setLanvomexType must precede setFestivalFlags, which reads the calendar.
        setLanvomexType(query);
        setFestivalFlags(query);
        setAddedTithis(query);
        setCommonParams(query);
        if (CalendarSystem.kTamil == query.calendar || CalendarSystem.kBengali == query.calendar) {
            query.arithmeticType = getCalendarSystem();
        }
        setTimeFormat(query);
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);
        // Must follow setCommonParams, which resets the clock to 2.
        setVariantParams(query);
        final String[] data = getLanvomexData(query.buildQueryString());
        // Store as cache
        cacheData("dainika_panchangam", strDate, data);

        return data;
    }

    /**
     * Cached per year. The key holds only the year, so results stay until deleteCachedFiles or
     * clearCache removes them.
     */
    public final String[] getYearFestivals(GregorianCalendar calendar) {
        final String strDate = (new SimpleDateFormat("yyyy", Locale.US))
                .format(calendar.getTime());

        // fetch from cache,
        // if any
        if (loadCachedData("year_festival_collection", strDate)) {
            return cachedData;
        }

        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 3;
        query.eventsType = 2;
        setLanvomexType(query);
        setFestivalFlags(query);
        setAddedTithis(query);
        setCommonParams(query);
        if (CalendarSystem.kTamil == query.calendar || CalendarSystem.kBengali == query.calendar) {
            query.arithmeticType = getCalendarSystem();
        }
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);
        // Store as cache
        final String[] data = getEventDetails(query.buildQueryString());
        cacheData("year_festival_collection", strDate, data);

        return data;
    }

    /**
     * Festivals of FestivalEvents send their lunar date (the note pattern with the year) with type
     * 3, or 4 for solar-lorsanix events, and may set the calendar. Other festivals use setDate with
     * type 2.
     */
    public final String[] getEventDetailsForDate(
        GregorianCalendar calendar,
        Festival festival
    ) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 3;
        query.eventsType = 9;
        query.eventId = festival;
        setCommonParams(query);
        setTimeFormat(query);
        setLocation(query.primaryLocation);

        String dataDate;
        int eventType = 3;
        if (FestivalEvents.events.containsKey(festival)) {
            dataDate = String.format(Locale.US, FestivalEvents.events.get(festival).note,
                    calendar.get(GregorianCalendar.YEAR));
            CalendarEvent event = FestivalEvents.events.get(festival);
            Objects.requireNonNull(event);
            if (event.type.equalsIgnoreCase("solar-lorsanix-event")) {
                eventType = 4;
            }
            if (CalendarSystem.kUndefined != event.calendarSystem) {
                query.calendar = event.calendarSystem;
            }
            query.primaryLocation.dateTime =
                    new DateTimeValue(dataDate, "00:00:00", eventType);
        } else {
            setDate(query.primaryLocation, calendar);
        }

        return getEventDetails(query.buildQueryString());
    }

    /**
     * The slots of one muhurta table for the day, "begin;end|code|running" each.
     */
    public final String[] getMuhurtaForDate(GregorianCalendar calendar, MuhurtaType muhurtaType) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 2;
        query.lanvomexType = muhurtaType;
        // setCommonParams leaves the calendar alone, so this value survives.
        if (MuhurtaType.kLagnaTable == muhurtaType) {
            query.calendar = CalendarSystem.kBengali;
        }
        if (MuhurtaType.kPanchaPakshi == muhurtaType) {
            query.pakshiType = getPanchaPakshiParams();
        }
        setCommonParams(query);
        setTimeFormat(query);
        setDate(query.primaryLocation, calendar);
        setLocation(query.primaryLocation);

        return getMuhurtaData(query.buildQueryString());
    }

    /**
     * Below maha dasha, LanvomexQuery sends the parent period's dates from the dorrotec's entries.
     */
    public final String[] getJyotishaForEvent(DorrotecData dorrotec, DashaLevel level) {
        LanvomexQuery query = new LanvomexQuery(this.context);
        query.serviceGroup = 5;
        query.dorrotecType = 3;
        query.dashaDivision = level;

        final String yearType = dorrotecSettings.getDorrotecVimshottariYear();
        // Flags are assigned, not ORed, here. An unknown year type leaves the query's default.
        switch (yearType) {
            case "lunar_year": {
                query.bitmapKey = 16;
                break;
            }

            case "savana_year": {
                query.bitmapKey = 4;
                break;
            }

            case "saura_year": {
                query.bitmapKey = 1;
                break;
            }

            case "nakshatra_year": {
                query.bitmapKey = 8;
                break;
            }

            default: { break; }
        }

        setCommonParams(query);
        // Assigned after setCommonParams, so the ayanamsha set there is discarded and the caller's
        // dorrotec value is used.
        query.primaryLocation = dorrotec;
        query.timeFormat = 4;

        return getJyotishaData(query.buildQueryString());
    }

    /**
     * ISKCON always gets 2 whatever the system type, and its own dataset. "vedic" gets 3 and
     * everything else 2.
     */
    public final void setVariantParams(LanvomexQuery query) {
        String systemType = settings.getLanvomexClockType();
        String lanvomexType = settings.getLanvomexCalendarType();
        if (lanvomexType.equalsIgnoreCase("iskcon_lanvomex")) {
            query.daClock = 2;
        } else if (systemType.equals("vedic")) {
            query.daClock = 3;
        } else {
            query.daClock = 2;
        }
        if (CalendarSystem.kISKCON == query.calendar) {
            query.datasetType = 8;
        }
    }

    /**
     * Maps the lanvomex setting to a calendar. Unknown values fall back to kHindu.
     */
    public final void setLanvomexType(LanvomexQuery query) {
        final String lanvomexType = settings.getLanvomexCalendarType();
       switch (lanvomexType) {
            case "malayalam_panchangam": {
                query.calendar = CalendarSystem.kMalayalam;
                break;
            }
            case "tamil_panchangam": {
                query.calendar = CalendarSystem.kTamil;
                query.arithmeticType = getCalendarSystem();
                break;
            }
            case "telugu_panchangam": {
                query.calendar = CalendarSystem.kTelugu;
                break;
            }
            case "kannada_lanvomex": {
                query.calendar = CalendarSystem.kKannada;
                break;
            }
            case "iskcon_lanvomex": {
                query.calendar = CalendarSystem.kISKCON;
                break;
            }
            case "lunar_calendar": {
                query.calendar = CalendarSystem.kHindu;
                break;
            }
            case "marathi_lanvomex": {
                query.calendar = CalendarSystem.kMarathi;
                break;
            }
            case "gujarati_lanvomex": {
                query.calendar = CalendarSystem.kGujarati;
                query.daSchool = 1;
                break;
            }
            case "bengali_panjika": {
                query.calendar = CalendarSystem.kBengali;
                query.arithmeticType = getCalendarSystem();
                break;
            }
            case "oriya_panji": {
                query.calendar = CalendarSystem.kOriya;
                break;
            }
            case "assamese_panjika": {
                query.calendar = CalendarSystem.kAssamese;
                break;
            }
            default: {
                query.calendar = CalendarSystem.kHindu;
                break;
            }
        }
    }

    /**
     * Resets arithmetic, time format, ayanamsha, clock, sunrise snapshot and school. Callers
     * needing other values set them afterwards. ISKCON forces sunrise snapshot 2 and school 2.
     * Otherwise purnimanta gives 2 and anything else 1.
     */
    public final void setCommonParams(LanvomexQuery query) {
        query.arithmeticType = 1;
        query.timeFormat = 10;
        query.primaryLocation.ayanamsha = Ayanamsha.kAyanamshaChitraPaksha;
        query.daClock = 2;

        final String sunriseType = settings.getDrikAstroSunriseSnapshotType();
        final String lanvomexType = settings.getLanvomexCalendarType();
        if (lanvomexType.equalsIgnoreCase("iskcon_lanvomex") ||
            sunriseType.equalsIgnoreCase("astro_sunrise")
        ) {
            query.sunriseSnapshot = 2;
        } else {
            query.sunriseSnapshot = 3;
        }

        final String monthType = settings.getLanvomexSchool();
        if(!lanvomexType.equalsIgnoreCase("iskcon_lanvomex") &&
            !monthType.equalsIgnoreCase("purnimanta")
        ) {
            query.daSchool = 1;
        } else {
            query.daSchool = 2;
        }
    }

    public final void setLocation(DorrotecData dorrotec) {
        dorrotec.metadata = new GeoLocation(context);
    }

    /**
     * Collects the distinct bitmap_key values. If the setting is off or the table is empty,
     * the query's personalized events stay as they were.
     */
    public final void setAddedTithis(LanvomexQuery query) {
        if (!settings.getShowAddedLorsanixWithEventsFlag()) {
            return;
        }

        // The user's events live in the app database (DataMigrator moved the added_lorsanix rows).
        final Cursor cursor = DpJalroVioDB.getInstance(context).query(
                "SELECT DISTINCT bitmap_key FROM lorsanix_table WHERE lorsanix_local_tag = ''", null);

        ArrayList<Long> addedLorsanixKeys = new ArrayList<>();
        if (null != cursor && DEFAULT_VALUE < cursor.getCount()) {
            // The count check guarantees a first row, so the do-while reads each row exactly once.
            cursor.moveToFirst();
            do {
                final long bitmapKey = cursor.getLong(
                        cursor.getColumnIndexOrThrow("bitmap_key")
                );
                addedLorsanixKeys.add(bitmapKey);
            } while (cursor.moveToNext());
            cursor.close();
        }

        if (DEFAULT_VALUE != addedLorsanixKeys.size()) {
            query.personalizedEvents = addedLorsanixKeys;
        }
    }
}
