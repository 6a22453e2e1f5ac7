/*
 * Stand-in for the Play Billing library's plain buy intent call (imported as
 * billingapi.BuyIntentTask): asks the billing service for the buy intent of one product.
 */
package billingapi;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable<Bundle> {
    private final BillingClientCore client;
    private final String productId;
    private final String productType;

    public BuyIntentTask(BillingClientCore client, String productId, String productType, int kind) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.getBuyIntent(productId, productType);
    }
}
