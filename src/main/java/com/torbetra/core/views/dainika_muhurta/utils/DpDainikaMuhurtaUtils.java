package com.torbetra.core.views.dainika_muhurta.utils;

import app.astro.Bhava;
import app.astro.Rashi;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiListItem;
import com.torbetra.core.views.pancha_pakshi.utils.DpPanchaPakshiUtils;
import com.torbetra.core.views.settings.DpSettings;

import errors.ErrorReporter;

import color.ColorResolver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.date.DateFormatter;

import app.grid.drawables.ThemeDrawables;

/**
 * Maps muhurta codes to names, icons, label colours and clock strings for the daily muhurta views.
 * It also converts between UTC moments, display strings and SQLite begin moments. Codes outside
 * the handled ranges give a null name and a 0 icon or background colour.
 */
public class DpDainikaMuhurtaUtils
{
    private final Context mContext;
    private final DpSettings mSettings;
    private final ThemeDrawables mThemeUtils;
    private final DpDainikaMuhurtaAlertIcon mMuhurtaAlertIcon;
    /**
     * Matches a day of 1 to 31, a month of 1 to 12 and a year from 1900 to 2099. The parts are
     * separated by '.', '-' or '/', and leading zeros are optional. It checks shape only, so a day
     * of 31 is accepted in any month.
     */
    private final Pattern mDDMMYYYYYDatePattern;
    /**
     * Filled once in the static block and only read afterwards.
     */
    private static final Map<Integer, Integer[]> kAddOnMuhurtaLabelRscLookup =
                                                          new HashMap<Integer, Integer[]>();

