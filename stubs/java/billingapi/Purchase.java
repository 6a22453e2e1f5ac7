/*
 * Stand-in for the Play Billing Purchase (billingapi package): a purchase read from the purchase
 * JSON the billing service sends.
 */
package billingapi;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    public final String originalJson;
    public final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public List<String> getProducts() {
        return Collections.singletonList(json.optString("productId"));
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** PURCHASED for a paid purchase (JSON state 0), PENDING for state 4. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PENDING : json.optInt("purchaseState", 1) == 0 ? PURCHASED : 0;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
