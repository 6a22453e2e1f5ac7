package com.jalrovio.libdrikastro.jni;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import e6.DatabaseHelper;

import ga.LanvomexSettings;

import ha.AppSettings;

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

import m3.DateFormatter;

import pf.ErrorReporter;

import q3.PanchangaType;

import u3.DashaLevel;
import u3.Dorrotec;

import va.Ayanamsha;
import va.CacheFileFilter;
import va.DateParams;
import va.EventInfo;
import va.EventMap;
import va.LocationParams;
import va.RequestBuilder;
import va.LorsanixMap;

import vc.EventResolver;

/**
 * Turns saved settings into request strings for the native astro library. Results are cached as
 * serialized String arrays under files/ndk_renewed.
 */
public class DaNativeInterface {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by loadCachedData and read by callers right after it returns true.
     */
    public String[] cachedData;
    public final Context context;
    public final LanvomexSettings prefs;
    public final AppSettings settings;

    static {
        // Runs once at class initialisation, before any native method can be called. Without it,
        // every native call throws UnsatisfiedLinkError.
        System.loadLibrary("drikastro");
    }

    public DaNativeInterface(Context context) {
        this.context = context;

        prefs = LanvomexSettings.getInstance(context);
        settings = AppSettings.getInstance(context);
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
    public static void setDate(Dorrotec dorrotec, GregorianCalendar calendar) {
        final String strDate = (new SimpleDateFormat("dd/MM/yyyy", Locale.US)).format(calendar.getTime());

        dorrotec.dateParams = new DateParams(strDate, "00:00:00", 2);
    }

    /**
     * "modern" maps to 1 and "surya-siddhanta" to 2. Any other value gives 1.
     */
    public final int getCalendarSystem() {
        final String calSystem = LanvomexSettings.calendarSystem;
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
    public final void setTimeFormat(RequestBuilder requestBuilder) {
        String timeFormat = LanvomexSettings.clockFormat;
        if (timeFormat.equals("12_hour")) {
            requestBuilder.timeFormat = 7;
        } else if (timeFormat.equals("24_hour")) {
            requestBuilder.timeFormat = 4;
        } else {
            // default time format.
            requestBuilder.timeFormat = 10;
        }
    }

    /**
     * Bits are ORed onto the existing flags, so earlier bits stay and repeated categories do
     * nothing extra. Bit meanings depend on calendarType, so setLanvomexType must run first: 2 is
     * "lord" for ISKCON but "national" otherwise. Example: national plus islamic gives 2|4|128|256
     * = 390.
     */
    public final void setFestivalFlags(RequestBuilder requestBuilder) {
        if (14 == requestBuilder.calendarType) {
            // Select festivals from ISKCON specific flags.
            for (String iskconFestivalCategory :
                    LanvomexSettings.iskconFestivals
            ) {
                switch (iskconFestivalCategory) {
                    case "ekadashi": {
                        requestBuilder.flags = requestBuilder.flags | 1;
                        break;
                    }
                    case "lord": {
                        requestBuilder.flags = requestBuilder.flags | 2;
                        break;
                    }
                    case "acharya": {
                        requestBuilder.flags = requestBuilder.flags | 4;
                        break;
                    }
                    case "institution": {
                        requestBuilder.flags = requestBuilder.flags | 8;
                        break;
                    }
                    default: { break; }
                }
            }
        } else {
            // Select festivals from the chosen categories.
            for (String festivalCategory :
                    LanvomexSettings.festivalCategories
            ) {
                switch (festivalCategory) {
                    case "modern": {
                        requestBuilder.flags = requestBuilder.flags | 64;
                        break;
                    }
                    case "national": {
                        requestBuilder.flags = requestBuilder.flags | 2;
                        break;
                    }
                    case "parsi": {
                        requestBuilder.flags = requestBuilder.flags | 16;
                        break;
                    }
                    case "christian": {
                        requestBuilder.flags = requestBuilder.flags | 8;
                        break;
                    }
                    case "islamic": {
                        requestBuilder.flags = requestBuilder.flags | 4;
                        break;
                    }
                    case "sikha": {
                        requestBuilder.flags = requestBuilder.flags | 32;
                        break;
                    }
                    default: { break; }
                }
            }
            // Flags that are always set for non-ISKCON calendars.
            requestBuilder.flags = requestBuilder.flags |
                    128 |
                    256;
        }
    }

    /**
     * Reads files/ndk_renewed/<section>_<braces>.dat. File.length() is 0 for a missing file, so
     * both a missing and an empty file return false.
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
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }

        return true;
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
     * Creates the cache directory on first use. Write errors are reported, not thrown, so callers
     * still return the freshly computed data.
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
                     new ObjectOutputStream(new FileOutputStream(fileName, true))
        ) {
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
        } catch (Exception e) {
            ErrorReporter.getInstance().logException(e);
        }
    }

    public final String[] getLanvomexCalendar(GregorianCalendar calendar)
    {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 1;
        requestBuilder.lanvomexId = 8;
        setCommonParams(requestBuilder);
        // Set after setCommonParams, which would otherwise reset it to 10.
        requestBuilder.timeFormat = 9;
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);

        return getLanvomexData(requestBuilder.build());
    }

    public final String[] getLanvomexForDate(GregorianCalendar calendar) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 1;
        requestBuilder.lanvomexId = 6;
        setCommonParams(requestBuilder);
        // Runs after setCommonParams so the user's clock setting replaces the default 10.
        setTimeFormat(requestBuilder);
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);

        return getLanvomexData(requestBuilder.build());
    }

    public final String getLanvomexString(GregorianCalendar calendar) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 1;
        requestBuilder.lanvomexId = 2;
        setCommonParams(requestBuilder);
        requestBuilder.timeFormat = 3;
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);

        // Only the first element is returned. An empty result array throws.
        return getLanvomexData(requestBuilder.build())[0];
    }

    public final String getLanvomexDataForRequest(Dorrotec dorrotec) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 1;
        requestBuilder.lanvomexId = 13;
        requestBuilder.calendarType = 2;
        setCommonParams(requestBuilder);
        // Replaces the builder's dorrotec entirely, so date, location and ayanamsha come from the
        // caller's dorrotec.
        requestBuilder.dorrotec = dorrotec;

        return getLanvomexData(requestBuilder.build())[0];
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

        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 1;
        requestBuilder.lanvomexId = 11;
        requestBuilder.calendarType = 2;
        // setLanvomexType must precede setFestivalFlags, which reads calendarType.
        setLanvomexType(requestBuilder);
        setFestivalFlags(requestBuilder);
        setAddedTithis(requestBuilder);
        setCommonParams(requestBuilder);
        setTimeFormat(requestBuilder);
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);
        // Must follow setCommonParams, which resets systemMode to 2.
        setVariantParams(requestBuilder);
        if (14 == requestBuilder.calendarType) {
            requestBuilder.variant = 8;
        }
        final String[] data = getLanvomexData(requestBuilder.build());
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

        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 3;
        requestBuilder.eventId = 2;
        setLanvomexType(requestBuilder);
        setFestivalFlags(requestBuilder);
        setAddedTithis(requestBuilder);
        setCommonParams(requestBuilder);
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);
        // Store as cache
        final String[] data = getEventDetails(requestBuilder.build());
        cacheData("year_festival_collection", strDate, data);

        return data;
    }

    /**
     * LorsanixMap may override the sunrise mode and zero the altitude. The altitude change edits the
     * location set just above, so setLocation must come first.
     */
    public final String[] getEventDetailsForDate(
        GregorianCalendar calendar,
        PanchangaType lanvomexType
    ) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 3;
        requestBuilder.eventId = 9;
        requestBuilder.panchangaType = lanvomexType;
        setCommonParams(requestBuilder);
        setTimeFormat(requestBuilder);
        setLocation(requestBuilder.dorrotec);

        if (LorsanixMap.entries.containsKey(lanvomexType)) {
            EventInfo event = (EventInfo) LorsanixMap.entries.get(lanvomexType);
            Objects.requireNonNull(event);
            if (1 != event.sunriseMode) {
                requestBuilder.sunriseMode = event.sunriseMode;
            }
            if (event.stickyAltitude) {
                requestBuilder.dorrotec.locationParams.altitude = 0.0;
            }
        }

        String dataDate;
        int eventType = 3;
        // Mapped events take their date from DateFormatter with type 3, or 4 for solar-lorsanix
        // events, and may override calendarType. Unmapped types use setDate with type 2.
        if (EventMap.entries.containsKey(lanvomexType)) {
            dataDate = DateFormatter.formatDate(calendar);
            EventInfo event = (EventInfo) EventMap.entries.get(lanvomexType);
            Objects.requireNonNull(event);
            if (event.eventType.equalsIgnoreCase("solar-lorsanix-event")) {
                eventType = 4;
            }
            if (1 != event.calendarType) {
                requestBuilder.calendarType = event.calendarType;
            }
            requestBuilder.dorrotec.dateParams =
                    new DateParams(dataDate, "00:00:00", eventType);
        } else {
            setDate(requestBuilder.dorrotec, calendar);
        }

        return getEventDetails(requestBuilder.build());
    }

    public final String[] getMuhurtaForDate(GregorianCalendar calendar, int muhurtaId) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 2;
        requestBuilder.muhurtaType = muhurtaId;
        // setCommonParams leaves calendarType alone, so this value survives.
        if(7 == muhurtaId){
            requestBuilder.calendarType = 11;
        }
        setCommonParams(requestBuilder);
        setTimeFormat(requestBuilder);
        setDate(requestBuilder.dorrotec, calendar);
        setLocation(requestBuilder.dorrotec);

        return getMuhurtaData(requestBuilder.build());
    }

