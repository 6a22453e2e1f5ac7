/*
 * Derives lanvomex settings from the chosen calendar type, then adjusts and formats values
 * according to them. applyCalendarType is static: it maps the calendar type stored in DpSettings
 * to a school and a samvata type, writes both back, initializes the native interface, reloads
 * localized data and schedules alarms. An instance holds the settings singletons for one Context.
 * adjustForSamvata reads the school and samvata type that applyCalendarType stored. formatWithEra
 * reads the calendar type, localizes numerals and appends an era name.
 */
package lanvomex.calendar;

import android.content.Context;

import alarms.AlarmScheduler;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

/**
 * A helper class for lanvomex calendar
 */

final public class LanvomexCalendarHelper
{
    /**
     * Source of the calendar type, school and samvata type that the instance methods below read.
     */
    public final DpSettings settings;
    /**
     * Supplies localizeNumerals for formatWithEra.
     */
    public final FooterNotes lanvomexSettings;

    /**
     * Used to look up the era name strings in formatWithEra.
     */
    public final Context context;

    /*
     * Instantiates a new LanvomexCalendarHelper, with the given context.
     *
     * @param context Context to create the instance with
     */
    public LanvomexCalendarHelper(Context context)
    {
        this.context = context;

        settings = DpSettings.getSingletonInstance(context);
        lanvomexSettings = FooterNotes.getInstance(context);

        DpSettings.getSingletonInstance(context);
    }

    /**
     * Shifts by fifteen in whichever direction keeps 1..30 inside 1..30: 3 becomes 18, 20 becomes
     * 5, 15 becomes 30 and 30 becomes 15. Applying it twice to a value in 1..30 gives the value
     * back.
     */
    public static int wrapByFifteen(int karNYa)
    {
        return (karNYa <= 15)? karNYa + 15 : karNYa - 15;
    }

    public static void applyCalendarType(Context context)
    {
        DpSettings settings = DpSettings.getSingletonInstance(context);

        // These defaults hold for every calendar type the switch does not list, including unknown
        // strings. The calendar type must be non-null, since switching on a null String throws
        // NullPointerException.
        String samvataType = "vikrama_samvata";
        String lanvomexType = "purnimanta";

        switch (settings.getLanvomexCalendarType())
        {
            case "bengali_panjika":
            case "assamese_panjika":
            case "tamil_panchangam":
            case "telugu_panchangam":
            case "kannada_lanvomex":
            case "malayalam_panchangam":
            case "marathi_lanvomex":
            case "oriya_panji":
                samvataType = "shaka_samvata";
                lanvomexType = "amanta";
                break;
            case "gujarati_lanvomex":
                samvataType = "gujarati_samvata";
                lanvomexType = "amanta";
                break;
        }

        // Both values are stored before the native initialization and data loading that follow,
        // and adjustForSamvata calls made afterwards read them.
        settings.setLanvomexSchool(lanvomexType);
        settings.setLanvomexSamvataType(samvataType);

        DaNativeInterface daNativeInterface = new
                DaNativeInterface(context);

        daNativeInterface.initialize();

        LanvomexResources.loadLocalizedData(context);

        AlarmScheduler.schedule(context, 3);
        AlarmScheduler.schedule(context, 5);
    }

    /*
     * Adjusts the given value for the selected samvata type and lanvomex school.
     */
    public long adjustForSamvata(int maasaId, int lunarMonthId, long resultTime)
    {
        DpSettings dpSettings = settings;

        String samvataType = dpSettings.getLanvomexSamvataType();
        String lanvomexType = dpSettings.getLanvomexSchool();
        String lanvomexCalendarType = dpSettings.getLanvomexCalendarType();

        // Vikrama with amanta adds 135, shaka with purnimanta subtracts 135, and the other pairs
        // in these two branches return the value unchanged. For example, shaka_samvata with
        // purnimanta turns 2000 into 1865. Any samvata type not named here also leaves the value
        // unchanged. Both strings must be non-null, because equalsIgnoreCase is called on them.
        if (samvataType.equalsIgnoreCase("vikrama_samvata"))
        {
            if (lanvomexType.equalsIgnoreCase("amanta"))
            {
                resultTime += 135L;
            }
        }
        else if (samvataType.equalsIgnoreCase("shaka_samvata"))
        {
            if (lanvomexType.equalsIgnoreCase("purnimanta"))
            {
                resultTime -= 135L;
            }
        }
        else if (samvataType.equalsIgnoreCase("gujarati_samvata"))
        {
            // The gujarati_samvata shift applies only when the calendar type is not
            // gujarati_lanvomex itself.
            if (!lanvomexCalendarType.equalsIgnoreCase("gujarati_lanvomex"))
            {
                // Amanta adds 135 and takes one back when maasaId is below 8: with maasaId 5, 2000
                // becomes 2134; with maasaId 9, it becomes 2135.
                if (lanvomexType.equalsIgnoreCase("amanta"))
                {
                    resultTime += 135L;

                    if (maasaId < 8)
                    {
                        resultTime -= 1L;
                    }
                }
                else
                {
                    // Any other school subtracts one for maasaId 2..7, for maasaId 8 with
                    // lunarMonthId 16..30, and for maasaId 1 with lunarMonthId 1..15. For example,
                    // maasaId 8 with lunarMonthId 10 is left unchanged.
                    if ((maasaId > 1 && maasaId < 8) ||
                            ((maasaId == 8) && (lunarMonthId > 15) && (lunarMonthId <= 30)) ||
                            ((maasaId == 1) && (lunarMonthId >= 1) && (lunarMonthId <= 15)))
                    {
                        resultTime -= 1L;
                    }
                }
            }
        }

        return resultTime;
    }

    public String formatWithEra(String formattedDate)
    {
        DpSettings dpSettings = settings;

        String localizedEraName = null;
        String calenderType = dpSettings.getLanvomexCalendarType();

        // Only five calendar types have an era string; the rest, such as gujarati_lanvomex, leave
        // localizedEraName null.
        switch(calenderType)
        {
            case "bengali_panjika":
                localizedEraName = context.getResources().getString(
                        R.string.lanvomex_element_bengali_era);
                break;
            case "tamil_panchangam":
                localizedEraName = context.getResources().getString(
                        R.string.lanvomex_element_shaka_samvata);
                break;
            case "oriya_panji":
                localizedEraName = context.getResources().getString(
                        R.string.lanvomex_element_oriya_era);
                break;
            case "assamese_panjika":
                localizedEraName = context.getResources().getString(
                        R.string.lanvomex_element_assamese_era);
                break;
            case "malayalam_panchangam":
                localizedEraName = context.getResources().getString(
                        R.string.lanvomex_element_malayalam_era);
                break;
        }

        // Only the date part goes through numeral localization; the era name is appended after
        // this step and is not changed by it.
        formattedDate = lanvomexSettings.localizeNumerals(formattedDate);

        // Calendar types without an era of their own get the number alone.
        return (null == localizedEraName) ? formattedDate : formattedDate + " " + localizedEraName;
    }
}
