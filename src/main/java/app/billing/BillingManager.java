package app.billing;

import android.app.Activity;
import android.util.Log;

import com.torbetra.core.views.settings.DpSettings;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import billingapi.BillingClientCore;
import billingapi.BillingOutcome;
import billingapi.BillingResults;
import billingapi.ProductInfo;
import billingapi.Purchase;
import billingapi.SubscriptionOffer;

/**
 * The ads-free subscription of one activity: connects the billing client, loads the details of
 * the two subscription products, and keeps the ads-free status in the settings in step with the
 * purchases the billing service reports. The purchase flow itself runs in
 * DpAdsFreeSubscriptionFragment.
 */
public final class BillingManager implements BillingClientCore.PurchasesListener {
    private static final String TAG = "BillingManager";
    public static final String kMonthlySubscription = "ads_free_jalrovio_monthly";
    public static final String kYearlySubscription = "ads_free_jalrovio_yearly";

    public final Activity activity;
    public final DpSettings settings;
    public final BillingClientCore billingClient;
    /** Product id to its ProductInfo, filled once the billing client is connected. */
    public final HashMap productDetailsMap = new HashMap();
    /** The subscription the user holds, or null. */
    public String activeSku;
    public String activePurchaseToken;
    /** The product and its details chosen on the subscription page. */
    public String selectedProductId;
    public ProductInfo selectedProductDetails;
    /** Run on the main thread once the product details have arrived (the page shows the prices). */
    public Runnable onProductDetailsLoaded;

    public BillingManager(Activity activity) {
        this.activity = activity;
        this.settings = DpSettings.getSingletonInstance(activity);
        this.billingClient = new BillingClientCore(activity, this, true);
        billingClient.startConnection(new BillingClientCore.StateListener() {
            @Override
            public void onBillingSetupFinished(BillingOutcome outcome) {
                if (outcome.getResponseCode() == BillingResults.OK_CODE) {
                    queryProductDetails();
                    queryPurchases();
                } else {
                    Log.w(TAG, "Billing setup failed: " + outcome);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "Billing service disconnected.");
            }
        });
    }

    public boolean isReady() {
        return billingClient.isReady();
    }

    /**
     * The price text of the product's first subscription offer, which the subscription page shows
     * for the option; empty until the details are loaded.
     */
    public String getOfferToken(String productId) {
        ProductInfo details = (ProductInfo) productDetailsMap.get(productId);
        if (details == null || details.subscriptionOffers == null
                || details.subscriptionOffers.isEmpty()) {
            return "";
        }
        return ((SubscriptionOffer) details.subscriptionOffers.get(0)).formattedPrice;
    }

    private void queryProductDetails() {
        billingClient.queryProductDetailsAsync(
                Arrays.asList(kMonthlySubscription, kYearlySubscription), "subs",
                (outcome, productDetails) -> {
                    if (outcome.getResponseCode() != BillingResults.OK_CODE) {
                        Log.w(TAG, "Product details query failed: " + outcome);
                        return;
                    }
                    for (ProductInfo details : productDetails) {
                        productDetailsMap.put(details.productId, details);
                    }
                    if (onProductDetailsLoaded != null) {
                        onProductDetailsLoaded.run();
                    }
                });
    }

    /**
     * Reads the subscriptions the user owns. With none, the ads-free status is cleared.
     */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync("subs", (outcome, purchases) -> {
            if (outcome.getResponseCode() != BillingResults.OK_CODE) {
                Log.w(TAG, "Purchases query failed: " + outcome);
                return;
            }
            activeSku = null;
            activePurchaseToken = null;
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            if (activeSku == null) {
                settings.setAdsFreeSubscriptionStatus(false);
            }
        });
    }

    /**
     * The end of a purchase flow. Only a paid purchase of one of the two subscriptions turns the
     * ads-free status on; every other outcome (cancelled, failed, pending) leaves it as it was.
     */
    @Override
    public void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases) {
        if (outcome.getResponseCode() != BillingResults.OK_CODE || purchases == null) {
            Log.i(TAG, "Purchase flow ended without a purchase: " + outcome);
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PURCHASED) {
            return;
        }
        String productId = purchase.getProducts().get(0);
        if (!kMonthlySubscription.equals(productId) && !kYearlySubscription.equals(productId)) {
            return;
        }
        activeSku = productId;
        activePurchaseToken = purchase.getPurchaseToken();
        settings.setAdsFreeSubscriptionStatus(true);
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(activePurchaseToken, outcome ->
                    Log.i(TAG, "Purchase acknowledged: " + outcome));
        }
    }

    /** Disconnects the billing client; called when the activity goes away. */
    public void destroy() {
        billingClient.endConnection();
    }
}
