/*
 * Completion listener for a remote settings fetch. On success it activates the fetched values and
 * reads the dp_app_promotion JSON string. When that string's promotion_data object has
 * promotion_required set to true, it fills PromotionData, then hands promotionValues to the
 * dashboard pager. A failed task does nothing.
 */
package app.ads;

import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dashboard.fragment.DpDashboardPager;

import org.json.JSONObject;

import app.config.RemoteSettings;
import errors.ErrorReporter;
import tasks.CompleteListener;
import tasks.Task;

/**
 * Reads the promotion from remote settings once fetched and hands it to the dashboard.
 */
public final class PromotionLoadListener implements CompleteListener {
    public final PromotionData promotionData;
    public final RemoteSettings loader;
    public final DpPagerFragment fragment;

    public PromotionLoadListener(PromotionData promotionData, RemoteSettings loader, DpPagerFragment fragment) {
        this.promotionData = promotionData;
        this.loader = loader;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        // Throws NullPointerException before anything else when promotionData is null.
        promotionData.getClass();

        if(task.isSuccessful()) {
            loader.activate();

            RemoteSettings firebaseRemoteConfig = RemoteSettings.getInstance();

            try {
                String promotionStr = firebaseRemoteConfig.values.getString("dp_app_promotion");
                // An empty string skips parsing. optJSONObject returns null when promotion_data is
                // absent, and the NullPointerException that follows is caught below, like a JSON
                // syntax error.
                if(!promotionStr.isEmpty()) {
                    JSONObject jsonPromo = new JSONObject(promotionStr);
                    JSONObject jsonPromoData = jsonPromo.optJSONObject("promotion_data");
                    boolean promoCampaignRequired = jsonPromoData.optBoolean("promotion_required");
                    if(promoCampaignRequired) {
                        promotionData.parsePromotion(jsonPromoData);
                    }
                }
            } catch (Exception e) {
                // Errors are only reported, and the dashboard call still runs with the map left by
                // an earlier parse, or with null if none has happened; fragment must be a
                // DpDashboardPager.
                ErrorReporter.report();
            }

            ((DpDashboardPager) fragment).loadDrikAstroInHouseAd(promotionData.promotionValues);
        }
    }
}
