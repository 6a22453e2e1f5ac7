/*
 * Copies eleven fixed promotion fields from a JSON object into promotionValues, which
 * PromotionLoadListener then passes to the dashboard. JSON keys and map keys are identical.
 */
package app.ads;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds the promotion fields parsed from the promotion JSON.
 */
public final class PromotionData {
    /**
     * Null until the first parsePromotion call; each call after that installs a new map.
     */
    public HashMap promotionValues;

    public final void parsePromotion(JSONObject jsonPromoData) {
        // The previous map is emptied before it is replaced, so code still holding the old
        // reference sees an empty map rather than the old values.
        if (this.promotionValues != null) {
            this.promotionValues.clear();
        }

        this.promotionValues = new HashMap();

        // optString stores an empty string for a missing key instead of throwing, so after a parse
        // the map holds all eleven keys.
        this.promotionValues.put("promotion_title", jsonPromoData.optString("promotion_title"));
        this.promotionValues.put("promotion_body", jsonPromoData.optString("promotion_body"));
        this.promotionValues.put("promotion_description", jsonPromoData.optString("promotion_description"));
        this.promotionValues.put("promotion_url", jsonPromoData.optString("promotion_url"));
        this.promotionValues.put("promotion_icon", jsonPromoData.optString("promotion_icon"));
        this.promotionValues.put("promotion_rating", jsonPromoData.optString("promotion_rating"));
        this.promotionValues.put("promotion_price", jsonPromoData.optString("promotion_price"));
        this.promotionValues.put("promotion_store", jsonPromoData.optString("promotion_store"));
        this.promotionValues.put("promotion_advertiser", jsonPromoData.optString("promotion_advertiser"));
        this.promotionValues.put("promotion_button_title", jsonPromoData.optString("promotion_button_title"));
        this.promotionValues.put("promotion_app_package", jsonPromoData.optString("promotion_app_package"));
    }
}