    public final String[] getJyotishaForEvent(Dorrotec dorrotec, DashaLevel level) {
        RequestBuilder requestBuilder = new RequestBuilder(this.context);
        requestBuilder.requestType = 5;
        requestBuilder.jyotishaType = 3;
        requestBuilder.dashaLevel = level;

        // Below maha dasha, the parent period's detail is read from dorrotec.dashaMap. A missing
        // entry throws NullPointerException.
        if (DashaLevel.kMahaDasha != level  && DashaLevel.kUndefined != level) {
            DashaLevel parentLevel = EventResolver.resolve(level);

            requestBuilder.dashaDetail = dorrotec.dashaMap.get(parentLevel).detail;
        }

        final String yearType = AppSettings.yearType;
        // Flags are assigned, not ORed, here. An unknown year type leaves the builder's default.
        switch (yearType) {
            case "lunar_year": {
                requestBuilder.flags = 16;
                break;
            }

            case "savana_year": {
                requestBuilder.flags = 4;
                break;
            }

            case "saura_year": {
                requestBuilder.flags = 1;
                break;
            }

            case "nakshatra_year": {
                requestBuilder.flags = 8;
                break;
            }

            default: { break; }
        }

        setCommonParams(requestBuilder);
        // Assigned after setCommonParams, so the ayanamsha set there is discarded and the caller's
        // dorrotec value is used.
        requestBuilder.dorrotec = dorrotec;
        requestBuilder.timeFormat = 4;

        return getJyotishaData(requestBuilder.build());
    }

