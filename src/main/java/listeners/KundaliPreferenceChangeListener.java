package listeners;

import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.torbetra.core.views.settings.dorrotec.DpDorrotecPreferenceFragment;

import review.PlayReviewManager;
import tasks.CompleteListener;
import tasks.Task;

/**
 * Task-completion and preference-change listener; kind picks the handler and the types of target
 * and arg. As a task listener: 0 is the Remote Config fetch-and-activate of DpApplication (target
 * the config holder, arg the defaults), 1 the in-app review request of the main screen (target
 * the AnalyticsHelper, arg the activity). As a preference listener: 1 is the modern planets switch
 * of DpDorrotecPreferenceFragment (target the fragment, arg the switch).
 */
public final class KundaliPreferenceChangeListener
        implements CompleteListener, Preference.OnPreferenceChangeListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public KundaliPreferenceChangeListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0:
                if (task.isSuccessful()) {
                    Log.d("FirebaseRemoteConfig", "Config params updated: " + task.getResult());
                } else {
                    Log.w("FirebaseRemoteConfig", "Fetch failed, defaults stay in force",
                            task.getException());
                }
                break;
            default:
                if (task.isSuccessful()) {
                    PlayReviewManager.logger.info("In-app review flow ready");
                } else {
                    PlayReviewManager.logger.error("In-app review request failed: %s",
                            task.getException());
                }
                break;
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return DpDorrotecPreferenceFragment.onModernGrahaPreferenceChange(
                (DpDorrotecPreferenceFragment) target, (SwitchPreference) arg, preference, newValue);
    }
}
