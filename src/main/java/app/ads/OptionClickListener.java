/*
 * Single click listener class reused for five unrelated buttons: kind picks the branch, and
 * target, arg and extra are cast to the types that branch expects. Branch 0 resets an exit-dialog
 * container and dismisses the dialog, branch 1 starts a subscription purchase, branch 2 handles a
 * tooltip, branch 3 opens a text reader, and any other kind goes to the toolbar option handler. If
 * a kind is paired with objects of the wrong types, a ClassCastException is thrown at click time
 * rather than when the listener is built.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.ads.fragment.DpAdsFreeSubscriptionFragment;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpDainikaLanvomexAdapter;
import com.torbetra.core.views.event_muhurta.adapter.DpEventMuhurtaAdapter;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;

import exitad.ScreenInfo;
import app.billing.BillingManager;
import app.constants.Destination;
import app.constants.FeatureType;

/**
 * Click listener with two arguments that dispatches on {@code kind} to one of several handlers.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object arg;

    /**
     * Arguments arrive as target, arg, extra, kind, which differs from the field order, so callers
     * must keep exactly this order.
     */
    public OptionClickListener(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ScreenInfo helper = (ScreenInfo) target;
                LinearLayout container = (LinearLayout) arg;
                Activity activity = (Activity) extra;
                // Calling getClass() throws NullPointerException at once when target is null,
                // before any view is touched.
                helper.getClass();
                // The container is emptied before helper.refresh(activity) runs, and the exit
                // dialog is dismissed last.
                container.removeAllViews();
                helper.refresh(activity);
                ((Dialog) helper.exitDialog).dismiss();
                break;
            case 1:
                DpAdsFreeSubscriptionFragment fragment = (DpAdsFreeSubscriptionFragment) target;
                RadioButton button = (RadioButton) arg;
                BillingManager billingManager = (BillingManager) extra;
                // The clicked view is passed through together with the fragment, the selected
                // radio button and the billing manager.
                DpAdsFreeSubscriptionFragment.purchaseSubscription(fragment, button, billingManager, view);
                break;
            case 2:
                DpDainikaLanvomexAdapter adapter = (DpDainikaLanvomexAdapter) target;
                SparseArray arrayType = (SparseArray) arg;
                View tooltipView = (View) extra;
                DpDainikaLanvomexAdapter.handleTooltipClick(adapter, arrayType, tooltipView, view);
                break;
            case 3:
                DpEventMuhurtaAdapter eventAdapter = (DpEventMuhurtaAdapter) target;
                String first = (String) arg;
                String second = (String) extra;
                // The event page's reader button: records the feature, then opens the reader.
                ((DpActivity) eventAdapter.mEventMuhurtaHolder.requireActivity()).getAppStateMngr().launchSource = FeatureType.kEventMuhurta;
                eventAdapter.mEventMuhurtaHolder.launchTextReader(first, second);
                break;
            // Every kind other than 0 to 3 lands here, so an unknown kind is treated as a toolbar
            // option click.
            default:
                DpLanvomexToolbar toolbar = (DpLanvomexToolbar) target;
                String message = (String) arg;
                Destination source = (Destination) extra;
                DpLanvomexToolbar.handleOptionClick(toolbar, message, source, view);
                break;
        }
    }
}
