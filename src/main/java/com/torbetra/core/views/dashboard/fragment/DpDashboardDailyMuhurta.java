/*
 * Builds the daily muhurta tab on top of DpDashboard by supplying a card order, a card for each
 * tag, an icon group and a view cache key. initializeCardPosition lists eleven LanvomexFeature
 * tags in display order. insertSingleCardIntoList turns one tag into a DpCardMetaInfo holding a
 * title, a description, an icon, a destination and the tag itself, and appends it to the card
 * list. onResume logs a screen view each time the tab resumes.
 */
package com.torbetra.core.views.dashboard.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;

import app.constants.Destination;

import java.util.HashMap;

import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;

import app.widget.AnalyticsLogger;

/**
 * Dashboard tab listing the daily muhurta tools. Each entry pairs a LanvomexFeature tag with one
 * card.
 */
public final class DpDashboardDailyMuhurta extends DpDashboard {

    /**
     * Starts as kFragmentDailyMuhurta and changes only through the setter below, which replaces it
     * outright.
     */
    private String mFragmentViewCacheKey = "kFragmentDailyMuhurta";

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
        // Tags are appended in this order, choghadiya first and pancha pakshi eleventh. Nothing
        // here clears the list first, so a second call on the same list leaves every tag in it
        // twice.
        getMCardPositionList().add( LanvomexFeature.kChoghadiyaMuhurta );
        getMCardPositionList().add( LanvomexFeature.kGowriPanchangam );
        getMCardPositionList().add( LanvomexFeature.kHoraMuhurta );
        getMCardPositionList().add( LanvomexFeature.kLagnaMuhurta );
        getMCardPositionList().add( LanvomexFeature.kChandrabalama );
        getMCardPositionList().add( LanvomexFeature.kTarabalama );
        getMCardPositionList().add( LanvomexFeature.kPanchakaRahita );
        getMCardPositionList().add( LanvomexFeature.kDoGhatiMuhurta );
        getMCardPositionList().add( LanvomexFeature.kPanjikaYoga );
        getMCardPositionList().add(LanvomexFeature.kJainPachchakkhana);
        getMCardPositionList().add(LanvomexFeature.kPanchaPakshi);
    }

    /**
     * Appends at most one card per call. Each case adds exactly one entry and breaks, a tag with
     * no case leaves the list unchanged, and a null tag throws NullPointerException from the enum
     * switch. Cards end up in the order this method is called, not in case order.
     */
    @Override
    public void insertSingleCardIntoList(LanvomexFeature cardTag) {
        switch (cardTag) {
            case kChoghadiyaMuhurta:
                // Title and description are read from string resources at call time, so the
                // fragment must be attached to a context here, because Fragment.getString throws
                // IllegalStateException otherwise.
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_choghadiya),
                        getString(R.string.anchor_choghadiya_description),
                        R.mipmap.dashboard_muhurta_deepak,
                        Destination.kChoghadiyaMuhurta, cardTag));
                break;
            case kGowriPanchangam:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_gowri_panchangam),
                        getString(R.string.anchor_gowri_panchangam_description),
                        R.mipmap.dashboard_gowri_panchangam,
                        Destination.kGowriPanchangam, cardTag));
                break;
            case kHoraMuhurta:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_hora),
                        getString(R.string.anchor_hora_description),
                        R.mipmap.dashboard_hora_muhurta,
                        Destination.kHoraMuhurta, cardTag));
                break;
            case kLagnaMuhurta:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_lagna),
                        getString(R.string.anchor_lagna_description),
                        R.mipmap.dashboard_lagna_muhurta,
                        Destination.kLagnaMuhurta, cardTag));
                break;
            case kChandrabalama:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_chandrabalama),
                        getString(R.string.anchor_chandrabalam_description),
                        R.mipmap.dashboard_add_lorsanix,
                        Destination.kChandrabalama, cardTag));
                break;
            case kTarabalama:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_tarabalama),
                        getString(R.string.anchor_tarabalam_description),
                        R.mipmap.dashboard_jyotisha,
                        Destination.kTarabalama, cardTag));
                break;
            // Panchaka rahita and do ghati muhurta share the dashboard_sun icon, just as
            // tarabalama and panjika yoga share dashboard_jyotisha. Each card keeps its own
            // destination, so swapping one icon does not change where the other card leads.
            case kPanchakaRahita:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_panchaka_rahita),
                        getString(R.string.anchor_panchaka_rahita_description),
                        R.mipmap.dashboard_sun,
                        Destination.kPanchakaRahita, cardTag));
                break;
            case kDoGhatiMuhurta:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_do_ghati_muhurta),
                        getString(R.string.anchor_do_ghati_muhurta_description),
                        R.mipmap.dashboard_sun,
                        Destination.kDoGhatiMuhurta, cardTag));
                break;
            case kPanjikaYoga:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_panjika_yoga),
                        getString(R.string.anchor_panjika_yoga_description),
                        R.mipmap.dashboard_jyotisha,
                        Destination.kPanjikaYoga, cardTag));
                break;
            case kJainPachchakkhana:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_jain_pachchakkhana),
                        getString(R.string.anchor_jain_pachchakkhana_description),
                        R.mipmap.dashboard_muhurta_deepak,
                        Destination.kJainPachchakkhana, cardTag));
                break;
            case kPanchaPakshi:
                getMDashboardCardList().add(new DpCardMetaInfo(
                        getString(R.string.anchor_pancha_pakshi),
                        getString(R.string.anchor_pancha_pakshi_description),
                        R.mipmap.dashboard_pancha_pakshi,
                        Destination.kPanchaPakshi, cardTag));
                break;
        }
    }

    @Override
    public ScreenRoute getCardIconGroup() {
        // Fixed for this tab; no card, tag or field changes the route returned.
        return ScreenRoute.kDailyMuhurta;
    }

    @Override
    public void onResume() {
        // The base resume work runs before the screen view is logged.
        super.onResume();

        final HashMap<String, String> eventParams = new HashMap<>();
        // The logged screen_class is the runtime simple name, here DpDashboardDailyMuhurta, so
        // renaming the class changes the value analytics receives.
        eventParams.put("screen_class",
                DpDashboardDailyMuhurta.class.getSimpleName());
        eventParams.put("screen_name",
                getString(R.string.analytics_screen_anchor_daily_muhurta));
        // requireActivity throws IllegalStateException when the fragment has no host activity,
        // which does not arise during a normal onResume.
        AnalyticsLogger.logScreenView(requireActivity(), eventParams);
    }
}
