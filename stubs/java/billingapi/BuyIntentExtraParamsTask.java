/*
 * Stand-in for the Play Billing library's buy intent call with extra params (imported as
 * billingapi.BuyIntentExtraParamsTask): asks the billing service for the buy intent of a
 * product; the stand-in service reads the product id and type only.
 */
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final BillingClientCore client;
    private final String productId;
    private final String productType;
    public final int apiVersion;
    public final PurchaseFlowParams flowParams;
    public final Bundle extraParams;

    public BuyIntentExtraParamsTask(BillingClientCore client, int apiVersion, String productId,
            String productType, PurchaseFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, productType);
    }
}
