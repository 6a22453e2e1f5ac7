/*
 * Stand-in for the Play Billing ProductDetails.SubscriptionOfferDetails (imported as
 * billingapi.SubscriptionOffer): one base plan offer with its price.
 */
package billingapi;

import org.json.JSONObject;

public final class SubscriptionOffer {
    public final String offerToken;
    public final String basePlanId;
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String billingPeriod;

    public SubscriptionOffer(JSONObject json) {
        this.offerToken = json.optString("offerIdToken");
        this.basePlanId = json.optString("basePlanId");
        JSONObject phase = json.optJSONArray("pricingPhases").optJSONObject(0);
        this.formattedPrice = phase.optString("formattedPrice");
        this.priceAmountMicros = phase.optLong("priceAmountMicros");
        this.priceCurrencyCode = phase.optString("priceCurrencyCode");
        this.billingPeriod = phase.optString("billingPeriod");
    }
}