    static
    {
        kAddOnMuhurtaLabelRscLookup.put(536870943,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_navkarshi});
        kAddOnMuhurtaLabelRscLookup.put(536870944,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_porshi,
                              R.string.muhurta_jain_pachchakkhana_sadha_porshi});
        kAddOnMuhurtaLabelRscLookup.put(536870945,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_purimaddha});
        kAddOnMuhurtaLabelRscLookup.put(536870946,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_avaddha,
                              R.string.muhurta_jain_pachchakkhana_chovihar});
        kAddOnMuhurtaLabelRscLookup.put(536870947,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_evening_pratikraman});
        kAddOnMuhurtaLabelRscLookup.put(536870948,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_santhara_porshi});
        kAddOnMuhurtaLabelRscLookup.put(536870949,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_nishita});
        kAddOnMuhurtaLabelRscLookup.put(536870950,
                new Integer[]{R.string.muhurta_jain_pachchakkhana_morning_pratikraman});
    }

    /**
     * Class constructor.
     */
    public DpDainikaMuhurtaUtils(Context context)
    {
        this.mContext = context;
        // The time format is read from settings on every conversion rather than stored in this
        // object.
        mSettings = DpSettings.getSingletonInstance(context);
        mThemeUtils = new ThemeDrawables(context);
        mMuhurtaAlertIcon = new DpDainikaMuhurtaAlertIcon(context);
        // Compiled once per instance and reused by every matcher call.
        mDDMMYYYYYDatePattern =
                Pattern.compile("(0?[1-9]|[12][0-9]|3[01])[.\\-/](0?[1-9]|1[012])[.\\-/]((19|20)\\d\\d)");
    }

    /**
     * Turns an "HH:mm:ss" moment into "HH:mm" for the user's clock setting, rounding to the
     * nearest minute. Hours of 24 or more are accepted and mark the next day. For example,
     * "14:29:45" becomes "14:30" on a 24-hour setting, and "02:30" plus the dahex_0x10000002
     * string on the 12-hour setting. "25:10:05" becomes "25:10+" on any setting other than
     * "12_hour".
     */
    private String convertHHMMSSTimeToHHMMClockTime(String moment) {
        String timeString = null;

        // Split the moment into hours, minutes & seconds
        String[] momentParts = moment.split(":");
        // All three fields are required. A moment without two colons throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        int hour = Integer.parseInt(momentParts[0], 10);
        int minute = Integer.parseInt(momentParts[1], 10);
        int second = Integer.parseInt(momentParts[2], 10);

        // Round off the moment to its nearest minute
        if (30 <= second) {
            // Rounding adds at most one minute, so only a minute of 59 can carry into the hour.
            minute += 1;
        }

        // When rounding carries over to the next hour
        if (60 == minute) {
            // The carry can push the hour to 24, and it is kept rather than wrapped, so 23:59:30
            // becomes 24:00.
            hour += 1;
            minute = 0;
        }

        if (mSettings.getLanvomexTimeFormat().equals("12_hour")) {
            // Based on the time period
            if (hour >= 12 && hour < 24) {
                // Hours 12 to 23 take the dahex_0x10000002 string. All others, including 24 and
                // later next-day hours, take dahex_0x10000001.
                timeString = mContext.getString(R.string.dahex_0x10000002);
            } else {
                timeString = mContext.getString(R.string.dahex_0x10000001);
            }

            // If hour is over 24 then deduct 24 hours
            if (hour > 24) {
                // Next-day hours above 24 lose 24, so 25 shows as 01. Exactly 24 and hours 13 to
                // 23 lose 12, so 24 shows as 12 and 15 as 03. Hours 0 to 12 are left as they are,
                // so 0 stays 00.
                hour -= 24;
            } else if (24 == hour || hour > 12) {
                hour -= 12;
            }
        }

        // Left pad the hour & minute with zero padding if < 2 digits
        moment = String.format(Locale.US, "%02d", hour) + ":" +
                 String.format(Locale.US, "%02d", minute);

        // Only the 12-hour setting sets a suffix, so the "+" marker appears only on other
        // settings. There it tells later parsing that the hour is 24 or more.
        if (timeString != null) {
            moment += " " + timeString;
        } else if (hour >= 24) {
            moment += "+";
        }

        return moment;
    }

    /**
     * Returns the array stored in the map, which holds one or two string resource ids, or null for
     * codes without add-on labels. Callers must not change it, because every later lookup returns
     * the same array.
     */
    public static Integer[] getAddOnMuhurtaLabelRscLookup(int muhurtaCode) {
        return kAddOnMuhurtaLabelRscLookup.get(muhurtaCode);
    }

    /**
     * Gets the Do Ghati muhurta name for the given muhurta code.
     *
     * @param muhurtaCode Do Ghati muhurta code
     * @return the Do Ghati muhurta name.
     */
    private String getDoGhatiMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case 536870934:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_prataha);
                break;
            case 536870935:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_sangava);
                break;
            case 536870936:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_madhyahna);
                break;
            case 536870937:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_aparahna);
                break;
            case 536870938:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_sayahna);
                break;
            case 536870939:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_pradosha);
                break;
            case 536870940:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_ratri);
                break;
            case 536870941:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_nishita);
                break;
            case 536870942:
                muhurtaName = mContext.getString(R.string.muhurta_do_ghati_arunodaya);
                break;
        }

        return muhurtaName;
    }

    /**
     * Gets the Gowri Panchangam muhurta name.
     *
     * @param muhurtaCode Gowri Panchangam muhurta code
     * @return the Gowri Panchangam muhurta name.
     */
    private String getGowriPanchangamMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case 536870920:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_amirdha);
                break;
            case 536870921:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_dhanam);
                break;
            case 536870922:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_laabam);
                break;
            case 536870923:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_rogam);
                break;
            case 536870924:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_soram);
                break;
            case 536870925:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_sugam);
                break;
            case 536870926:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_uthi);
                break;
            case 536870927:
                muhurtaName = mContext.getString(R.string.muhurta_gowri_panchangam_visham);
                break;
        }

        return muhurtaName;
    }

    /**
     * Gets the Hora muhurta name for the given muhurta code.
     *
     * @param muhurtaCode Hora muhurta code
     * @return the Hora muhurta name.
     */
    private String getHoraMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        // The range that getMuhurtaNameString sends here reaches -1879048178, but only the seven
        // codes below have names. The rest of that range returns null.
        switch (muhurtaCode) {
            case -1879048190:
                muhurtaName = mContext.getString(R.string.muhurta_hora_sun);
                break;
            case -1879048189:
                muhurtaName = mContext.getString(R.string.muhurta_hora_moon);
                break;
            case -1879048188:
                muhurtaName = mContext.getString(R.string.muhurta_hora_mercury);
                break;
            case -1879048187:
                muhurtaName = mContext.getString(R.string.muhurta_hora_venus);
                break;
            case -1879048185:
                muhurtaName = mContext.getString(R.string.muhurta_hora_mars);
                break;
            case -1879048184:
                muhurtaName = mContext.getString(R.string.muhurta_hora_jupiter);
                break;
            case -1879048183:
                muhurtaName = mContext.getString(R.string.muhurta_hora_saturn);
                break;
        }

        return muhurtaName;
    }

    /**
     * Gets the Lagna muhurta name for the given muhurta code.
     *
     * @param muhurtaCode Lagna muhurta code
     * @return the Lagna muhurta name.
     */
    private String getLagnaMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case -1879048175:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_mesha);
                break;
            case -1879048174:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_vrishabha);
                break;
            case -1879048173:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_mithuna);
                break;
            case -1879048172:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_karka);
                break;
            case -1879048171:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_simha);
                break;
            case -1879048170:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_kanya);
                break;
            case -1879048169:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_tula);
                break;
            case -1879048168:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_vrishchika);
                break;
            case -1879048167:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_dhanu);
                break;
            case -1879048166:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_makara);
                break;
            case -1879048165:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_kumbha);
                break;
            case -1879048164:
                muhurtaName = mContext.getString(R.string.muhurta_lagna_meena);
                break;
        }

        return muhurtaName;
    }

    /**
     * Gets the Muhurta prahara name for the given muhurta code.
     *
     * @param muhurtaCode Muhurta prahara code
     * @return the Muhurta prahara name.
     */
    private String getMuhurtaPraharaName(int muhurtaCode) {
        String muhurtaName = null;

        // These codes are also the keys of kAddOnMuhurtaLabelRscLookup, so the same code gets a
        // prahara name here and add-on labels there.
        switch (muhurtaCode) {
            case 536870943:
                muhurtaName = mContext.getString(R.string.muhurta_dinamana_prahara_first);
                break;
            case 536870944:
                muhurtaName = mContext.getString(R.string.muhurta_dinamana_prahara_second);
                break;
            case 536870945:
                muhurtaName = mContext.getString(R.string.muhurta_dinamana_prahara_third);
                break;
            case 536870946:
                muhurtaName = mContext.getString(R.string.muhurta_dinamana_prahara_fourth);
                break;
            case 536870947:
                muhurtaName = mContext.getString(R.string.muhurta_ratrimana_prahara_first);
                break;
            case 536870948:
                muhurtaName = mContext.getString(R.string.muhurta_ratrimana_prahara_second);
                break;
            case 536870949:
                muhurtaName = mContext.getString(R.string.muhurta_ratrimana_prahara_third);
                break;
            case 536870950:
                muhurtaName = mContext.getString(R.string.muhurta_ratrimana_prahara_fourth);
                break;
        }

        return muhurtaName;
    }
    
    private String getPanchaPakshiName(DpDainikaMuhurtaListItem item) {
        String pakshiLabelFirstPart;
        String pakshiLabelSecondPart;

        int muhurtaCode = item.getMuhurtaHexCode();
        // The item must be a DpPanchaPakshiListItem, or this cast throws ClassCastException.
        // getMuhurtaNameString sends only codes 536911878 to 536911882 here.
        int currentPakshiWithEffectCode = ((DpPanchaPakshiListItem)item).getEffect();

        pakshiLabelFirstPart = DpPanchaPakshiUtils.getPanchaPakshiBriefedLabel(mContext, muhurtaCode);
        pakshiLabelSecondPart = DpPanchaPakshiUtils.getPanchaPakshiBriefedLabel(mContext, currentPakshiWithEffectCode);

        // The label is the muhurta code's brief label, then " - ", then the brief label of the
        // effect code.
        return pakshiLabelFirstPart + " - " + pakshiLabelSecondPart;
    }

    /**
     * Gets the Panchaka Rahita muhurta name for the given muhurta code.
     *
     * @param muhurtaCode Panchaka Rahita muhurta code
     * @return the Panchaka Rahita muhurta name.
     */
    private String getPanchakaRahitaMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case 536870928:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_mrityu);
                break;
            case 536870929:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_agni);
                break;
            case 536870930:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_raja);
                break;
            case 536870931:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_chora);
                break;
            case 536870932:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_roga);
                break;
            case 536870933:
                muhurtaName = mContext.getString(R.string.muhurta_panchaka_rahita_shubha);
                break;
        }

        return muhurtaName;
    }

    /**
     * Gets the Panchangam yoga name for the given yoga code.
     *
     * @param muhurtaCode Panchangam yoga code
     * @return the Panchangam yoga name.
     */
    private String getPanchangamYogaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case 817561667:
                muhurtaName = mContext.getString(R.string.muhurta_panjika_mahendra_yoga);
                break;
            case 817561668:
                muhurtaName = mContext.getString(R.string.muhurta_panjika_amrita_yoga);
                break;
            case 817561669:
                muhurtaName = mContext.getString(R.string.muhurta_panjika_shunya_yoga);
                break;
            case 817561670:
                muhurtaName = mContext.getString(R.string.muhurta_panjika_vakra_yoga);
                break;
        }

        return muhurtaName;
    }

    /**
     * Converts time in milliseconds equivalent of hours:minutes:seconds string.
     *
     * @param milliSec input for milli seconds
     * @return output as the hh:mm:ss string.
     */
    public String convertMilliSecToHHMMSS(long milliSec) {
        // Each field is taken modulo its unit and hours wrap at 24. So 90061000 ms, which is 25 h
        // 1 min 1 s, gives "01:01:01".
        int seconds = (int) (milliSec / 1000) % 60;
        int minutes = (int) ((milliSec / (1000 * 60)) % 60);
        int hours = (int) ((milliSec / (1000 * 60 * 60)) % 24);

        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }
    
    /**
     * Converts the universal moment (DD/MM/YYYY HH:mm:ss) in UTC to
     * the user timezone standard moment (HH:mm) in hours over 24 & 12 hour formats.
     *
     * @param utmLmtMoment universal date time moment
     * @param currentDate date the moment is compared against
     * @return universal date time home standard moment.
     */
    public String convertUniversalDtTiToStandardMoment(String utmLmtMoment, GregorianCalendar currentDate) {
        String moment = null;

        try {
            String[] dateTimeParts;

            // Prepare the timezone for UTC
            DateFormat format = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss", Locale.US);
            // The input is read as UTC in "dd/MM/yyyy HH:mm:ss"; any other shape throws
            // ParseException.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date utcDate = format.parse(utmLmtMoment);

            // Set the user timezone
            TimeZone userTimeZone = TimeZone.getTimeZone(mSettings.getOlsonTz());
            // The same formatter is reused, so after this the next format call writes the instant
            // in the user's zone.
            format.setTimeZone(userTimeZone);

            // Convert the UTC moment to User Timezone
            utmLmtMoment = format.format(utcDate);
            // After formatting, part 0 is the user-zone date and part 1 is the "HH:mm:ss" time.
            dateTimeParts = utmLmtMoment.split (" ");

            // Set calendar date for comparing current date
            Date userDateTimeEndMoment = format.parse (utmLmtMoment);
            Calendar userCalendarEndMoment = Calendar.getInstance (userTimeZone);
            userCalendarEndMoment.setTime(userDateTimeEndMoment);

            // currentDate is read in its own time zone, so it has to be in the user's zone for
            // this day comparison to hold. Any moment that is not on currentDate's year and day of
            // year is written as the next day.
            if (userCalendarEndMoment.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                userCalendarEndMoment.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)) {

                // Time moment in 24 hours format
                moment = dateTimeParts[1];
            } else {
                // Time moment in next day
                String[] momentTime = dateTimeParts[1].split (":");

                // Adding 24 keeps next-day moments ordered after same-day ones. 02:15:40 on the
                // following day becomes "26:15:40", which the clock conversion then shows as
                // "26:16+" or as a 12-hour time.
                int hour = Integer.parseInt (momentTime[0], 10) + 24;
                moment = Integer.toString (hour) + ":" + momentTime[1] + ":" + momentTime[2];
            }
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }

        return convertHHMMSSTimeToHHMMClockTime (moment);
    }

    /**
     * Only the 12-hour setting changes the window. Every date matching the pattern is removed, and
     * the 0x10000001 and 0x10000002 markers become the locale strings. On any other setting the
     * window is returned as given.
     */
    public String formatMuhurtaWindowMomentsForUserClock(String timeWindow) {
        String formattedMuhurtaWindow = timeWindow;

        if (mSettings.getLanvomexTimeFormat().equals("12_hour")) {
            Matcher m = mDDMMYYYYYDatePattern.matcher(timeWindow);

            // replaceAll removes every date in the window, not only the one find located, and trim
            // drops a space left at either end.
            if (m.find()) {
                // Strip the date for muhurta windows aligned to next day
                formattedMuhurtaWindow = m.replaceAll("").trim();
            }

            // Replace AM dahex machine string with locale AM string
            formattedMuhurtaWindow =
                formattedMuhurtaWindow.replace(
                        "0x10000001", mContext.getString(
                                R.string.dahex_0x10000001));

            // Replace PM dahex machine string with locale PM string
            formattedMuhurtaWindow =
                formattedMuhurtaWindow.replace(
                        "0x10000002", mContext.getString(
                                R.string.dahex_0x10000002));
        }

        return formattedMuhurtaWindow;
    }

    /**
     * Returns the Choghadiya alert icon details for the given day time.
     *
     * @param currentDayTime GregorianCalendar for the current date & time
     * @param muhurtaCode Choghadiya muhurta code
     * @return the alert icon details for icon information dialog.
     */
    public String getChoghadiyaAlertIconDetails(GregorianCalendar currentDayTime, int muhurtaCode) {
        return mMuhurtaAlertIcon.getChoghadiyaAlertIconDetails(currentDayTime, muhurtaCode);
    }

    /**
     * Returns the Choghadiya alert icon resource Id for the given week day.
     *
     * @param currentDayTime GregorianCalendar for the current date & time
     * @param muhurtaCode Choghadiya muhurta code
     * @return the resource Id for the alert icon.
     */
    public int getChoghadiyaAlertIconRscId(GregorianCalendar currentDayTime, int muhurtaCode) {
        return mMuhurtaAlertIcon.getChoghadiyaAlertIconRscId(currentDayTime, muhurtaCode);
    }

    /**
     * Gets the Choghadiya muhurta name.
     *
     * @param muhurtaCode Choghadiya muhurta code
     * @return the Choghadiya muhurta name.
     */
    public String getChoghadiyaMuhurtaName(int muhurtaCode) {
        String muhurtaName = null;

        switch (muhurtaCode) {
            case 536870913:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_amrita);
                break;
            case 536870914:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_shubh);
                break;
            case 536870915:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_labh);
                break;
            case 536870916:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_char);
                break;
            case 536870917:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_rog);
                break;
            case 536870918:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_kala);
                break;
            case 536870919:
                muhurtaName = mContext.getString(R.string.muhurta_choghadiya_udveg);
                break;
        }

        return muhurtaName;
    }

    /**
     * Returns the Gowri Panchangam alert icon details for the given day time.
     *
     * @param currentDayTime GregorianCalendar for the current date & time
     * @param muhurtaCode Gowri Panchangam muhurta code
     * @return the alert icon details for icon information dialog.
     */
    public String getGowriPanchangamAlertIconDetails(GregorianCalendar currentDayTime, int muhurtaCode) {
        return mMuhurtaAlertIcon.getGowriPanchangamAlertIconDetails(currentDayTime, muhurtaCode);
    }

    /**
     * Returns the Gowri Panchangam alert icon resource Id for the given week day.
     *
     * @param currentDayTime GregorianCalendar for the current date & time
     * @param muhurtaCode Gowri Panchangam muhurta code
     * @return the resource Id for the alert icon.
     */
    public int getGowriPanchangamAlertIconRscId(GregorianCalendar currentDayTime, int muhurtaCode) {
        return mMuhurtaAlertIcon.getGowriPanchangamAlertIconRscId(currentDayTime, muhurtaCode);
    }

    /**
     * Gets the muhurta icon resource Id for the given muhurta code.
     *
     * @param item Dainika muhurta list item
     * @return the muhurta icon resource Id.
     */
    public int getMuhurtaIconResourceId(DpDainikaMuhurtaListItem item) {
        // 0 means no icon, and Hora codes and any code not listed below keep it.
        int muhurtaRscId = 0;
        int muhurtaCode = item.getMuhurtaHexCode();
        String muhurtaIconPreference = mSettings.getEventMuhurtaIcon();

        switch (muhurtaCode) {
            // Shubha Choghadiya, Gowri Panchangam & Panchaka Rahita muhurta
            case 536870913:
            case 536870914:
            case 536870915:
            case 536870920:
            case 536870921:
            case 536870922:
            case 536870925:
            case 536870926:
            case 536870933:
                // Any preference other than "traditional_icon" gets the modern icon set.
                if (muhurtaIconPreference.equals("traditional_icon")) {
                    muhurtaRscId = R.mipmap.icon_muhurta_traditional_shubh;
                } else {
                    muhurtaRscId = R.mipmap.icon_muhurta_modern_shubh;
                }
                break;
            // Char Choghadiya muhurta
            case 536870916:
                if (muhurtaIconPreference.equals("traditional_icon")) {
                    muhurtaRscId = R.mipmap.icon_muhurta_traditional_neutral;
                } else {
                    muhurtaRscId = R.mipmap.icon_muhurta_modern_neutral;
                }
                break;
            // Ashubha Choghadiya, Gowri Panchangam & Panchaka Rahita muhurta
            case 536870917:
            case 536870918:
            case 536870919:
            case 536870923:
            case 536870924:
            case 536870927:
            case 536870928:
            case 536870929:
            case 536870930:
            case 536870931:
            case 536870932:
                if (muhurtaIconPreference.equals("traditional_icon")) {
                    muhurtaRscId = R.mipmap.icon_muhurta_traditional_ashubh;
                } else {
                    muhurtaRscId = R.mipmap.icon_muhurta_modern_ashubh;
                }
                break;
            // Lagna muhurta
            case -1879048175:
            case -1879048174:
            case -1879048173:
            case -1879048172:
            case -1879048171:
            case -1879048170:
            case -1879048169:
            case -1879048168:
            case -1879048167:
            case -1879048166:
            case -1879048165:
            case -1879048164:
                // A lagna code with no Rashi or no icon entry leaves the id at 0.
                Rashi rashi = (Rashi) Rashi.signsByKey.get(muhurtaCode);
                Integer rasiRscId = (Integer) Rashi.icons.get(rashi);
                if (rasiRscId != null) {
                    muhurtaRscId = rasiRscId;
                }
                break;
        }

        // Pancha Pakshi muhurta
        if (muhurtaCode >= 536911878 &&
            muhurtaCode <= 536911882) {
            // This runs after the switch, so the Pancha Pakshi icon replaces anything set above.
            // Items with these codes must be DpPanchaPakshiListItem, or the cast throws
            // ClassCastException. The icon comes from the item's pakshi code, not from the muhurta
            // code.
            muhurtaRscId = DpPanchaPakshiUtils.getPanchaPakshiDetailedIcon(
                    ((DpPanchaPakshiListItem)item).getPakshiHexCode());
        }

        return muhurtaRscId;
    }

    /**
     * Gets the Muhurta label background color based on muhurta code.
     *
     * @param muhurtaCode Muhurta code
     * @return Muhurta label background color.
     */
    public int getMuhurtaLabelBackgroundColor(int muhurtaCode) {
        // Stays 0 when no case matches.
        int backgroundColor = 0;

        switch (muhurtaCode) {
            case 536870913:
            case 536870920:
            case 536870933:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case 536870914:
            case 536870915:
            case 536870921:
            case 536870922:
            case 536870925:
            case 536870926:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_light_green_background);
                break;
            case 536870916:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_gray_background);
                break;
            case 536870917:
            case 536870918:
            case 536870919:
            case 536870923:
            case 536870924:
            case 536870927:
            case 536870928:
            case 536870929:
            case 536870930:
            case 536870931:
            case 536870932:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            case -1879048190:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            case -1879048189:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case -1879048188:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case -1879048187:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case -1879048185:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_maroon_background);
                break;
            case -1879048184:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_golden_yellow_background);
                break;
            case -1879048183:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_gray_background);
                break;
            case -1879048179:
            case -1879048178:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_gray_background);
                break;
            case -1879048175:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_maroon_background);
                break;
            case -1879048174:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case -1879048173:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case -1879048172:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case -1879048171:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            case -1879048170:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case -1879048169:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case -1879048168:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_maroon_background);
                break;
            case -1879048167:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_golden_yellow_background);
                break;
            case -1879048166:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_gray_background);
                break;
            case -1879048165:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_gray_background);
                break;
            case -1879048164:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_golden_yellow_background);
                break;
            case 536870943:
            case 536870944:
            case 536870945:
            case 536870946:
            case 536870947:
            case 536870948:
            case 536870949:
            case 536870950:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_white_background);
                break;
            case 536870934:
            case 536870938:
            case 536870936:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_gerua_background);
                break;
            case 536870937:
            case 536870935:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_orange_background);
                break;
            case 536870941:
            case 536870939:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_orange_background);
                break;
            case 536870940:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_red_background);
                break;
            case 536870942:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_orange_background);
                break;
            case 817561667:
            case 817561668:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case 817561669:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_dark_gray_background);
                break;
            case 817561670:
                backgroundColor = ColorResolver.getColor(
                        mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
        }

        // Pancha Pakshi muhurta takes the colour of its card theme
        if (muhurtaCode >= 536911878 &&
            muhurtaCode <= 536911882) {
            // Every code from 536911878 to 536911882 needs an entry in kCardColorLookup, and the
            // first element of that list is the colour resource used. A code without an entry
            // throws NullPointerException here.
            List<Integer> panchaPakshiTheme = DpPanchaPakshiUtils.kCardColorLookup.get(muhurtaCode);
                backgroundColor = ColorResolver.getColor(mContext, (int)panchaPakshiTheme.get(0));
        }

        return backgroundColor;
    }

    /**
     * Gets the Muhurta label text color based on muhurta code.
     *
     * @param muhurtaCode Muhurta code
     * @return Muhurta label text color.
     */
    public int getMuhurtaLabelTextColor(int muhurtaCode) {
        // Starts from the default name colour; only the codes below change it.
        int textColor = ColorResolver.getColor(mContext, R.color.muhurta_names_text_color);

        switch (muhurtaCode) {
            case -1879048189:
            case -1879048187:
            case -1879048184:
            case -1879048174:
            case -1879048172:
            case -1879048169:
            case -1879048167:
            case -1879048164:
                textColor = ColorResolver.getColor(mContext, R.color.theme_common_dark_gray_title_text);
                break;
            case 536870943:
            case 536870944:
            case 536870945:
            case 536870946:
            case 536870947:
            case 536870948:
            case 536870949:
            case 536870950:
                textColor = ColorResolver.getColor(mContext, R.color.theme_common_dark_gray_title_text);
                break;
            case 536870934:
            case 536870936:
            case 536870938:
                textColor = ColorResolver.getColor(mContext, R.color.theme_classic_brown_text_primary);
                break;
        }

        // Pancha Pakshi muhurta
        if (muhurtaCode >= 536911878 &&
            muhurtaCode <= 536911882) {
            // Pancha Pakshi codes override whatever the switch chose.
            textColor = ColorResolver.getColor(mContext, R.color.theme_universal_white_focused_text);
        }

        return textColor;
    }

    /**
     * Gets the muhurta name string based on muhurta code.
     *
     * @param item Muhurta list data item
     * @return Muhurta name.
     */
    public String getMuhurtaNameString(DpDainikaMuhurtaListItem item) {
        // The ranges do not overlap, so the order of the checks does not change the result. A code
        // in none of them returns null.
        String muhurtaName = null;
        int muhurtaCode = item.getMuhurtaHexCode();

        if (muhurtaCode >= 536870913 && muhurtaCode <= 536870919) {
            muhurtaName = getChoghadiyaMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= 536870920 &&
                   muhurtaCode <= 536870927) {
            muhurtaName = getGowriPanchangamMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= -1879048190 && muhurtaCode <= -1879048178) {
            muhurtaName = getHoraMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= -1879048175 && muhurtaCode <= -1879048164) {
            muhurtaName = getLagnaMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= 536870928 &&
                   muhurtaCode <= 536870933) {
            muhurtaName = getPanchakaRahitaMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= 536870934 && muhurtaCode <= 536870942) {
            muhurtaName = getDoGhatiMuhurtaName(muhurtaCode);
        } else if (muhurtaCode >= 817561667 && muhurtaCode <= 817561670) {
            muhurtaName = getPanchangamYogaName(muhurtaCode);
        } else if (muhurtaCode >= 536870943 &&
                   muhurtaCode <= 536870950) {
            muhurtaName = getMuhurtaPraharaName(muhurtaCode);
        } else if (muhurtaCode >= 536911878 &&
                muhurtaCode <= 536911882) {
            // The whole item is passed on because the name also needs the item's effect code.
            muhurtaName = getPanchaPakshiName(item);
        }

        return muhurtaName;
    }

    /**
     * Returns the muhurta SQLLite begin moment for the given time window.
     *
     * @param timeWindow muhurta time window
     * @param nextDayDphDdMmYyyy date of the muhurta
     * @return the muhurta SQLLite begin moment string.
     */
    public String getMuhurtaSQLLiteBeginMoment(String timeWindow, String nextDayDphDdMmYyyy) {
        // The window must still hold the raw 0x10000001 and 0x10000002 markers, because the
        // 12-hour branch looks for them. A window that has already gone through
        // formatMuhurtaWindowMomentsForUserClock has lost them, and its times are not turned into
        // 24-hour form.
        String userSetTimeFormat = mSettings.getLanvomexTimeFormat();

        // Pull out the time window parts between ";"
        String[] timeWindowparts = timeWindow.split(";");

        // Check if the muhurta time window is infact over to the next day
        // by observing the string isn't just a time moment, its wrapped in a date.
        boolean isNextDay = false;

        // Keep just the window begin moment part
        String beginMoment = timeWindowparts[0];

        // First convert the muhurta begin moment to machine time format.
        int hour;

        if (userSetTimeFormat.equalsIgnoreCase("24_hour")) {
            String[] momentTime = beginMoment.split("\\s+");

            // Two parts mark a moment on the next day
            if (2 == momentTime.length) {
                isNextDay = true;
                beginMoment = momentTime[0];
            }
        } else if (userSetTimeFormat.equalsIgnoreCase("12_hour")) {
            // Strip off begin time suffixes AM & PM
            beginMoment = beginMoment.split("\\s+")[0];

            // Check if the begin moment of the muhurta is on next day
            Matcher m = mDDMMYYYYYDatePattern.matcher(timeWindowparts[0]);
            // The date is found with the pattern on the raw part, while the first token is still
            // the bare "hh:mm" time.
            if (m.find()) {
                isNextDay = true;

                // Check for morning time moment
                if (timeWindowparts[0].contains("0x10000001")) {
                    String[] momentTime = beginMoment.split(":");

                    hour = Integer.parseInt(momentTime[0], 10);

                    // Morning moment after 12 AM
                    if (12 == hour) {
                        hour -= 12;
                    }

                    beginMoment =
                        String.format(Locale.US, "%02d", hour) + ":" + momentTime[1];
                }
            }

            // Check for evening time moment
            if (timeWindowparts[0].contains("0x10000002")) {
                String[] momentTime = beginMoment.split(":");

                hour = Integer.parseInt(momentTime[0], 10);

                // Evening moment after 12 PM
                if (12 != hour) {
                    hour += 12;
                }

                beginMoment =
                    String.format(Locale.US, "%02d", hour) + ":" + momentTime[1];
            }
        } else {
            // This branch reads the "+" suffix that convertHHMMSSTimeToHHMMClockTime adds on
            // settings other than "12_hour". It takes 24 off the hour and moves the date on, so
            // "26:16+" becomes "02:16" on the following day. An empty begin moment throws
            // StringIndexOutOfBoundsException here.
            if ('+' == beginMoment.charAt(beginMoment.length() -1)) {
                String[] momentTime =
                        beginMoment.substring(0, beginMoment.length() -1).split(":");

                hour = Integer.parseInt(momentTime[0], 10);

                // Over 24 hour time moment
                hour -= 24;

                beginMoment =
                    String.format(Locale.US, "%02d", hour) + ":" + momentTime[1];
                isNextDay = true;
            }
        }

        Calendar insertDate = DateFormatter.parseCalendar(nextDayDphDdMmYyyy);
        if (isNextDay) {
            // Calendar rolls the month and year over as needed, so the stored moment sorts after
            // same-day moments.
            insertDate.add(Calendar.DAY_OF_MONTH, 1);  // Add 1 day
        }

        // The result has the form "<ISO date> HH:mm:00", with seconds always zero. For example, a
        // next-day "00:15" is stored under the following date with "00:15:00".
        return DateFormatter.formatIsoDate(insertDate) + " " + beginMoment + ":00";
    }

    /**
     * Gets the number icon resource Id for the given bhava number.
     *
     * @param bhavaNumber bhava, house number
     * @return the bhava number icon resource Id.
     */
    public int getNumberIconRscId(int bhavaNumber) {
        int iconRscId = 0;

        // A new Bhava is built as the key, so the lookup only finds an entry if Bhava keys compare
        // by value. 0 is returned when there is none.
        Bhava bhava = new Bhava(bhavaNumber);
        Integer bhavaRscId = (Integer) Bhava.imageResIds.get(bhava);
        if (bhavaRscId != null)
        {
            iconRscId = bhavaRscId;
        }

        return iconRscId;
    }

    /**
     * Returns the week day alert icon numeric value for the given day.
     *
     * @param currentDayTime GregorianCalendar for the current date & time
     * @param muhurtaCode Week day muhurta code
     * @return the numeric value for the alert icon visibility.
     */
    public int getWeekDayAlertIconNumericVal(GregorianCalendar currentDayTime, int muhurtaCode) {
        return mMuhurtaAlertIcon.getWeekDayAlertIconNumericVal(currentDayTime, muhurtaCode);
    }

    /**
     * OK of the alert icon info dialog (ToolbarClickListener code 0): only dismisses.
     */
    public static void dismissAlertIconInfoDialog(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Shows a dialog with the alert information on the given alert icon.
     */
    public void showAlertIconInfoDialog(final Context context, String alertInfo) {
        // The dialog is built on the context passed in, not the one stored in this object.
        final Dialog alertDialog = new Dialog(context);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_muhurta_alert_icon_info);

        // Set alert icon information
        TextView alertDialogInfoText =
                alertDialog.findViewById(R.id.text_alert_icon_details);
        alertDialogInfoText.setText(alertInfo);
        alertDialogInfoText.setBackground(
                mThemeUtils.createRoundedDrawable(
                        R.attr.drawableStrokeColor, R.attr.dashboardTilesBackground,
                        2,
                        2.0f));

        // Button click events
        ((Button) alertDialog.findViewById(R.id.dialog_rahu_kala_ok_button)).setOnClickListener(
                new ToolbarClickListener(alertDialog, 0));

        alertDialog.show();
    }
}
