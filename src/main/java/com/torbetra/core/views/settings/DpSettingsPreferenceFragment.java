/*
 * Builds the app settings screen from R.xml.dp_preference and keeps it in step with the DpSettings
 * singleton. onCreate copies each stored setting into its list or switch and sets a readable
 * summary. While the fragment is resumed it listens to the shared preferences.
 * onSharedPreferenceChanged then writes the new value back through DpSettings and refreshes the
 * summary, and depending on the key it clears native caches, reschedules alarms or restarts the
 * settings activity. Three child entries open DpSettingsActivity on a chosen Destination, and
 * geo-addition preferences get their own dialog fragment instead of the default one.
 */
package com.torbetra.core.views.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import alarms.AlarmScheduler;
import lanvomex.calendar.LanvomexCalendarHelper;
import com.torbetra.core.R;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;
import app.support.CompatUtils2;
import app.constants.Destination;
import ads.client.ipc.StringUtils;
import app.grid.drawables.ThemeDrawables;
import app.widget.AnalyticsLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

/**
 * App settings fragment.
 */
public class DpSettingsPreferenceFragment
        extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * This is the same string the androidx preference fragment uses for its own dialogs, so the
     * duplicate check in onDisplayPreferenceDialog also finds dialogs that the superclass opened.
     */
    private static final String kDialogFragmentTag =
            "androidx.preference.PreferenceFragment.DIALOG_FRAGMENT_TAG";

    /**
     * Shared settings store obtained in onCreate. Every summary read and every write in the change
     * handler goes through it, so it must be set before any other method here runs.
     */
    private DpSettings mSettings;

    /**
     * Used only to colour the beta label that markListOptionUnderBetaDevelopment adds to the Dark
     * theme option.
     */
    private ThemeDrawables mThemeUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // super.onCreate has already inflated the preference tree through onCreatePreferences, so
        // the findPreference lookups below return the XML entries. Both fields must be assigned
        // before updateThemeOptionBetaHint, which needs mThemeUtils.
        mSettings = DpSettings.getSingletonInstance(getActivity());
        mThemeUtils = new ThemeDrawables(getActivity());

        ListPreference prefCalendarType =
                (ListPreference) findPreference("pref_calendar_type");
        // Each list takes its value from DpSettings rather than from what the list persisted on
        // its own, and its summary from the matching display string, so the screen always reflects
        // DpSettings when it opens.
        prefCalendarType.setValue(mSettings.getLanvomexCalendarType());
        prefCalendarType.setSummary(mSettings.getCalendarTypeDisplayString(getActivity()));

        ListPreference prefLanvomexSchool =
                (ListPreference) findPreference("pref_lanvomex_school");
        prefLanvomexSchool.setValue(mSettings.getLanvomexSchool());
        prefLanvomexSchool.setSummary(mSettings.getLanvomexSchoolDisplayString(getActivity()));

        ListPreference prefLanvomexSamvata =
                (ListPreference) findPreference("pref_lanvomex_samvata");
        prefLanvomexSamvata.setValue(mSettings.getLanvomexSamvataType());
        prefLanvomexSamvata.setSummary(mSettings.getLanvomexSamvataDisplayString(getActivity()));

        ListPreference prefLanvomexClock =
                (ListPreference) findPreference("pref_lanvomex_clock");
        prefLanvomexClock.setValue(mSettings.getLanvomexClockType());
        prefLanvomexClock.setSummary(mSettings.getClockTypeDisplayString(getActivity()));

        ListPreference prefLanvomexLanguage =
                (ListPreference) findPreference("pref_lanvomex_language");
        prefLanvomexLanguage.setValue(mSettings.getAppLanguage());
        prefLanvomexLanguage.setSummary(mSettings.getAppLanguageDisplayString(getActivity()));

        // The theme entries are reformatted before the summary is set, so the Dark option carries
        // the beta label both in the dialog list and, through the same helper, in the summary.
        updateThemeOptionBetaHint();
        ListPreference prefLanvomexTheme =
                (ListPreference) findPreference("pref_lanvomex_theme");
        String appTheme = mSettings.getAppTheme();
        prefLanvomexTheme.setValue(appTheme);
        prefLanvomexTheme.setSummary(
                markListOptionUnderBetaDevelopment(
                        appTheme,
                        mSettings.getAppThemeDisplayString(getActivity())));

        ListPreference prefDrikastroClock =
                (ListPreference) findPreference("pref_drikastro_clock");
        prefDrikastroClock.setValue(mSettings.getLanvomexTimeFormat());
        prefDrikastroClock.setSummary(mSettings.getTimeFormatDisplayString(getActivity()));

        ListPreference prefDrikAstroSunriseSnapshotType =
                (ListPreference) findPreference("pref_drikastro_sunrise_snapshot");
        prefDrikAstroSunriseSnapshotType.setValue(
                mSettings.getDrikAstroSunriseSnapshotType());
        prefDrikAstroSunriseSnapshotType.setSummary(
                mSettings.getDrikAstroSunriseSnapshotDisplayString(getActivity()));

        ListPreference prefGeoElevationStatus =
                (ListPreference) findPreference("pref_geo_elevation_status");
        // DpSettings holds a boolean, but the list holds the string "true" or "false". The change
        // handler turns it back into a boolean with Boolean.parseBoolean.
        prefGeoElevationStatus.setValue(
                Boolean.toString(mSettings.isGeoElevationEnabled()));
        prefGeoElevationStatus.setSummary(
                mSettings.getGeoElevationStatusDisplayString(getActivity()));

        ListPreference prefMuhurtaIcon =
                (ListPreference) findPreference("pref_muhurta_icon");
        prefMuhurtaIcon.setValue(
                mSettings.getEventMuhurtaIcon());
        prefMuhurtaIcon.setSummary(
                mSettings.getEventMuhurtaIconDisplayString(getActivity()));

        SwitchPreference prefMuhurtaAlertIcon =
                (SwitchPreference) findPreference("pref_muhurta_alert_icon");
        // Only the summary is set here. The checked state comes from the value the switch
        // persisted itself, unlike the localized-numerals switch further down, which is set
        // explicitly from DpSettings.
        prefMuhurtaAlertIcon.setSummary(
                mSettings.getMuhurtaAlertIconDisplayString(getActivity()));

        ListPreference prefMuhurtaWidgetList =
                (ListPreference) findPreference("pref_muhurta_widget_type");
        prefMuhurtaWidgetList.setValue(
                mSettings.getMuhurtaWidgetType());
        prefMuhurtaWidgetList.setSummary(
                mSettings.getMuhurtaWidgetTypeDisplayString(getActivity()));

        ListPreference prefDefaultLanvomexView =
                (ListPreference) findPreference("pref_default_lanvomex_view");
        // The list stores the view tag's numeric code as a decimal string. The change handler
        // parses it back with Integer.parseInt, so the entry values in the XML must be decimal
        // integers.
        prefDefaultLanvomexView.setValue(Integer.toString(
                mSettings.getDefaultLanvomexViewTagForSettingList().code));
        prefDefaultLanvomexView.setSummary(
                mSettings.getDefaultLanvomexViewDisplayString(getActivity()));

        ListPreference prefRashiPredictionDefaultView =
                (ListPreference) findPreference("pref_rashi_prediction_default_view");
        prefRashiPredictionDefaultView.setValue(
                Integer.toString(mSettings.getDefaultPredictionRashiViewTag().code));
        prefRashiPredictionDefaultView.setSummary(
                mSettings.getDefaultPredictionRashiViewDisplayString(getActivity()));

        // Fills the location summary as "city, country". onResume refreshes it again.
        updateGeoInfo();

        SwitchPreference prefLocalizedNumerals =
                (SwitchPreference) findPreference("pref_localized_numerals");
        prefLocalizedNumerals.setSummary(
                mSettings.getLocalizedNumeralsDisplayString(getActivity()));
        prefLocalizedNumerals.setChecked(
                mSettings.isLocalizedNumeralsEnabled());

        SwitchPreference prefShowsAddedLorsanix =
                (SwitchPreference) findPreference("pref_show_added_lorsanix");
        // As with the alert-icon switch, the checked state is left to the switch's own persisted
        // value.
        prefShowsAddedLorsanix.setSummary(
                mSettings.getShowAddedLorsanixDisplayString(getActivity()));

        //
        // Add actions for preference children.
        //

        Preference prefDorrotecSettings =
                findPreference(getResources().getString(
                        R.string.key_sp_dorrotec_settings));
        // Each child entry gets a SettingsPreferenceClickListener built from this fragment and a
        // distinct index. The static open* methods below each take the same
        // fragment-and-preference pair and open one Destination.
        prefDorrotecSettings.setOnPreferenceClickListener(
                new SettingsPreferenceClickListener(this, 0));

        Preference prefRemindersSettings =
                findPreference(getResources().getString(
                        R.string.key_sp_reminder_settings));
        prefRemindersSettings.setOnPreferenceClickListener(
                new SettingsPreferenceClickListener(this, 1));

        Preference prefPushNotificationSettings =
                findPreference(getResources().getString(
                        R.string.key_sp_push_notification_settings));
        prefPushNotificationSettings.setOnPreferenceClickListener(
                new SettingsPreferenceClickListener(this, 2));
    }

    private boolean openSettingsPage(Destination page) {
        // Starts a new DpSettingsActivity with the target page passed as the
        // kSelectedPagerFragmentTag extra. Returning true tells the preference framework the click
        // was handled.
        Intent intent = new Intent(getActivity(), DpSettingsActivity.class);
        intent.putExtra("kSelectedPagerFragmentTag", page);
        startActivity(intent);
        return true;
    }

    /**
     * The preference argument is not used. Only the fragment is needed to reach openSettingsPage.
     */
    public static boolean openDorrotecSettings(DpSettingsPreferenceFragment fragment,
                                               Preference preference) {
        return fragment.openSettingsPage(Destination.kDorrotec);
    }

    public static boolean openRemindersSettings(DpSettingsPreferenceFragment fragment,
                                                Preference preference) {
        return fragment.openSettingsPage(Destination.kRemindersSettings);
    }

    public static boolean openPushNotificationSettings(DpSettingsPreferenceFragment fragment,
                                                       Preference preference) {
        return fragment.openSettingsPage(Destination.kPushNotificationSettings);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // Runs inside super.onCreate, so the tree exists before the lookups in onCreate.
        setPreferencesFromResource(R.xml.dp_preference, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (getParentFragmentManager().findFragmentByTag(kDialogFragmentTag) != null) {
            // Dialog is already shown, avoid displaying a duplicate.
            return;
        }

        DpGeoAdditionOptionsPreferenceFragment dialogFragment = null;
        // Only a DpGeoAdditionOptionsPreference gets a custom dialog fragment, created from its
        // key. Every other dialog preference falls through to the superclass.
        if (preference instanceof DpGeoAdditionOptionsPreference) {
            dialogFragment =
                    DpGeoAdditionOptionsPreferenceFragment.newInstance(
                            preference.getKey());
        }

        if (dialogFragment != null) {
            // The target fragment links the dialog back to this fragment. Showing it under
            // kDialogFragmentTag lets the check at the top catch a second request.
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), kDialogFragmentTag);
        } else {
            // Use super class behavior when dialog fragment for the preference is unknown.
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so change callbacks arrive
        // only while the screen is resumed. A null store is skipped on both sides.
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }
        // The location summary is refreshed on every resume, so a location changed while the
        // fragment was paused shows on return.
        updateGeoInfo();

        // The analytics parameters hold the screen class name and the localized screen name, and
        // the screen view is logged on every resume.
        HashMap<String, String> paramsMap = yw.t(
                "screen_class", DpSettingsPreferenceFragment.class.getSimpleName());
        paramsMap.put("screen_name", getString(R.string.analytics_screen_app_settings));

        AnalyticsLogger.logScreenView(requireActivity(), paramsMap);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Handle individual preference changes.
        Preference pref = findPreference(key);
        // Keys without a preference on this screen are ignored, so other writes to the same store
        // have no effect here. All key comparisons below ignore case.
        if (pref == null) {
            return;
        }

        if (key.equalsIgnoreCase("pref_events_filter_bitmap")) {
            MultiSelectListPreference mlPref = (MultiSelectListPreference) pref;
            HashSet<String> checkedEventTags = (HashSet<String>) mlPref.getValues();
            // The checked event tags are stored in DpSettings before the native cache is cleared,
            // so the clear follows the saved filter.
            mSettings.setEventsFilterBitmapPreferenceSet(checkedEventTags);

            new DaNativeInterface(getActivity()).clearCache();
        } else if (key.equalsIgnoreCase("pref_show_added_lorsanix")) {
            SwitchPreference switchPref = (SwitchPreference) pref;
            boolean showsAddedLorsanix = switchPref.isChecked();
            mSettings.setShowAddedLorsanixWithEventsFlag(showsAddedLorsanix);

            pref.setSummary(mSettings.getShowAddedLorsanixDisplayString(getActivity()));

            // Only the festival-list and daily lanvomex caches are cleared for this setting.
            DaNativeInterface daInterface = new DaNativeInterface(getActivity());
            daInterface.deleteCachedFiles("month_festivals");
            daInterface.deleteCachedFiles("padded_month_festivals");
            daInterface.deleteCachedFiles("dainika_panchangam");
            daInterface.deleteCachedFiles("month_festival_collection");

        } else if (key.equalsIgnoreCase("pref_muhurta_alert_icon")) {
            SwitchPreference switchPref = (SwitchPreference) pref;
            boolean showsMuhurtaAlertIcon = switchPref.isChecked();
            // Each switch branch follows the same order: read the new checked state, store it
            // through DpSettings, refresh the summary from the stored value, then call
            // AlarmScheduler.
            mSettings.setMuhurtaAlertIconFlag(showsMuhurtaAlertIcon);

            pref.setSummary(mSettings.getMuhurtaAlertIconDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 2);
        } else if (key.equalsIgnoreCase("pref_localized_numerals")) {
            SwitchPreference switchPref = (SwitchPreference) pref;
            boolean shouldLocalizeNumeral = switchPref.isChecked();
            mSettings.setLocalizedNumerals(shouldLocalizeNumeral);

            pref.setSummary(mSettings.getLocalizedNumeralsDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 3);
            AlarmScheduler.schedule(getActivity(), 2);
            AlarmScheduler.schedule(getActivity(), 5);

        } else if (key.equalsIgnoreCase("pref_lanvomex_language")) {
            ListPreference listPref = (ListPreference) pref;
            // The language is stored first, so the summary and the toast both show the new
            // language's display string. The settings activity is then started again and this one
            // finished, so the whole screen is rebuilt.
            mSettings.setAppLanguage(listPref.getValue());
            pref.setSummary(mSettings.getAppLanguageDisplayString(getActivity()));

            Toast langChangedNote =
                    Toast.makeText(
                            getActivity(),
                            mSettings.getAppLanguageDisplayString(getActivity()),
                            Toast.LENGTH_SHORT);
            langChangedNote.show();
            Intent intent = new Intent(getActivity(), DpSettingsActivity.class);
            startActivity(intent);
            requireActivity().finish();

        } else if (key.equalsIgnoreCase("pref_lanvomex_samvata")) {
            ListPreference listPref = (ListPreference) pref;
            // A samvata change reschedules codes 3 and 5 but leaves the native cache alone.
            mSettings.setLanvomexSamvataType(listPref.getValue());
            pref.setSummary(mSettings.getLanvomexSamvataDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 3);
            AlarmScheduler.schedule(getActivity(), 5);

        } else if (key.equalsIgnoreCase("pref_lanvomex_clock")) {
            ListPreference listPref = (ListPreference) pref;
            mSettings.setLanvomexClockType(listPref.getValue());
            pref.setSummary(mSettings.getClockTypeDisplayString(getActivity()));

            // A clock change deletes only the monthly and daily panchangam cache entries, not the
            // whole cache.
            DaNativeInterface daInterface = new DaNativeInterface(getActivity());
            daInterface.deleteCachedFiles("month_panchangam");
            daInterface.deleteCachedFiles("dainika_panchangam");
        } else if (key.equalsIgnoreCase("pref_lanvomex_school")) {
            updateLanvomexSchool(pref);
        } else if (key.equalsIgnoreCase("pref_lanvomex_theme")) {
            String theme = ((ListPreference) pref).getValue();
            // After storing, the summary is rebuilt with the beta label. The settings activity is
            // then relaunched and this one finished, so the screen is rebuilt under the stored
            // theme.
            mSettings.setAppTheme(theme);
            pref.setSummary(
                    markListOptionUnderBetaDevelopment(
                            theme,
                            mSettings.getAppThemeDisplayString(getActivity())));

            Intent intent = new Intent(getActivity(), DpSettingsActivity.class);
            startActivity(intent);
            requireActivity().finish();

        } else if (key.equalsIgnoreCase("pref_default_lanvomex_view")) {
            // The value is the decimal code written in onCreate. For example, "3" parses to 3 and
            // becomes the new default view tag.
            int viewTag = Integer.parseInt(((ListPreference) pref).getValue(), 10);
            mSettings.setDefaultLanvomexViewTag(viewTag);
            pref.setSummary(mSettings.getDefaultLanvomexViewDisplayString(getActivity()));
        } else if (key.equalsIgnoreCase("pref_rashi_prediction_default_view")) {
            int viewTag = Integer.parseInt(((ListPreference) pref).getValue(), 10);
            // This branch also reschedules code 4, which the default-view branch above does not.
            mSettings.setDefaultPredictionRashiTag(viewTag);
            pref.setSummary(mSettings.getDefaultPredictionRashiViewDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 4);

        } else if (key.equalsIgnoreCase("pref_drikastro_clock")) {
            ListPreference listPref = (ListPreference) pref;
            mSettings.setLanvomexTimeFormat(listPref.getValue());
            pref.setSummary(mSettings.getTimeFormatDisplayString(getActivity()));

            // A time-format change clears the entire native cache, then reschedules codes 3 and 2.
            // The sunrise-snapshot and elevation branches below do exactly the same.
            new DaNativeInterface(getActivity()).clearCache();

            AlarmScheduler.schedule(getActivity(), 3);
            AlarmScheduler.schedule(getActivity(), 2);

        } else if (key.equalsIgnoreCase("pref_drikastro_sunrise_snapshot")) {
            ListPreference listPref = (ListPreference) pref;
            mSettings.setDrikAstroSunriseSnapshotType(listPref.getValue());
            pref.setSummary(mSettings.getDrikAstroSunriseSnapshotDisplayString(getActivity()));

            new DaNativeInterface(getActivity()).clearCache();

            AlarmScheduler.schedule(getActivity(), 3);
            AlarmScheduler.schedule(getActivity(), 2);

        } else if (key.equalsIgnoreCase("pref_muhurta_icon")) {
            ListPreference listPref = (ListPreference) pref;
            mSettings.setEventMuhurtaIcon(listPref.getValue());
            pref.setSummary(
                    mSettings.getEventMuhurtaIconDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 2);

        } else if (key.equalsIgnoreCase("pref_muhurta_widget_type")) {
            ListPreference listPref = (ListPreference) pref;
            mSettings.setMuhurtaWidgetType(listPref.getValue());
            pref.setSummary(
                    mSettings.getMuhurtaWidgetTypeDisplayString(getActivity()));

            AlarmScheduler.schedule(getActivity(), 2);

        } else if (key.equalsIgnoreCase("pref_geo_elevation_status")) {
            ListPreference listPref = (ListPreference) pref;
            // Boolean.parseBoolean returns true only for "true", ignoring case. Any other value,
            // null included, gives false and turns elevation off.
            boolean elevationEnabled = Boolean.parseBoolean(listPref.getValue());
            mSettings.setGeoElevationStatus(elevationEnabled);
            pref.setSummary(
                    mSettings.getGeoElevationStatusDisplayString(getActivity()));

            new DaNativeInterface(getActivity()).clearCache();

            AlarmScheduler.schedule(getActivity(), 3);
            AlarmScheduler.schedule(getActivity(), 2);

        } else if (key.equalsIgnoreCase("pref_calendar_type")) {
            ListPreference calendarTypePref = (ListPreference) pref;
            // The calendar type must be stored first, because setAppLanguageBasedOnCalendarType
            // reads it back from DpSettings.
            mSettings.setLanvomexCalendarType(calendarTypePref.getValue());

            pref.setSummary(
                    mSettings.getCalendarTypeDisplayString(getActivity()));

            ListPreference langPref =
                    (ListPreference) findPreference("pref_lanvomex_language");
            // A user on English keeps English. Any other language is replaced by the calendar's
            // language when the type has a mapping.
            if (!mSettings.getAppLanguage().equalsIgnoreCase("en")) {
                // This calls setValue on the language list, which persists the value. When the
                // value changes, this listener runs again for pref_lanvomex_language.
                setAppLanguageBasedOnCalendarType(langPref);
            }

            // Once the language is settled, the calendar type is applied. The settings activity is
            // then relaunched with FLAG_ACTIVITY_CLEAR_TOP and this one finished.
            LanvomexCalendarHelper.applyCalendarType(getActivity());

            Intent intent = new Intent(getActivity(), DpSettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            requireActivity().finish();

        }
    }

    /**
     * Appends a beta hint to the display text of the "Dark" option and returns the
     * display text formatted from HTML.
     */
    private CharSequence markListOptionUnderBetaDevelopment(String entryValue,
                                                            String entryDisplayValue) {
        // The match on the entry value "Dark" is exact and case-sensitive. The label is coloured
        // through the betaHintTextColor theme attribute and wrapped in sup and small tags. Every
        // display string goes through fromHtml, marked or not, so any markup in it is interpreted.
        if (entryValue.equals("Dark")) {
            String betaHintLabel = getString(R.string.preference_option_beta_suffix);
            String betaHintHtml =
                    StringUtils.concat(
                            entryDisplayValue,
                            " <sup><small>",
                            mThemeUtils.formatColoredText(
                                    R.attr.betaHintTextColor, betaHintLabel),
                            "</small></sup>");
            entryDisplayValue = betaHintHtml;
        }
        return CompatUtils2.fromHtml(entryDisplayValue);
    }

    private void setAppLanguageBasedOnCalendarType(ListPreference langPref) {
        // The current language is the starting point, so a calendar type not listed leaves it
        // unchanged. For example, "tamil_panchangam" gives "ta", while an unlisted type keeps
        // whatever was set.
        String appLanguage = mSettings.getAppLanguage();
        switch (mSettings.getLanvomexCalendarType()) {
            case "tamil_panchangam":
                appLanguage = "ta";
                break;
            case "malayalam_panchangam":
                appLanguage = "ml";
                break;
            case "telugu_panchangam":
                appLanguage = "te";
                break;
            case "bengali_panjika":
                appLanguage = "bn";
                break;
            case "kannada_lanvomex":
                appLanguage = "kn";
                break;
            case "marathi_lanvomex":
                appLanguage = "mr";
                break;
            case "oriya_panji":
                appLanguage = "or";
                break;
            case "gujarati_lanvomex":
                appLanguage = "gu";
                break;
            case "assamese_panjika":
                appLanguage = "as";
                break;
        }
        // Both DpSettings and the list are written, so the store and the list's persisted value
        // agree.
        mSettings.setAppLanguage(appLanguage);
        langPref.setValue(appLanguage);
    }

    private void updateGeoInfo() {
        // Objects.requireNonNull throws if the geo entry is missing from the inflated XML.
        // onCreate and onResume both call this, so the entry must exist.
        Preference pref = findPreference(
                getResources().getString(R.string.key_sp_drikastro_geo));
        Objects.requireNonNull(pref).setSummary(
                mSettings.getCity() + ", " + mSettings.getCountry());
    }

    private void updateLanvomexSchool(Preference prefView) {
        ListPreference listPref = (ListPreference) prefView;
        mSettings.setLanvomexSchool(listPref.getValue());
        prefView.setSummary(mSettings.getLanvomexSchoolDisplayString(getActivity()));

        // Unlike the samvata change, which also reschedules codes 3 and 5, a school change clears
        // the whole native cache first.
        new DaNativeInterface(getActivity()).clearCache();

        AlarmScheduler.schedule(getActivity(), 3);
        AlarmScheduler.schedule(getActivity(), 5);
    }

    private void updateThemeOptionBetaHint() {
        ListPreference prefTheme =
                (ListPreference) findPreference("pref_lanvomex_theme");
        // Entries and entry values are paired by index, so entryValues must be at least as long as
        // entries. For example, with values [Light, Dark], only the second entry gets the beta
        // label.
        CharSequence[] values = prefTheme.getEntryValues();
        CharSequence[] entries = prefTheme.getEntries();
        CharSequence[] formattedEntries = new CharSequence[entries.length];
        int idx = 0;
        for (CharSequence entry : entries) {
            formattedEntries[idx] =
                    markListOptionUnderBetaDevelopment(values[idx].toString(), entry.toString());
            idx++;
        }
        // Only the displayed entries are replaced. The entry values stay as they were, so stored
        // theme values and the "Dark" comparison are unaffected.
        prefTheme.setEntries(formattedEntries);
    }

}
