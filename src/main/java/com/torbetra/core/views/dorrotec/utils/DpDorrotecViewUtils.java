/*
 * Fills one person card's detail views from a DorrotecData record: the name with a gender icon,
 * the place name, coordinates, time zone, an optional ayanamsha row and one date-and-time line.
 * The constructor keeps a context, a date formatter and the shared FooterNotes instance.
 * preparePersonalizedInfoLayouts uses them to look up strings, format the date and time, and
 * convert digits for the app's locale. Views are looked up under the given root on each call, so
 * one instance can fill several cards as long as each root holds its own copy of these ids.
 */
package com.torbetra.core.views.dorrotec.utils;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetra.core.R;

import app.date.DateFormatter;
import app.form.FormFieldHolder;
import app.notes.footer.FooterNotes;
import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.welroro.Gender;

import astro.AstroUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Provides utilities for rendering the Dorrotec views.
 */
public class DpDorrotecViewUtils {
    /**
     * Used for string resources and time formatting; the formatter and FooterNotes are built from
     * the same context, once per instance.
     */
    private final Context mContext;
    private final DateFormatter mDtFormatter;
    private final FooterNotes mLocalizerUtils;

    public DpDorrotecViewUtils(Context context) {
        mContext = context;
        mDtFormatter = new DateFormatter(context);
        mLocalizerUtils = FooterNotes.getInstance(context);
    }

    /**
     * Renders the passed {@link DorrotecData} structure into the view hierarchy rooted at
     * {@code root}.
     *
     * @param root View.
     * @param data Dorrotec data.
     * @param landscape Whether the screen is in landscape orientation.
     */
    public void preparePersonalizedInfoLayouts(View root, DorrotecData data, boolean landscape) {
        // Declare all the layout containers as views.
        TextView nameTV = (TextView) root.findViewById(R.id.textview_dorrotec_name);
        TextView locationTV = (TextView) root.findViewById(R.id.textview_location_value);
        TextView latitudeTV = (TextView) root.findViewById(R.id.textview_geo_latitude_value);
        TextView longitudeTV = (TextView) root.findViewById(R.id.textview_geo_longitude_value);
        TextView timezoneTV = (TextView) root.findViewById(R.id.textview_geo_timezone_value);
        LinearLayout ayanamshaLayout = (LinearLayout) root.findViewById(R.id.layout_ayanamsha);
        TextView ayanamshaTV = (TextView) root.findViewById(R.id.textview_ayanamsha_value);
        TextView dorrotecDateTimeTV = (TextView) root.findViewById(R.id.textview_dorrotec_date_time);

        nameTV.setText(data.name);
        Gender gender = data.gender;
        // Any gender other than male or female, including null, keeps the default icon; the male
        // and female icons come from mipmap resources and the default from drawable.
        int resourceID = R.drawable.icon_person_default; /* Default */
        if(Gender.kMale == gender)
            resourceID = R.mipmap.icon_hm_male;
        else if(Gender.kFemale == gender)
            resourceID = R.mipmap.icon_hm_female;
        nameTV.setCompoundDrawablesWithIntrinsicBounds(resourceID, 0, 0, 0);
        // The padding between icon and name is given in pixels, so its on-screen size varies with
        // screen density.
        nameTV.setCompoundDrawablePadding(20);

        // Location details.
        GeoLocation geo = data.metadata;
        // The geo id is passed together with the whole record, and FooterNotes picks the location
        // name to show from them.
        int resId = geo.geoId;
        String locationText = mLocalizerUtils.getLocationNameFrom(resId, data);
        // Locale.US fixes a dot separator and ASCII digits before localizeNumerals converts them;
        // latitude 12.3456 becomes "12.35, ", and the trailing comma joins it visually to the
        // longitude view.
        String latitudeText = String.format(Locale.US, "%.2f", geo.latitude) + ", ";
        String longitudeText = String.format(Locale.US, "%.2f", geo.longitude);
        // The offset is formatted from its Double.toString text, so 5.5 arrives as "5.5"; only the
        // formatted offset is localized, while the Olson name is shown unchanged.
        String offsetText = AstroUtils.formatOffset(Double.toString(geo.tzOffset));
        String timezoneText = geo.olsonTz + ", " + mLocalizerUtils.localizeNumerals(offsetText);
        // Update the UI.
        locationTV.setText(locationText);
        latitudeTV.setText(mLocalizerUtils.localizeNumerals(latitudeText));
        longitudeTV.setText(mLocalizerUtils.localizeNumerals(longitudeText));
        timezoneTV.setText(timezoneText);

        // Hide the Ayanamsha info for the none and chitra-paksha ayanamsha, except in landscape mode.
        Ayanamsha ayanamsha = data.ayanamsha;
        // In portrait, kAyanamshaNone and kAyanamshaChitraPaksha hide the row with GONE, so it
        // takes no space; any other value, or landscape, shows it.
        if (landscape ||
                (Ayanamsha.kAyanamshaNone != ayanamsha && Ayanamsha.kAyanamshaChitraPaksha != ayanamsha)) {
            ayanamshaLayout.setVisibility(View.VISIBLE);
            // FormFieldHolder maps the ayanamsha to a string resource id, which is resolved
            // through the stored context.
            String ayanamshaText = mContext.getString(FormFieldHolder.ayanamshaLabel(ayanamsha));
            ayanamshaTV.setText(ayanamshaText);
        } else {
            ayanamshaLayout.setVisibility(View.GONE);
        }

        final DateTimeValue dateTimeValue = data.dateTime;
        String mDateStringInAppLocale = dateTimeValue.date;
        String nDateStringInAppLocale = dateTimeValue.time;

        // Full dates are formatted with a short weekday.
        final HashMap<String, Boolean> options = new HashMap<>();
        options.put("short-weekday", true);
        // Only a date string exactly ten characters long is reformatted; a date of any other
        // length is shown as stored.
        if(10 == mDateStringInAppLocale.length()) {
            mDateStringInAppLocale = mDtFormatter.formatDateWithOptions(mDateStringInAppLocale, options);
        }

        // The time always passes through formatTimeString, unlike the date.
        nDateStringInAppLocale = mDtFormatter.formatTimeString(mContext, nDateStringInAppLocale);
        StringBuilder dateTimeBuilder = new StringBuilder();
        // The line reads date, space, the localized "at" string, space, time.
        dateTimeBuilder.append(mDateStringInAppLocale).append(" ");
        dateTimeBuilder.append(mContext.getString(R.string.string_at)).append(" ");
        dateTimeBuilder.append(nDateStringInAppLocale);
        dorrotecDateTimeTV.setText(dateTimeBuilder.toString());
    }
}