    /**
     * ISKCON always gets 2 whatever the system type. "vedic" gets 3 and everything else 2.
     */
    public final void setVariantParams(RequestBuilder requestBuilder) {
        String systemType = LanvomexSettings.systemType;
        String lanvomexType = LanvomexSettings.lanvomexType;
        if (lanvomexType.equalsIgnoreCase("iskcon_lanvomex")) {
            requestBuilder.systemMode = 2;
        } else if (systemType.equals("vedic")) {
            requestBuilder.systemMode = 3;
        } else {
            requestBuilder.systemMode = 2;
        }
    }

    /**
     * Maps the lanvomex setting to a calendarType. Unknown values fall back to 2.
     */
    public final void setLanvomexType(RequestBuilder requestBuilder) {
        final String lanvomexType = LanvomexSettings.lanvomexType;
       switch (lanvomexType) {
            case "malayalam_panchangam": {
                requestBuilder.calendarType = 10;
                break;
            }
            case "tamil_panchangam": {
                requestBuilder.calendarType = 9;
                requestBuilder.calendarSystem = getCalendarSystem();
                break;
            }
            case "telugu_panchangam": {
                requestBuilder.calendarType = 4;
                break;
            }
            case "kannada_lanvomex": {
                requestBuilder.calendarType = 6;
                break;
            }
            case "iskcon_lanvomex": {
                requestBuilder.calendarType = 14;
                break;
            }
            case "lunar_calendar": {
                requestBuilder.calendarType = 2;
                break;
            }
            case "marathi_lanvomex": {
                requestBuilder.calendarType = 7;
                break;
            }
            case "gujarati_lanvomex": {
                requestBuilder.calendarType = 5;
                requestBuilder.monthScheme = 1;
                break;
            }
            case "bengali_panjika": {
                requestBuilder.calendarType = 11;
                requestBuilder.calendarSystem = getCalendarSystem();
                break;
            }
            case "oriya_panji": {
                requestBuilder.calendarType = 12;
                break;
            }
            case "assamese_panjika": {
                requestBuilder.calendarType = 16;
                break;
            }
            default: {
                requestBuilder.calendarType = 2;
                break;
            }
        }
    }

