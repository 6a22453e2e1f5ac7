/*
 * Reads and writes dorrotec options in one SharedPreferences file through a single shared
 * instance. getSingletonInstance creates that instance, and its constructor sets the static
 * mSharedPref that every getter and setter reads. Strings are written through
 * StringUtils.putStringAndApply and booleans through an editor with apply. The display-string
 * methods map the stored key to a localized label with a switch. List options are stored as
 * comma-joined keys and mapped back to Division or Graha through static maps on those classes.
 */
package com.torbetra.core.views.settings.dorrotec;

import ads.client.ipc.StringUtils;

import app.astro.Division;
import app.astro.Graha;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbetra.core.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Dorrotec options kept in one SharedPreferences file. Choices are stored as string keys, and each
 * getter supplies the default used when nothing is stored yet.
 */
public class DpDorrotecSettings
        implements
        Serializable {

    /**
     * Null until the first getSingletonInstance call, then reused for the life of the process.
     */
    private static DpDorrotecSettings sDorrotecSettings = null;

    /**
     * Static even though the constructor assigns it; since the constructor runs only once, it
     * holds the handle from the first Context passed in.
     */
    private static SharedPreferences mSharedPref = null;

    // region Shared preference option names.
    public static final String kPreferenceChartStyle = "pref_dorrotec_chart_type";
    /**
     * Each constant is the storage key, and the fragment also passes several of them to
     * findPreference and compares them in onSharedPreferenceChanged; renaming one orphans values
     * saved under the old name.
     */
    public static final String kPreferenceLongitudeFormat = "pref_dorrotec_longitude_style";
    public static final String kPreferenceAyanamshaType = "pref_astro_ayanamsha_type";
    public static final String kPreferenceRahuType = "pref_dorrotec_rahu_type";
    public static final String kPreferenceVimshottariYear = "pref_dorrotec_vimshottari_year";
    public static final String kPreferenceChartRashiVisibility = "pref_dorrotec_chart_rashi_visibility";
    public static final String kPreferenceChartAnchorGraha = "pref_dorrotec_anchor_graha";
    public static final String kPreferenceDorrotecDivision = "pref_dorrotec_division";
    public static final String kPreferenceModernGrahaVisibility = "pref_dorrotec_modern_planets";

    /**
     * No display-string method exists for this key; its getter falls back to
     * "dorrotec_strings_vedic".
     */
    public static final String kPreferenceAstroStringType = "pref_dorrotec_string_type";

    // endregion

    //private constructor to avoid client applications to use constructor
    private DpDorrotecSettings(Context context) {

        // The file name comes from a string resource, and MODE_PRIVATE limits the file to this
        // app.
        String dorrotec_pref_name =
                context.getResources().getString(R.string.app_preference_storage_key);
        mSharedPref =
                context.getSharedPreferences(
                        dorrotec_pref_name, Context.MODE_PRIVATE);

    }

    /**
     * Creates the instance on the first call only; Contexts passed on later calls are ignored.
     */
    public static DpDorrotecSettings getSingletonInstance(Context context) {
        if(sDorrotecSettings == null){
            sDorrotecSettings = new DpDorrotecSettings(context);
        }

        return sDorrotecSettings;

    }

    /**
     * False when the key has never been written.
     */
    public boolean isDorrotecModernGrahaEnabled() {
        return mSharedPref.getBoolean(
                kPreferenceModernGrahaVisibility, false);
    }

    /**
     * Reads the stored flag, so it must be called after setDorrotecModernGrahaVisibility to show
     * the new state, as the fragment does.
     */
    public String getDorrotecModernPlanetsDisplayString(Context context) {
        return isDorrotecModernGrahaEnabled()
                ? context.getString(R.string.dorrotec_modern_planets_pref_enabled)
                : context.getString(R.string.dorrotec_modern_planets_pref_disabled);
    }

    /**
     * Falls back to "longitude_deg_rashi_min_sec" when unset; the setter below stores any key
     * without checking it.
     */
    public String getDorrotecLongitudeFormat() {
        return mSharedPref.getString(
                kPreferenceLongitudeFormat,
                "longitude_deg_rashi_min_sec");
    }

    public void setDorrotecLongitudeFormat(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceLongitudeFormat, keyName);
    }

    /**
     * The default "north_chart" matches the first case in getDorrotecChartTypeDisplayString, so an
     * unset style still gets a label.
     */
    public String getDorrotecChartStyle() {
        return mSharedPref.getString(
                kPreferenceChartStyle,
                "north_chart");

    }

    /**
     * Unset gives "d1,d9", which splits into two keys and yields two Division lookups in that
     * order. A stored empty string splits into one empty key, so the list has one entry from
     * looking up "".
     */
    public ArrayList<Division> getDorrotecAnchorDivisionList(){
        ArrayList<Division> anchorDivisionList = new ArrayList<>();

        String anchorDivisionKeys = mSharedPref.getString(kPreferenceDorrotecDivision,"d1,d9"); // default
        String[] keys = anchorDivisionKeys.split(",");
        for (String key : keys) {
            anchorDivisionList.add(Division.divisionsByKey.get(key));
        }

        return anchorDivisionList;
    }

    /**
     * The default "lagna,lagna" yields a two-element list holding the same graha twice; duplicates
     * are kept as stored.
     */
    public ArrayList<Graha> getDorrotecAnchorGrahaList(){
        ArrayList<Graha> anchorGrahas = new ArrayList<>();

        String anchorKeys = mSharedPref.getString(kPreferenceChartAnchorGraha,"lagna,lagna"); // default
        String[] keys = anchorKeys.split(",");
        for (String key : keys) {
            anchorGrahas.add(Graha.keyToGraha.get(key));
        }

        return anchorGrahas;
    }

    /**
     * The default key matches a case in getAstroAyanamshaDisplayString.
     */
    public String getAstroAyanamshaType() {
        return mSharedPref.getString(
                kPreferenceAyanamshaType,
                "chitra-paksha"); // default: Chitrapaksha
    }

    public String getAstroStringsType() {
        return mSharedPref.getString(
                kPreferenceAstroStringType,
                "dorrotec_strings_vedic");
    }

    public void setAstroStringsType(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceAstroStringType, keyName);
    }

    /**
     * Any string is stored as is; a key outside the cases in getDorrotecChartTypeDisplayString
     * makes that method return null.
     */
    public void setDorrotecChartStyle(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceChartStyle, keyName);
    }

    /**
     * Inverse of getDorrotecAnchorGrahaList: keys are joined with commas and no leading separator,
     * e.g. two grahas give "a,b". An empty list stores "", which reads back as one entry.
     */
    public void setChartAnchorGraha(ArrayList<Graha> grahas){
        StringBuilder keysBuilder = new StringBuilder();

        for (Graha graha : grahas){
            // Adds a separator only once something is written, so keys a, b, c build "a", then
            // "a,b", then "a,b,c".
            if(!keysBuilder.toString().isEmpty()){
                keysBuilder.append(",");
            }
            // This key must be one that Graha.keyToGraha maps back, or getDorrotecAnchorGrahaList
            // will not rebuild the same grahas.
            keysBuilder.append(Graha.grahaKeyNames.get(graha));
        }

        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceChartAnchorGraha,
                keysBuilder.toString()
        );


    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void setChartRashiVisibility(Boolean isVisible) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(
                kPreferenceChartRashiVisibility, isVisible);
        // apply updates the in-memory values at once, so getters see the new value right away
        // while the disk write happens in the background.
        editor.apply();
    }

    /**
     * False when the key has never been written.
     */
    public boolean shouldDisplayChartRashi() {
        return mSharedPref.getBoolean(
                kPreferenceChartRashiVisibility, false);
    }

    /**
     * As with setChartRashiVisibility, a null argument throws on unboxing.
     */
    public void setDorrotecModernGrahaVisibility(Boolean isVisible) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(
                kPreferenceModernGrahaVisibility, isVisible);
        editor.apply();
    }

    public void setAstroAyanamshaType(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceAyanamshaType, keyName);
    }

    /**
     * The default matches the first case in getDorrotecRahuTypeDisplayString.
     */
    public String getDorrotecRahuType() {
        return mSharedPref.getString(
                kPreferenceRahuType,
                "drawing_chart_rahu"); // default: Rahu
    }

    /**
     * The default matches the first case in getVimshottariYearDisplayString.
     */
    public String getDorrotecVimshottariYear() {
        return mSharedPref.getString(
                kPreferenceVimshottariYear,
                "saura_year"); // default: Saura year
    }

    public void setDorrotecRahuType(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceRahuType, keyName);
    }

    public void setDorrotecVimshottariYear(String keyName) {
        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceVimshottariYear, keyName);
    }

    /**
     * Keys must match the values stored by setDorrotecChartStyle. Any other stored key returns
     * null, which then becomes the preference summary.
     */
    public String getDorrotecChartTypeDisplayString(Context context) {
        String chartStyleKey = getDorrotecChartStyle();
        String displayName = null;
        // Get the display name, to be displayed on the preference item.
        switch (chartStyleKey) {
            case "north_chart":
                displayName = context.getResources().getString(
                        R.string.dorrotec_chart_north);
                break;
            case "south_chart":
                displayName = context.getResources().getString(
                        R.string.dorrotec_chart_south);
                break;
            case "east_chart":
                displayName = context.getResources().getString(
                        R.string.dorrotec_chart_east);
                break;
        }
        return displayName;
    }

    public String getAstroAyanamshaDisplayString(Context context) {
        // Only these four keys get a label; any other stored value returns null.
        String ayanamshaKey = getAstroAyanamshaType();
        String displayName = null;
        // Get the display name, to be displayed on the preference item.
        switch (ayanamshaKey) {
            case "chitra-paksha":
                displayName =
                        context.getResources().getString(R.string.dorrotec_ayanamsha_chitrapaksha);
                break;
            case "bv-ramana":
                displayName =
                        context.getResources().getString(R.string.dorrotec_ayanamsha_bvraman);
                break;
            case "krishnamurthi-paddhati":
                displayName =
                        context.getResources().getString(R.string.dorrotec_ayanamsha_krishnamurti);
                break;
            case "tropical":
                displayName =
                        context.getResources().getString(R.string.dorrotec_ayanamsha_tropical);
                break;
        }
        return displayName;
    }

    /**
     * Only the two keys handled here get a label; anything else returns null.
     */
    public String getDorrotecRahuTypeDisplayString(Context context) {
        String rahuKey = getDorrotecRahuType();
        String displayName = null;
        // Get the display name, to be displayed on the preference item.
        switch (rahuKey) {
            case "drawing_chart_rahu":
                displayName = context.getResources().getString(R.string.dorrotec_rahu);
                break;
            case "drawing_chart_true_rahu":
                displayName = context.getResources().getString(R.string.dorrotec_true_rahu);
                break;
        }
        return displayName;
    }

    /**
     * Four year keys are recognized; any other stored key returns null.
     */
    public String getVimshottariYearDisplayString(Context context) {
        String yearKey = getDorrotecVimshottariYear();
        String displayName = null;
        // Get the display name, to be displayed on the preference item.
        switch (yearKey) {
            case "saura_year":
                displayName = context.getResources().getString(R.string.dorrotec_vimshottari_saura_year);
                break;
            case "savana_year":
                displayName = context.getResources().getString(R.string.dorrotec_vimshottari_savana_year);
                break;
            case "nakshatra_year":
                displayName = context.getResources().getString(R.string.dorrotec_vimshottari_nakshatra_year);
                break;
            case "lunar_year":
                displayName = context.getResources().getString(R.string.dorrotec_vimshottari_lunar_year);
                break;
        }
        return displayName;
    }

    /**
     * Same comma-joined format read by getDorrotecAnchorDivisionList, e.g. two divisions give
     * "d1,d9".
     */
    public void setDorrotecDivision(ArrayList<Division> divisions) {
        StringBuilder keysBuilder = new StringBuilder();

        for (Division division : divisions){
            if(!keysBuilder.toString().isEmpty()){
                keysBuilder.append(",");
            }
            // Division.keys must give the same keys that Division.divisionsByKey looks up, or the
            // saved list will not read back as the same divisions.
            keysBuilder.append(Division.keys.get(division));
        }

        StringUtils.putStringAndApply(
                mSharedPref,kPreferenceDorrotecDivision,
                keysBuilder.toString()
        );
    }

}
