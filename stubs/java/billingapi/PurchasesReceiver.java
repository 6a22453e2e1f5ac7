/*
 * Stand-in for the Play Billing library's purchases-updated receiver (imported as
 * billingapi.PurchasesReceiver): turns the billing service's PURCHASES_UPDATED broadcast into a
 * call of the app's listener.
 */
package billingapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.billing.PURCHASES_UPDATED";

    public final BillingClientCore.PurchasesListener listener;

    public PurchasesReceiver(BillingClientCore.PurchasesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingOutcome outcome = BillingResults.create(
                p_2.a(extras, "BillingBroadcastManager"), p_2.c(extras, "BillingBroadcastManager"));
        listener.onPurchasesUpdated(outcome, readPurchases(extras));
    }

    /** The purchases of a service reply; null when it holds none. */
    static List<Purchase> readPurchases(Bundle extras) {
        if (extras == null) {
            return null;
        }
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null || data.isEmpty()) {
            return null;
        }
        ArrayList<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i),
                        signatures != null && i < signatures.size() ? signatures.get(i) : ""));
            } catch (org.json.JSONException e) {
                p_2.f("BillingHelper", "Got an exception trying to decode the purchase!", e);
                return null;
            }
        }
        return purchases;
    }
}
