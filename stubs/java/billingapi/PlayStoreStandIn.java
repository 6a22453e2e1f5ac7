/*
 * Stand-in for the Google Play Store's billing service, which the Play Billing client talks to.
 * It lists the app's two subscriptions (ads_free_jalrovio_monthly and ads_free_jalrovio_yearly)
 * and takes no payment: every purchase flow ends with USER_CANCELED and no purchase, and no
 * purchase is owned. Only a test may make a product paid, with setTestPurchase(productId): its
 * purchase flow then ends OK with a purchase, and it is owned.
 */
package billingapi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps its shared state behind one class lock. getBuyIntent records the product of the flow it
 * starts, and finishPurchaseFlow takes and clears that product, paying it only if it equals the
 * test product. getPurchases and acknowledge also go by the test product alone, so unlike the Play
 * Store nothing a flow returns is remembered as owned.
 */
public final class PlayStoreStandIn {
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    private static String testPurchasedProduct;
    private static String pendingProduct;
    private static boolean acknowledged;

    static {
        CATALOGUE.put("ads_free_jalrovio_monthly", subscription("ads_free_jalrovio_monthly",
                "Ads-free (monthly)", "monthly", "P1M", "₹ 99.00", 99000000L));
        CATALOGUE.put("ads_free_jalrovio_yearly", subscription("ads_free_jalrovio_yearly",
                "Ads-free (yearly)", "yearly", "P1Y", "₹ 999.00", 999000000L));
    }

    private PlayStoreStandIn() {}

    /** Test hook: makes the product paid and owned (null: nothing paid, the default). */
    public static synchronized void setTestPurchase(String productId) {
        testPurchasedProduct = productId;
        acknowledged = false;
    }

    private static String subscription(String id, String title, String basePlan, String period,
            String price, long micros) {
        try {
            JSONObject phase = new JSONObject()
                    .put("formattedPrice", price)
                    .put("priceAmountMicros", micros)
                    .put("priceCurrencyCode", "INR")
                    .put("billingPeriod", period)
                    .put("recurrenceMode", 1);
            JSONObject offer = new JSONObject()
                    .put("basePlanId", basePlan)
                    .put("offerIdToken", "standin-offer-" + basePlan)
                    .put("pricingPhases", new JSONArray().put(phase));
            return new JSONObject()
                    .put("productId", id)
                    .put("type", "subs")
                    .put("title", title)
                    .put("name", title)
                    .put("description", "No ads in the app.")
                    .put("skuDetailsToken", "standin-details-" + basePlan)
                    .put("subscriptionOfferDetails", new JSONArray().put(offer))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON of each listed product of the type. */
    static synchronized List<String> getProductDetails(List<String> productIds, String type) {
        ArrayList<String> found = new ArrayList<>();
        if ("subs".equals(type)) {
            for (String id : productIds) {
                if (CATALOGUE.containsKey(id)) {
                    found.add(CATALOGUE.get(id));
                }
            }
        }
        return found;
    }

    /** The buy intent for a listed product: it opens ProxyBillingActivity. */
    static synchronized Bundle getBuyIntent(Context context, String productId, String type) {
        Bundle reply = new Bundle();
        if (!CATALOGUE.containsKey(productId) || !"subs".equals(type)) {
            reply.putInt("RESPONSE_CODE", BillingResults.ITEM_UNAVAILABLE_CODE);
            reply.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return reply;
        }
        // Only the last flow started is remembered; a second getBuyIntent before
        // finishPurchaseFlow replaces it.
        pendingProduct = productId;
        Intent intent = new Intent(context, ProxyBillingActivity.class);
        reply.putInt("RESPONSE_CODE", BillingResults.OK_CODE);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return reply;
    }

    /** Ends the pending purchase flow: the PURCHASES_UPDATED reply. */
    public static synchronized Bundle finishPurchaseFlow(Context context) {
        Bundle reply = new Bundle();
        String productId = pendingProduct;
        pendingProduct = null;
        if (productId != null && productId.equals(testPurchasedProduct)) {
            reply.putInt("RESPONSE_CODE", BillingResults.OK_CODE);
            ArrayList<String> data = new ArrayList<>();
            data.add(purchaseJson(context, productId));
            ArrayList<String> signatures = new ArrayList<>();
            signatures.add("");
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        } else {
            reply.putInt("RESPONSE_CODE", BillingResults.USER_CANCELED_CODE);
            reply.putString("DEBUG_MESSAGE", "The stand-in billing service takes no payment.");
        }
        return reply;
    }

    /** The JSON of each owned purchase of the type. */
    static synchronized List<String> getPurchases(Context context, String type) {
        ArrayList<String> owned = new ArrayList<>();
        if ("subs".equals(type) && testPurchasedProduct != null) {
            owned.add(purchaseJson(context, testPurchasedProduct));
        }
        return owned;
    }

    static synchronized int acknowledge(String purchaseToken) {
        // The only token accepted is the one purchaseJson builds, for example
        // standin-token-ads_free_jalrovio_monthly. After that, acknowledged shows as true in later
        // purchase JSON until setTestPurchase resets it.
        if (testPurchasedProduct != null
                && ("standin-token-" + testPurchasedProduct).equals(purchaseToken)) {
            acknowledged = true;
            return BillingResults.OK_CODE;
        }
        return BillingResults.ITEM_UNAVAILABLE_CODE;
    }

    private static String purchaseJson(Context context, String productId) {
        try {
            return new JSONObject()
                    .put("orderId", "GPA.standin-" + productId)
                    .put("packageName", context.getPackageName())
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-token-" + productId)
                    .put("acknowledged", acknowledged)
                    .put("autoRenewing", true)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
