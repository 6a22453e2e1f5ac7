package com.torbetra.core.views.settings.dorrotec;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.torbetra.core.R;

import java.util.HashMap;

import listeners.KundaliPreferenceChangeListener;
import app.widget.AnalyticsLogger;

/**
 * Dorrotec settings screen. Each list item's summary shows the display string of the stored value,
 * and changes are written through DpDorrotecSettings so its getters stay in step. Change events are
 * only received between onResume and onPause.
 */
public class DpDorrotecPreferenceFragment
        extends PreferenceFragmentCompat
        implements
            SharedPreferences.OnSharedPreferenceChangeListener {

    private DpDorrotecSettings mDorrotecSettings;

    // Entry point used by the modern planets preference change listener.
    public static boolean onModernGrahaPreferenceChange(
            DpDorrotecPreferenceFragment fragment,
            SwitchPreference modernGrahaPreference,
            Preference preference,
            Object newValue) {
        // Static entry so the change listener can reach the private handler below.
        return fragment.onModernGrahaToggled(modernGrahaPreference, preference, newValue);
    }

    /**
     * A non-Boolean newValue leaves storage and summary untouched, but the method still returns
     * true.
     */
    private boolean onModernGrahaToggled(
            SwitchPreference modernGrahaPreference,
            Preference preference,
            Object newValue) {
        // Update dorrotec modern planets option in shared preferences.
        if (newValue instanceof Boolean) {
            Boolean isModernGrahaEnabled = (Boolean) newValue;
            mDorrotecSettings.setDorrotecModernGrahaVisibility(isModernGrahaEnabled);
            // The summary is read back from storage, so it must follow the write above or it would
            // show the previous state.
            modernGrahaPreference.setSummary(
                    mDorrotecSettings.getDorrotecModernPlanetsDisplayString(
                            getActivity()));
        }

        // NOTE: This method must return true, to let the preference get updated value in settings
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, so the preference items looked up below exist
        // only after this call.
        super.onCreate(savedInstanceState);

        // The first call fixes the settings instance for the process; later contexts are ignored.
        mDorrotecSettings =
                DpDorrotecSettings.getSingletonInstance(getActivity());

        // Find the dorrotec chart type preference item.
        ListPreference chartPreference =
                (ListPreference) findPreference("pref_dorrotec_chart_type");
        // Update chart type display name.
        chartPreference.setSummary(
                mDorrotecSettings.getDorrotecChartTypeDisplayString(getActivity()));
        chartPreference.setValue(mDorrotecSettings.getDorrotecChartStyle());

        // Find the ayanamsha type preference item.
        ListPreference ayanamshaPreference =
                (ListPreference) findPreference(DpDorrotecSettings.kPreferenceAyanamshaType);
        // Update ayanamsha type display name.
        ayanamshaPreference.setSummary(
                mDorrotecSettings.getAstroAyanamshaDisplayString(getActivity()));
        ayanamshaPreference.setValue(mDorrotecSettings.getAstroAyanamshaType());

        // Find the dorrotec rahu type preference item.
        ListPreference rahuPreference =
                (ListPreference) findPreference(DpDorrotecSettings.kPreferenceRahuType);
        // Update rahu type display name.
        rahuPreference.setSummary(
                mDorrotecSettings.getDorrotecRahuTypeDisplayString(getActivity()));
        rahuPreference.setValue(mDorrotecSettings.getDorrotecRahuType());

        // Find the dorrotec Vimshottari year preference item.
        ListPreference vimshottariPreference =
                (ListPreference) findPreference(DpDorrotecSettings.kPreferenceVimshottariYear);
        // Update Vimshottari year display name.
        vimshottariPreference.setSummary(
                mDorrotecSettings.getVimshottariYearDisplayString(getActivity()));
        vimshottariPreference.setValue(mDorrotecSettings.getDorrotecVimshottariYear());

        // The modern planets switch is not handled in onSharedPreferenceChanged, which only reacts
        // to ListPreference items, so its store and summary update go through the change listener
        // set below.
        SwitchPreference modernPlanetsPreference =
                (SwitchPreference) findPreference(
                        DpDorrotecSettings.kPreferenceModernGrahaVisibility);
        modernPlanetsPreference.setSummary(
                mDorrotecSettings.getDorrotecModernPlanetsDisplayString(getActivity()));
        modernPlanetsPreference.setChecked(
                mDorrotecSettings.isDorrotecModernGrahaEnabled());
        modernPlanetsPreference.setOnPreferenceChangeListener(
            new KundaliPreferenceChangeListener(this, 1, modernPlanetsPreference)
        );


    }

    @Override
    public void onCreatePreferences(
            Bundle savedInstanceState, String rootKeyIn) {
        setPreferencesFromResource(R.xml.dp_dorrotec_preference, rootKeyIn);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters what onResume registered, so no change events arrive while the screen is
        // paused.
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if(preferences != null){
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();
        if(preferences != null){
            // Registered on every resume, paired with the unregister in onPause.
            preferences.registerOnSharedPreferenceChangeListener(this);

            HashMap<String, String> params = new HashMap<>();
            params.put("screen_class", "DpDorrotecPreferenceFragment");
            params.put("screen_name", this.getString(R.string.analytics_screen_dorrotec_settings));

            // Logged on each resume, so returning to this screen counts as another screen view; it
            // is skipped when there are no shared preferences.
            AnalyticsLogger.logScreenView(requireActivity(), params);

        }

    }

    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreference, String key) {

        // Keys not on this screen return null and fail the instanceof check below, as do switch
        // items, so both are ignored here.
        Preference preference_ = findPreference(key);

        if(preference_ instanceof ListPreference){
            ListPreference preference = (ListPreference)preference_;
            if(key.equalsIgnoreCase(DpDorrotecSettings.kPreferenceChartStyle)){

                // Store first: the summary below is built from the stored value, not from the
                // preference.
                mDorrotecSettings.setDorrotecChartStyle(preference.getValue());
                preference.setSummary(
                        mDorrotecSettings.getDorrotecChartTypeDisplayString(
                                getActivity()));
            }
            else
            if(key.equalsIgnoreCase(DpDorrotecSettings.kPreferenceAyanamshaType)){

                // Update ayanamsha type in settings.
                mDorrotecSettings.setAstroAyanamshaType(preference.getValue());
                // Update ayanamsha name in display.
                preference.setSummary(
                        mDorrotecSettings.getAstroAyanamshaDisplayString(
                                getActivity()));

            }
            else if (key.equalsIgnoreCase(DpDorrotecSettings.kPreferenceRahuType)) {
                // Update rahu type in settings.
                mDorrotecSettings.setDorrotecRahuType(preference.getValue());
                // Update rahu name in display.
                preference.setSummary(
                        mDorrotecSettings.getDorrotecRahuTypeDisplayString(
                                getActivity()));
            }
            else if (key.equalsIgnoreCase(DpDorrotecSettings.kPreferenceVimshottariYear)) {
                // Update Vimshottari type in settings.
                mDorrotecSettings.setDorrotecVimshottariYear(preference.getValue());
                // Update Vimshottari year length type in display.
                preference.setSummary(
                        mDorrotecSettings.getVimshottariYearDisplayString(
                                getActivity()));
            }
        }

    }
}
