/*
 * Handles the result of a consent request, with behaviour chosen by mode: mode 0 handles the
 * privacy options form, and any other mode handles consent gathering. Both paths start the ads SDK
 * only on success and when ads may be requested; failures are only logged.
 */
package consent;

import android.util.Log;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

import consentapi.ConsentCallback;

import consentform.ConsentError;

public final class ConsentResultHandler implements ConsentCallback
{
    /**
     * Set at construction; 0 selects the options-form path, and every other value selects the
     * gathering path.
     */
    public final int mode;
    public final ConsentManager manager;

    public void onComplete(ConsentError error)
    {
        ConsentManager manager = this.manager;
        switch (this.mode)
        {
            case 0:
                if (null != error)
                {
                    // Failed
                    Log.e("AppLog", "User's consent privacy options form failed : " + error.message);
                }
                else if (manager.consentInformation.canRequestAds())
                {
                    // App can start requesting ads.
                    manager.activity.initializeMobileAdsSdk();
                }
                break;
            default:
                if (null != error)
                {
                    // Consent gathering failed.
                    String errorMessage = String.format("%s: %s", error.code, error.message);
                    Log.e("AppLog", "Ads consent gathering failed : " + errorMessage);
                }
                else
                {
                    // Consent has been gathered.
                    DpActivity activity = manager.activity;
                    if (manager.consentInformation.canRequestAds())
                    {
                        activity.initializeMobileAdsSdk();
                    }

                    DpSettings settings = manager.settings;
                    // The old flag is read before it is set to true, so the activity is recreated
                    // only on the first successful gathering: a stored false leads to a restart,
                    // and later calls find true and skip it.
                    boolean isConsentShown = settings.getAdsConsentStatus();
                    settings.setAdsConsentStatus(true);

                    if (!isConsentShown)
                    {
                        activity.recreate();
                    }
                }
                break;
        }
    }

    public ConsentResultHandler(ConsentManager manager, int mode)
    {
        this.mode = mode;
        this.manager = manager;
    }
}
