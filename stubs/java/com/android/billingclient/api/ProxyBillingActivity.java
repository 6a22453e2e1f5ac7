/*
 * Stand-in for com.android.billingclient.api.ProxyBillingActivity, which runs the Play Store's
 * purchase screen for the billing client. The stand-in has no purchase screen: it ends the
 * pending purchase flow at the stand-in billing service (billingapi.PlayStoreStandIn, which takes
 * no payment), sends its PURCHASES_UPDATED reply to the app and finishes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import billingapi.PlayStoreStandIn;
import billingapi.PurchasesReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent update = new Intent(PurchasesReceiver.ACTION);
            update.setPackage(getPackageName());
            update.putExtras(PlayStoreStandIn.finishPurchaseFlow(this));
            sendBroadcast(update);
        }
        finish();
    }
}
