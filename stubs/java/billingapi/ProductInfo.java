/*
 * Stand-in for the Play Billing ProductDetails (imported as billingapi.ProductInfo), read from the
 * product JSON the billing service sends.
 */
package billingapi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductInfo {
    /** A one-time purchase offer (in-app products only). */
    public static final class OneTimeOffer {
        public final String offerToken;
        public final String formattedPrice;

        OneTimeOffer(JSONObject json) {
            this.offerToken = json.optString("offerIdToken");
            this.formattedPrice = json.optString("formattedPrice");
        }
    }

    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String title;
    public final String name;
    public final String description;
    public final String detailsToken;
    public final String serializedDocId;
    /** SubscriptionOffers; null for in-app products. */
    public final List subscriptionOffers;
    private final OneTimeOffer oneTimeOffer;

    public ProductInfo(String jsonText) throws JSONException {
        this.json = new JSONObject(jsonText);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        if (productId.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (productType.isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        this.title = json.optString("title");
        this.name = json.optString("name");
        this.description = json.optString("description");
        this.detailsToken = json.optString("skuDetailsToken");
        this.serializedDocId = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            ArrayList<SubscriptionOffer> list = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                list.add(new SubscriptionOffer(offers.getJSONObject(i)));
            }
            this.subscriptionOffers = list;
        } else {
            this.subscriptionOffers = productType.equals("subs") ? new ArrayList<>() : null;
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime == null ? null : new OneTimeOffer(oneTime);
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }
}
