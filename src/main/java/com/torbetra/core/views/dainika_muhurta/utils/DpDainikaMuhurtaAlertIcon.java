/*
 * Turns a day of the week and a muhurta position into alert text or an alert icon resource for the
 * choghadiya and gowri panchangam lists. Every method reads the same seven-row weekday table. The
 * row is DAY_OF_WEEK minus one, and the column is the muhurta position. The icon methods also read
 * two settings from the DpSettings singleton: the alert flag and the icon style.
 */
package com.torbetra.core.views.dainika_muhurta.utils;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DpDainikaMuhurtaAlertIcon {
    private final Context mContext;
    private final DpSettings mSettings;

    public DpDainikaMuhurtaAlertIcon(final Context context) {
        mContext = context;
        // The settings object is fetched once here and read again on every icon lookup.
        mSettings = DpSettings.getSingletonInstance(context);
    }

    public String getChoghadiyaAlertIconDetails(final GregorianCalendar pageDtCalendar,
                                                final int iconPosition)
    {
        // Provides the weekday index starting from 0.
        final int dayOfWeek = pageDtCalendar.get(Calendar.DAY_OF_WEEK) - 1;

        String iconInfo;
        // Codes 1 to 6 each choose their own text, and 0 falls to default with an empty string.
        // For example, Sunday at position 3 reads row 0, column 3, which is 1, the vara text.
        switch(kWeekdayAlertIconMap[dayOfWeek][iconPosition]) {
        case 1:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_vara);
            break;
        case 2:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_kala);
            break;
        case 3:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_kala_ratri);
            break;
        case 4:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_rahu_kala);
            break;
        case 5:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_rahu_vara);
            break;
        case 6:
            iconInfo = mContext.getString(
                R.string.alert_time_overlaps_rahu_and_kala_vela);
            break;
        default:
            iconInfo = "";
        }

        String noteKeyword = mContext.getString(R.string.note_choghadiya_keyword);
        // Insert the note keyword into the alert text.
        return String.format(Locale.US, iconInfo, noteKeyword);
    }

    public int getChoghadiyaAlertIconRscId(final GregorianCalendar pageDtCalendar,
                                           final int iconPosition)
    {
        Boolean alertFlag = mSettings.getMuhurtaAlertIconFlag();
        String choghadiyaIconType = mSettings.getEventMuhurtaIcon();

        // When alerts are turned off in settings, the method skips the table and returns the
        // transparent color.
        if (alertFlag) {
            // Provides the weekday index starting from 0.
            final int dayOfWeek = pageDtCalendar.get(Calendar.DAY_OF_WEEK) - 1;

            int iconCode = kWeekdayAlertIconMap[dayOfWeek][iconPosition];

            // Codes 1 to 3 share one vela icon. Code 4 uses the rahu kala icon, and codes 5 and 6
            // use the combined icon. For the last two groups, any style other than
            // "traditional_icon" gets the modern variant. For example, Monday at position 1 reads
            // code 6, the combined icon.
            if (iconCode <= 3 && iconCode >= 1) {
                return R.mipmap.icon_choghadiya_alert_vela;
            } else if (iconCode == 4) {
                if (choghadiyaIconType.equals("traditional_icon")) {
                    return R.mipmap.icon_choghadiya_alert_rahu_kala;
                } else {
                    return R.mipmap.icon_choghadiya_alert_rahu_kala_modern;
                }
            } else if (iconCode <= 6 && iconCode >= 5) {
                if (choghadiyaIconType.equals("traditional_icon")) {
                    return R.mipmap.icon_choghadiya_alert_rahu_vela_combined;
                } else {
                    return R.mipmap.icon_choghadiya_alert_rahu_vela_combined_modern;
                }
            }
        }

        // Default color.
        return android.R.color.transparent;
    }

    public String getGowriPanchangamAlertIconDetails(final GregorianCalendar pageDtCalendar,
                                                     final int iconPosition)
    {
        // Provides the weekday index starting from 0.
        final int dayOfWeek = pageDtCalendar.get(Calendar.DAY_OF_WEEK) -1;

        String iconInfo;
        // Only the rahu codes 4 to 6 give text here, all of them the rahu kala text; vela codes
        // give an empty string. For example, Wednesday at position 4 reads code 5.
        switch(kWeekdayAlertIconMap[dayOfWeek][iconPosition]) {
        case 4:
        case 5:
        case 6:
            iconInfo = mContext.getString(R.string.alert_time_overlaps_rahu_kala);
            break;
        default:
            iconInfo = "";
        }

        String noteKeyword =
            mContext.getString(R.string.note_gowri_panchangam_keyword);
        // Insert the note keyword into the alert text.
        return String.format(Locale.US, iconInfo, noteKeyword);
    }

    public int getGowriPanchangamAlertIconRscId(final GregorianCalendar pageDtCalendar,
                                                final int iconPosition)
    {
        Boolean alertFlag = mSettings.getMuhurtaAlertIconFlag();
        String gowriPanchangamIconTheme = mSettings.getEventMuhurtaIcon();

        if (alertFlag) {
            // Provides the weekday index starting from 0.
            final int dayOfWeek = pageDtCalendar.get(Calendar.DAY_OF_WEEK)-1;

            int iconCode = kWeekdayAlertIconMap[dayOfWeek][iconPosition];
            // Like the choghadiya version, but only codes 4 to 6 get an icon, always the rahu kala
            // one, in traditional or modern style.
            if((4 == iconCode) || (5 == iconCode) || (6 == iconCode)) {
                if (gowriPanchangamIconTheme.equals("traditional_icon")) {
                    return R.mipmap.icon_choghadiya_alert_rahu_kala;
                } else {
                    return R.mipmap.icon_choghadiya_alert_rahu_kala_modern;
                }
            }
        }

        // Default color.
        return android.R.color.transparent;
    }

    public int getWeekDayAlertIconNumericVal(final GregorianCalendar pageDtCalendar,
                                             final int iconPosition)
    {
        // Provides the weekday index starting from 0.
        final int dayOfWeek = pageDtCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Returns the raw table code, 0 to 6, for callers that need the number rather than a
        // resource.
        return kWeekdayAlertIconMap[dayOfWeek][iconPosition];
    }

    /**
     * Seven rows by sixteen columns; rows and columns outside that range throw
     * ArrayIndexOutOfBoundsException.
     */
    private final int[][] kWeekdayAlertIconMap = {
        // 0 = No alert, 1 = Vara Vela, 2 = Kala Vela,
        // 3 = Kala Ratri, 4 = Rahu Kala, 5 = Rahu Vara,
        // 6 = Rahu Kala and Kala Vela
        // Matrix indicates the alert icon that should be positioned
        // at each muhurta position in each day of week.
        // First row represents Sunday, second - Monday ...
        // Columns are indexed by muhurta position (0 to 15).
        { 0, 0, 0, 1, 2, 0, 0, 4, 0, 0, 0, 0, 0, 3, 0, 0 },
        { 0, 6, 0, 0, 0, 0, 1, 0, 0, 0, 0, 3, 0, 0, 0, 0 },
        { 0, 1, 0, 0, 0, 2, 4, 0, 0, 3, 0, 0, 0, 0, 0, 0 },
        { 0, 0, 2, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0 },
        { 0, 0, 0, 0, 0, 4, 2, 1, 0, 0, 0, 0, 3, 0, 0, 0 },
        { 0, 0, 1, 6, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0 },
        { 2, 0, 4, 0, 0, 1, 0, 2, 3, 0, 0, 0, 0, 0, 0, 3 }
    };
}
