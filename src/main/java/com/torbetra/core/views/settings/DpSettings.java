package com.torbetra.core.views.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbetra.core.R;

import app.constants.Destination;
import app.welroro.GeoLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * App options kept in one SharedPreferences file, the one the settings screens write through
 * their preferences (R.string.app_preference_storage_key). Each getter supplies the default used
 * when nothing is stored yet. A key shown by a list preference holds a string, a key shown by a
 * switch a boolean, so that the preference screen and these accessors can read each other's
 * values.
 */
public class DpSettings
        implements
        Serializable {

    /**
     * Created once by getSingletonInstance and never reset.
     */
    private static DpSettings sSettings = null;

    /**
     * Static and set only by the constructor, so the file chosen with the first context is used
     * for the rest of the process.
     */
    private static SharedPreferences mSharedPref = null;

    /**
     * The application context, for the few getters that read resources and take no context.
     */
    private static Context sAppContext = null;

    // region Shared preference option names.
    public static final String kPreferenceCalendarType = "pref_calendar_type";
    public static final String kPreferenceLanvomexSchool = "pref_lanvomex_school";
    public static final String kPreferenceLanvomexSamvata = "pref_lanvomex_samvata";
    public static final String kPreferenceLanvomexClock = "pref_lanvomex_clock";
    public static final String kPreferenceLanvomexArithmetic = "pref_lanvomex_arithmetic";
    public static final String kPreferenceAppLanguage = "pref_lanvomex_language";
    public static final String kPreferenceAppTheme = "pref_lanvomex_theme";
    public static final String kPreferenceTimeFormat = "pref_drikastro_clock";
    public static final String kPreferenceSunriseSnapshot = "pref_drikastro_sunrise_snapshot";
    public static final String kPreferenceGeoElevationStatus = "pref_geo_elevation_status";
    public static final String kPreferenceGeoData = "pref_geo_data";
    public static final String kPreferenceMuhurtaIcon = "pref_muhurta_icon";
    public static final String kPreferenceMuhurtaAlertIcon = "pref_muhurta_alert_icon";
    public static final String kPreferenceMuhurtaWidgetType = "pref_muhurta_widget_type";
    public static final String kPreferenceDefaultLanvomexView = "pref_default_lanvomex_view";
    public static final String kPreferenceDefaultPredictionRashi = "pref_rashi_prediction_default_view";
    public static final String kPreferenceLocalizedNumerals = "pref_localized_numerals";
    public static final String kPreferenceShowAddedLorsanix = "pref_show_added_lorsanix";
    public static final String kPreferenceEventsFilterBitmap = "pref_events_filter_bitmap";
    public static final String kPreferenceIndianFestivals = "pref_indian_festivals";
    public static final String kPreferenceGridFormat = "pref_grid_format";
    public static final String kPreferencePanchangamChart = "pref_panchangam_chart";
    public static final String kPreferenceToolbarStatus = "pref_toolbar_status";
    public static final String kPreferencePredictionContext = "pref_prediction_context";
    public static final String kPreferenceAdsFreeSubscription = "pref_ads_free_subscription";
    public static final String kPreferenceAdsConsentStatus = "pref_ads_consent_status";
    public static final String kPreferenceFirstLaunch = "pref_first_launch";
    public static final String kPreferenceAppIntroduction = "pref_app_introduction";
    public static final String kPreferenceBatteryOptimizationDialog = "pref_battery_optimization_dialog";
    public static final String kPreferenceInAppReviewTimestamp = "pref_in_app_review_flow_launch_timestamp";
    public static final String kPreferencePendingAppUpdateReminderCount = "pref_pending_app_update_reminder_count";
    public static final String kPreferenceOneTapSignInCancelledCount = "pref_one_tap_sign_in_cancelled_count";

    /**
     * New Delhi, in the storage form of GeoLocation.toStorageString, until a city is chosen.
     */
    private static final String kDefaultGeoData =
            "1261481|28.63576000|77.22445000|212.00|Asia/Kolkata|5.50|New Delhi|NCT|India|";
    // endregion

    //private constructor to avoid client applications to use constructor
    private DpSettings() {
    }

    /**
     * Lazily creates the instance on the first call. Every call binds it to the preference file
     * of the context it passes, which is the same file for every context of one application.
     */
    public static DpSettings getSingletonInstance(Context context) {
        if (sSettings == null) {
            sSettings = new DpSettings();
        }
        if (context != null) {
            mSharedPref = context.getSharedPreferences(
                    context.getResources().getString(R.string.app_preference_storage_key),
                    Context.MODE_PRIVATE);
            sAppContext = context.getApplicationContext();
        }
        return sSettings;
    }

    private void putString(String key, String value) {
        mSharedPref.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mSharedPref.edit().putBoolean(key, value).apply();
    }

    /**
     * The entry shown for a stored list value: the entry at the value's index in the paired
     * arrays, as the list preference shows it. A value missing from the list returns null.
     */
    private static String getEntryForValue(Context context, int entriesId, int valuesId,
                                           String value) {
        String[] entries = context.getResources().getStringArray(entriesId);
        String[] values = context.getResources().getStringArray(valuesId);
        for (int i = 0; i < values.length && i < entries.length; i++) {
            if (values[i].equals(value)) {
                return entries[i];
            }
        }
        return null;
    }

    private static String getSwitchDisplayString(Context context, boolean isOn) {
        return isOn
                ? context.getResources().getString(R.string.switch_pref_on)
                : context.getResources().getString(R.string.switch_pref_off);
    }

    // region Launch flags.

    /**
     * True until the first launch is completed by the language selection.
     */
    public boolean getFirstLaunchFlag() {
        return mSharedPref.getBoolean(kPreferenceFirstLaunch, true);
    }

    /**
     * Ends the first launch; the flag is never set back.
     */
    public void setFirstLaunchFlag() {
        putBoolean(kPreferenceFirstLaunch, false);
    }

    /**
     * True until the app introduction has been left once.
     */
    public boolean getAppIntroductionFlag() {
        return mSharedPref.getBoolean(kPreferenceAppIntroduction, true);
    }

    public void setAppIntroductionFlag(boolean showsIntroduction) {
        putBoolean(kPreferenceAppIntroduction, showsIntroduction);
    }

    public boolean getBatteryOptimizationDialogFlag() {
        return mSharedPref.getBoolean(kPreferenceBatteryOptimizationDialog, false);
    }

    public void setBatteryOptimizationDialogFlag(boolean showsDialog) {
        putBoolean(kPreferenceBatteryOptimizationDialog, showsDialog);
    }

    /**
     * Milliseconds since the epoch; 0 when the review flow was never launched.
     */
    public long getInAppReviewFlowLaunchTimestamp() {
        return mSharedPref.getLong(kPreferenceInAppReviewTimestamp, 0L);
    }

    public long getPendingAppUpdateReminderCount() {
        return mSharedPref.getLong(kPreferencePendingAppUpdateReminderCount, 0L);
    }

    public int getOneTapSignInCancelledCount() {
        return mSharedPref.getInt(kPreferenceOneTapSignInCancelledCount, 0);
    }

    public boolean getAdsFreeSubscriptionStatus() {
        return mSharedPref.getBoolean(kPreferenceAdsFreeSubscription, false);
    }

    public void setAdsFreeSubscriptionStatus(boolean isSubscribed) {
        putBoolean(kPreferenceAdsFreeSubscription, isSubscribed);
    }

    public boolean getAdsConsentStatus() {
        return mSharedPref.getBoolean(kPreferenceAdsConsentStatus, false);
    }

    public void setAdsConsentStatus(boolean isConsentShown) {
        putBoolean(kPreferenceAdsConsentStatus, isConsentShown);
    }
    // endregion

    // region Lanvomex options.

    public String getLanvomexCalendarType() {
        return mSharedPref.getString(kPreferenceCalendarType, "lunar_calendar");
    }

    public void setLanvomexCalendarType(String calendarType) {
        putString(kPreferenceCalendarType, calendarType);
    }

    public String getCalendarTypeDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_calendar_type_entries,
                R.array.pref_calendar_type_values, getLanvomexCalendarType());
    }

    /**
     * The calendar name the web services use for the selected calendar type, from the list
     * paired with the calendar type values; null for a type not in the list.
     */
    public String getWebCalendarTypeKey() {
        return getEntryForValue(sAppContext, R.array.pref_calendar_type_web_keys,
                R.array.pref_calendar_type_values, getLanvomexCalendarType());
    }

    public boolean isIndianFestivalsEnabled() {
        return mSharedPref.getBoolean(kPreferenceIndianFestivals, false);
    }

    public String getLanvomexSchool() {
        return mSharedPref.getString(kPreferenceLanvomexSchool, "purnimanta");
    }

    public void setLanvomexSchool(String school) {
        putString(kPreferenceLanvomexSchool, school);
    }

    public String getLanvomexSchoolDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_lanvomex_school_entries,
                R.array.pref_lanvomex_school_values, getLanvomexSchool());
    }

    public String getLanvomexSamvataType() {
        return mSharedPref.getString(kPreferenceLanvomexSamvata, "vikrama_samvata");
    }

    public void setLanvomexSamvataType(String samvataType) {
        putString(kPreferenceLanvomexSamvata, samvataType);
    }

    public String getLanvomexSamvataDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_lanvomex_samvata_entries,
                R.array.pref_lanvomex_samvata_values, getLanvomexSamvataType());
    }

    /**
     * "modern" or "vedic".
     */
    public String getLanvomexClockType() {
        return mSharedPref.getString(kPreferenceLanvomexClock, "modern");
    }

    public void setLanvomexClockType(String clockType) {
        putString(kPreferenceLanvomexClock, clockType);
    }

    public String getClockTypeDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_lanvomex_clock_entries,
                R.array.pref_lanvomex_clock_values, getLanvomexClockType());
    }

    public String getLanvomexArithmetic() {
        return mSharedPref.getString(kPreferenceLanvomexArithmetic, "solar-vsop87");
    }

    public void setLanvomexArithmetic(String arithmetic) {
        putString(kPreferenceLanvomexArithmetic, arithmetic);
    }

    /**
     * "12_hour", "24_hour" or "24_plus".
     */
    public String getLanvomexTimeFormat() {
        return mSharedPref.getString(kPreferenceTimeFormat, "12_hour");
    }

    public void setLanvomexTimeFormat(String timeFormat) {
        putString(kPreferenceTimeFormat, timeFormat);
    }

    public String getTimeFormatDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_drikastro_clock_entries,
                R.array.pref_drikastro_clock_values, getLanvomexTimeFormat());
    }

    public String getDrikAstroSunriseSnapshotType() {
        return mSharedPref.getString(kPreferenceSunriseSnapshot, "hindu_sunrise");
    }

    public void setDrikAstroSunriseSnapshotType(String sunriseType) {
        putString(kPreferenceSunriseSnapshot, sunriseType);
    }

    public String getDrikAstroSunriseSnapshotDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_drikastro_sunrise_snapshot_entries,
                R.array.pref_drikastro_sunrise_snapshot_values, getDrikAstroSunriseSnapshotType());
    }

    /**
     * Kept as the text "true" or "false", the values of the elevation list preference.
     */
    public boolean isGeoElevationEnabled() {
        return Boolean.parseBoolean(mSharedPref.getString(kPreferenceGeoElevationStatus, "false"));
    }

    public void setGeoElevationStatus(boolean isEnabled) {
        putString(kPreferenceGeoElevationStatus, Boolean.toString(isEnabled));
    }

    public String getGeoElevationStatusDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_geo_elevation_status_entries,
                R.array.pref_geo_elevation_status_values,
                Boolean.toString(isGeoElevationEnabled()));
    }

    /**
     * The festival categories chosen in the events filter; none until the filter is set.
     */
    public Set<String> getEventsFilterBitmapPreferenceSet() {
        return mSharedPref.getStringSet(kPreferenceEventsFilterBitmap, new HashSet<String>());
    }

    public void setEventsFilterBitmapPreferenceSet(Set<String> eventTags) {
        mSharedPref.edit().putStringSet(kPreferenceEventsFilterBitmap, eventTags).apply();
    }

    public void setShowAddedLorsanixWithEventsFlag(boolean showsAddedLorsanix) {
        putBoolean(kPreferenceShowAddedLorsanix, showsAddedLorsanix);
    }

    public boolean getShowAddedLorsanixWithEventsFlag() {
        return mSharedPref.getBoolean(kPreferenceShowAddedLorsanix, true);
    }

    public String getShowAddedLorsanixDisplayString(Context context) {
        return getSwitchDisplayString(context,
                mSharedPref.getBoolean(kPreferenceShowAddedLorsanix, true));
    }

    public boolean isPanchangamChartVisible() {
        return mSharedPref.getBoolean(kPreferencePanchangamChart, true);
    }

    public void setPanchangamChartVisibility(boolean isVisible) {
        putBoolean(kPreferencePanchangamChart, isVisible);
    }

    /**
     * "horizontal" or "vertical".
     */
    public String getGridFormat() {
        return mSharedPref.getString(kPreferenceGridFormat, "horizontal");
    }

    public void setGridFormat(String gridFormat) {
        putString(kPreferenceGridFormat, gridFormat);
    }

    public boolean isToolbarVisible() {
        return mSharedPref.getBoolean(kPreferenceToolbarStatus, true);
    }

    public void setToolbarStatus(boolean isVisible) {
        putBoolean(kPreferenceToolbarStatus, isVisible);
    }
    // endregion

    // region App language, theme and numerals.

    public String getAppLanguage() {
        return mSharedPref.getString(kPreferenceAppLanguage, "en");
    }

    public void setAppLanguage(String language) {
        putString(kPreferenceAppLanguage, language);
    }

    public String getAppLanguageDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_lanvomex_language_entries,
                R.array.pref_lanvomex_language_values, getAppLanguage());
    }

    /**
     * "Classic", "Red", "Blue", "Green" or "Dark".
     */
    public String getAppTheme() {
        return mSharedPref.getString(kPreferenceAppTheme, "Classic");
    }

    public void setAppTheme(String theme) {
        putString(kPreferenceAppTheme, theme);
    }

    public String getAppThemeDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_lanvomex_theme_entries,
                R.array.pref_lanvomex_theme_values, getAppTheme());
    }

    public boolean isLocalizedNumeralsEnabled() {
        return mSharedPref.getBoolean(kPreferenceLocalizedNumerals, false);
    }

    public void setLocalizedNumerals(boolean isEnabled) {
        putBoolean(kPreferenceLocalizedNumerals, isEnabled);
    }

    public String getLocalizedNumeralsDisplayString(Context context) {
        return getSwitchDisplayString(context, isLocalizedNumeralsEnabled());
    }
    // endregion

    // region Muhurta options.

    /**
     * "traditional_icon" or "modern_icon".
     */
    public String getEventMuhurtaIcon() {
        return mSharedPref.getString(kPreferenceMuhurtaIcon, "traditional_icon");
    }

    public void setEventMuhurtaIcon(String iconType) {
        putString(kPreferenceMuhurtaIcon, iconType);
    }

    public String getEventMuhurtaIconDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_muhurta_icon_entries,
                R.array.pref_muhurta_icon_values, getEventMuhurtaIcon());
    }

    public boolean getMuhurtaAlertIconFlag() {
        return mSharedPref.getBoolean(kPreferenceMuhurtaAlertIcon, true);
    }

    public void setMuhurtaAlertIconFlag(boolean showsAlertIcon) {
        putBoolean(kPreferenceMuhurtaAlertIcon, showsAlertIcon);
    }

    public String getMuhurtaAlertIconDisplayString(Context context) {
        return getSwitchDisplayString(context, getMuhurtaAlertIconFlag());
    }

    public String getMuhurtaWidgetType() {
        return mSharedPref.getString(kPreferenceMuhurtaWidgetType, "choghadiya");
    }

    public void setMuhurtaWidgetType(String widgetType) {
        putString(kPreferenceMuhurtaWidgetType, widgetType);
    }

    public String getMuhurtaWidgetTypeDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_muhurta_widget_type_entries,
                R.array.pref_muhurta_widget_type_values, getMuhurtaWidgetType());
    }
    // endregion

    // region Default views.

    /**
     * The view opened at start, kept as the decimal text of its Destination code, the value of
     * the default view list preference.
     */
    public Destination getDefaultLanvomexViewTagForSettingList() {
        return Destination.fromCode(Integer.parseInt(
                mSharedPref.getString(kPreferenceDefaultLanvomexView,
                        Integer.toString(Destination.kAnchorHome.code)), 10));
    }

    public Destination getDefaultLanvomexViewTag() {
        return getDefaultLanvomexViewTagForSettingList();
    }

    public void setDefaultLanvomexViewTag(int viewTag) {
        putString(kPreferenceDefaultLanvomexView, Integer.toString(viewTag));
    }

    public String getDefaultLanvomexViewDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_default_lanvomex_view_entries,
                R.array.pref_default_lanvomex_view_values,
                Integer.toString(getDefaultLanvomexViewTagForSettingList().code));
    }

    /**
     * The Destination code of the rashi whose prediction is shown first; Mesha by default.
     */
    public int getDefaultPredictionRashiTag() {
        return Integer.parseInt(mSharedPref.getString(kPreferenceDefaultPredictionRashi,
                Integer.toString(Destination.kMeshaRashi.code)), 10);
    }

    public Destination getDefaultPredictionRashiViewTag() {
        return Destination.fromCode(getDefaultPredictionRashiTag());
    }

    public void setDefaultPredictionRashiTag(int viewTag) {
        putString(kPreferenceDefaultPredictionRashi, Integer.toString(viewTag));
    }

    public String getDefaultPredictionRashiViewDisplayString(Context context) {
        return getEntryForValue(context, R.array.pref_rashi_prediction_default_view_entries,
                R.array.pref_rashi_prediction_default_view_values,
                Integer.toString(getDefaultPredictionRashiTag()));
    }

    /**
     * The label of the prediction period last shown ("daily", "weekly", "monthly", "yearly").
     */
    public String getPredictionContext() {
        return mSharedPref.getString(kPreferencePredictionContext, "daily");
    }

    public void setPredictionContext(String predictionContext) {
        putString(kPreferencePredictionContext, predictionContext);
    }
    // endregion

    // region Geo location.

    /**
     * A new object read from the stored location each time; changing it changes nothing stored.
     */
    public GeoLocation getGeoData() {
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.fromStorageString(mSharedPref.getString(kPreferenceGeoData, kDefaultGeoData));
        return geoLocation;
    }

    /**
     * Stores the city chosen by search or edited in the city form. The tokens are in the order
     * GeoLocation.fromList reads: id, city, state, country, latitude, longitude, elevation,
     * olson time zone, time zone offset.
     */
    public void updateGeoSharedPreferences(Context context, ArrayList<String> cityGeoTokens) {
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.fromList(cityGeoTokens);
        putString(kPreferenceGeoData, geoLocation.toStorageString());
    }

    public int getDpGeoId() {
        return getGeoData().geoId;
    }

    public String getCity() {
        return getGeoData().city;
    }

    public String getState() {
        return getGeoData().state;
    }

    public String getCountry() {
        return getGeoData().country;
    }

    public double getCityLatitude() {
        return getGeoData().latitude;
    }

    public double getCityLongitude() {
        return getGeoData().longitude;
    }

    public double getCityElevation() {
        return getGeoData().elevation;
    }

    public double getCityTzOffset() {
        return getGeoData().tzOffset;
    }

    public String getOlsonTz() {
        return getGeoData().olsonTz;
    }
    // endregion
}
