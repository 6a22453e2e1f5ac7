/*
 * Starts an update of the ads consent information and starts the ads SDK when consent already
 * allows ad requests. The constructor takes the settings singleton from the application context.
 * consentToDisplay fetches the shared consent info, marks a request as started under its lock, and
 * hands a RequestTask with the params and callbacks to the loader's executor.
 */
package consent;

import app.support.ConsentInfo;
import app.support.ConsentInfoProvider;
import app.support.RequestBuilder;

import post.PostObserver;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

import consentapi.ConsentRequestParams;

import java.util.concurrent.Executor;

import listeners.UpdateFailureListener;

import loader.ConsentLoader;

import viewcompat.RequestTask;

public final class ConsentManager
{
    public final DpActivity activity;
    public final DpSettings settings;
    public ConsentInfo consentInformation;

    public ConsentManager(DpActivity activity)
    {
        this.activity = activity;
        this.settings = DpSettings.getSingletonInstance(
                        this.activity.getApplicationContext());
    }

    public final void consentToDisplay()
    {
        // Set tag for under age of consent.
        ConsentRequestParams params = new ConsentRequestParams();
        params.underAgeOfConsent = false;
        params.appId = null;
        params.debugSettings = null;

        RequestBuilder builder = RequestBuilder.getInstance(this.activity);
        this.consentInformation = (ConsentInfo) ((ConsentInfoProvider) builder.informationProvider).get();

        // On first launch the method returns before any request, so neither the update nor the ads
        // SDK start happens on that call.
        if (this.settings.getFirstLaunchFlag())
        {
            return;
        }

        ConsentInfo consentInformation = this.consentInformation;
        PostObserver observer = new PostObserver(2, this);
        UpdateFailureListener failureListener = new UpdateFailureListener(1);
        synchronized (consentInformation.lock)
        {
            consentInformation.requestStarted = true;
        }
        consentInformation.requestParams = params;

        // Run the consent information update on the loader's executor.
        ConsentLoader loader = consentInformation.loader;
        RequestTask task = new RequestTask(loader, this.activity, params, observer, failureListener, 3, 0);
        ((Executor) loader.executor).execute(task);

        // This check runs as soon as execute returns and does not wait for the submitted task.
        if (this.consentInformation.canRequestAds())
        {
            this.activity.initializeMobileAdsSdk();
        }
    }
}