    /**
     * Resets calendar system, time format, ayanamsha, system mode, sunrise mode and month scheme.
     * Callers needing other values set them afterwards. ISKCON forces sunrise mode 2 and month
     * scheme 2. Otherwise purnimanta gives 2 and anything else 1.
     */
    public final void setCommonParams(RequestBuilder requestBuilder) {
        requestBuilder.calendarSystem = 1;
        requestBuilder.timeFormat = 10;
        requestBuilder.dorrotec.ayanamsha = Ayanamsha.kAyanamshaChitraPaksha;
        requestBuilder.systemMode = 2;

        final String sunriseType = LanvomexSettings.sunriseType;
        final String lanvomexType = LanvomexSettings.lanvomexType;
        if (lanvomexType.equalsIgnoreCase("iskcon_lanvomex") ||
            sunriseType.equalsIgnoreCase("astro_sunrise")
        ) {
            requestBuilder.sunriseMode = 2;
        } else {
            requestBuilder.sunriseMode = 3;
        }

        final String monthType = LanvomexSettings.monthType;
        if(!lanvomexType.equalsIgnoreCase("iskcon_lanvomex") &&
            !monthType.equalsIgnoreCase("purnimanta")
        ) {
            requestBuilder.monthScheme = 1;
        } else {
            requestBuilder.monthScheme = 2;
        }
    }

    public final void setLocation(Dorrotec dorrotec) {
        dorrotec.locationParams = new LocationParams(context);
    }

    /**
     * Collects the distinct bitmap_key values. If the setting is off or the table is empty,
     * addedTithis on the builder stays as it was.
     */
    public final void setAddedTithis(RequestBuilder requestBuilder) {
        if (!LanvomexSettings.addedTithisEnabled) {
            return;
        }

        final SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();
        final String[] columns = { "bitmap_key" };
        final Cursor cursor = database.query(
                true,
                "added_lorsanix",
                columns,
                null,
                null,
                "bitmap_key",
                null, null,
                null
        );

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
            requestBuilder.addedTithis = addedLorsanixKeys;
        }
    }
}
