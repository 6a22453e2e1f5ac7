/*
 * Builds the deity names tab on top of DpDashboard. Six LanvomexFeature tags set the card order,
 * and insertSingleCardIntoList maps each tag to a namavali card with a title, an empty
 * description, an icon and a lyrics destination. The dashboard adapter is set to the card layout,
 * and onResume logs a screen view for the tab.
 */
package com.torbetra.core.views.dashboard.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.constants.Destination;

import java.util.HashMap;

import app.analytics.LanvomexFeature;

import app.widget.AnalyticsLogger;

public final class DpDashboardDeitiesNames extends DpDashboard {

    /**
     * Starts as kFragmentHinduNames; the setter replaces it outright.
     */
    private String mFragmentViewCacheKey = "kFragmentHinduNames";

    @Override
    public String getMFragmentViewCacheKey() {
        return mFragmentViewCacheKey;
    }

    @Override
    public void setMFragmentViewCacheKey(String s) {
        mFragmentViewCacheKey = s;
    }

    @Override
    public void initializeCardPosition() {
        // The order runs 1000, 108, 24, 32, 21, 12, so it is not sorted by count, and each call
        // appends all six again without clearing the list.
        getMCardPositionList().add( LanvomexFeature.k1000names );
        getMCardPositionList().add( LanvomexFeature.k108Names );
        getMCardPositionList().add( LanvomexFeature.k24Names );
        getMCardPositionList().add( LanvomexFeature.k32Names );
        getMCardPositionList().add( LanvomexFeature.k21Names );
        getMCardPositionList().add( LanvomexFeature.k12Names );
    }

    /**
     * A null tag throws NullPointerException from the enum switch before any case runs. Each
     * listed tag adds exactly one card whose title comes from a string resource, so the fragment
     * must be attached when this is called.
     */
    @Override
    public void insertSingleCardIntoList(LanvomexFeature cardTag) {
        // A tag without a case here produces no card.
        switch (cardTag) {
            case k1000names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_1000), "",
                        R.mipmap.icon_lyrics_1000_namavali,
                        Destination.kLyricsDeitiesNames1000, cardTag));
                break;
            case k108Names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_108), "",
                        R.mipmap.icon_lyrics_108_namavali,
                        Destination.kLyricsDeitiesNames108, cardTag));
                break;
            case k24Names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_24), "",
                        R.mipmap.icon_lyrics_24_namavali,
                        Destination.kLyricsDeitiesNames24, cardTag));
                break;
            case k32Names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_32), "",
                        R.mipmap.icon_lyrics_32_namavali,
                        Destination.kLyricsDeitiesNames32, cardTag));
                break;
            case k21Names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_21), "",
                        R.mipmap.icon_lyrics_21_namavali,
                        Destination.kLyricsDeitiesNames21, cardTag));
                break;
            case k12Names:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lyrics_deities_names_12), "",
                        R.mipmap.icon_lyrics_12_namavali,
                        Destination.kLyricsDeitiesNames12, cardTag));
                break;
        }
    }

    @Override
    public void setDashboardCardViewType() {
        // Fixed to card view.
        getMDashboardAdapter().setMCardViewType$app_release(DpDashboardViewType.kCardView.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();

        final HashMap<String, String> eventParams = new HashMap<>();
        // The logged screen_class is the runtime simple name DpDashboardDeitiesNames, and
        // screen_name comes from a string resource, so the fragment must still be attached when
        // these are read.
        eventParams.put("screen_class",
                DpDashboardDeitiesNames.class.getSimpleName());
        eventParams.put("screen_name",
                getString(R.string.analytics_screen_anchor_deities_names));
        AnalyticsLogger.logScreenView(requireActivity(), eventParams);
    }
}
