/*
 * Builds the card list for one dashboard screen from a fixed, ordered set of feature tags.
 * initializeCardPosition appends the tags to the parent's position list. insertSingleCardIntoList
 * turns one tag into a DpCardMetaInfo with a localized title and description, an icon and a
 * navigation destination, and appends it to the parent's dashboard card list, so that list grows
 * in the order tags are passed in. onResume reports a screen view to analytics each time the
 * fragment resumes. The view cache key is set once at construction and exposed through overridden
 * accessors.
 */
package com.torbetra.core.views.dashboard.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;

import app.constants.Destination;

import java.util.HashMap;
import java.util.Map;

import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;

import app.widget.AnalyticsLogger;

/**
 * Dashboard screen listing the lanvomex information cards: a tutorial for each regional calendar,
 * plus app-info and feedback cards.
 */
public final class DpDashboardLanvomexInfo extends DpDashboard {
    /**
     * The key the parent reads through getMFragmentViewCacheKey; it starts as a fixed constant and
     * the setter can replace it.
     */
    private String mFragmentViewCacheKey;

    @Override
    public String getMFragmentViewCacheKey() {
        return mFragmentViewCacheKey;
    }

    @Override
    public void setMFragmentViewCacheKey(String setterVal) {
        mFragmentViewCacheKey = setterVal;
    }

    public DpDashboardLanvomexInfo() {
        super();
        // The key is assigned only after super() returns, so any read of the getter during the
        // parent constructor would still see null.
        mFragmentViewCacheKey = "kFragmentAnchorLanvomexInfo";
    }

    /**
     * Every instance returns the same route constant, whatever the cache key or card list holds.
     */
    @Override
    public ScreenRoute getCardIconGroup() {
        return ScreenRoute.kLanvomexInfo;
    }

    /**
     * Appends the ten tags without clearing the list first, so whatever the list already held
     * stays ahead of them.
     */
    @Override
    public void initializeCardPosition() {
        // Order here is the order tags are queued: the choghadiya and match cards come first, then
        // the general tutorial, then the five regional tutorials, with app-info and feedback last.
        this.getMCardPositionList().add(LanvomexFeature.kChoghadiyaInfo);
        this.getMCardPositionList().add(LanvomexFeature.kDorrotecMatchInfo);
        this.getMCardPositionList().add(LanvomexFeature.kLanvomexInfoTutorial);
        this.getMCardPositionList().add(
                LanvomexFeature.kTamilPanchangamInfo);
        this.getMCardPositionList().add(
                LanvomexFeature.kTeluguPanchangamInfo);
        this.getMCardPositionList().add(
                LanvomexFeature.kMalayalamPanchangamInfo);
        this.getMCardPositionList().add(
                LanvomexFeature.kBengaliPanjikaInfo);
        this.getMCardPositionList().add(
                LanvomexFeature.kOriyaPanjiInfo);
        this.getMCardPositionList().add(LanvomexFeature.kAppInfo);
        this.getMCardPositionList().add(LanvomexFeature.kFeedbackInfo);
    }

    /**
     * Each case reads two string resources, picks an icon and a destination, wraps them with the
     * tag in a DpCardMetaInfo and appends it. A null cardTag makes the enum switch throw
     * NullPointerException. getString needs the fragment attached to a context, or it throws
     * IllegalStateException.
     */
    @Override
    public void insertSingleCardIntoList(LanvomexFeature cardTag) {
        // Only one case runs per call, so these locals are assigned once and only used inside that
        // case.
        DpCardMetaInfo dpCardMetaInfo;
        String cardTitle;
        String cardDescription;
        int cardIconResId;
        Destination cardNavigationTag;
        switch (cardTag) {
            case kAppInfo: {
                cardTitle = getString(R.string.anchor_about_app);
                cardDescription =
                    getString(R.string.anchor_about_app_description);
                cardIconResId = R.mipmap.dashboard_about;
                cardNavigationTag = Destination.kAppAbout;
                // Argument order is title, description, icon, destination, then the original tag,
                // so each card keeps the tag it was built from.
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            case kFeedbackInfo: {
                cardTitle = getString(R.string.anchor_feedback);
                cardDescription =
                    getString(R.string.anchor_feedback_description);
                cardIconResId = R.mipmap.dashboard_feedback;
                cardNavigationTag = Destination.kAppFeedback;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            // The regional tutorial cases differ only in their resources and destination, so
            // adding a region means one more case here and one more add in initializeCardPosition.
            case kOriyaPanjiInfo: {
                cardTitle = getString(R.string.anchor_tutorial_oriya_panji);
                cardDescription = getString(
                    R.string.anchor_tutorial_oriya_panji_description);
                cardIconResId = R.mipmap.dashboard_oriya_panji;
                cardNavigationTag = Destination.kTutorialOriyaPanji;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            case kBengaliPanjikaInfo: {
                cardTitle = getString(
                    R.string.anchor_tutorial_bengali_panjika);
                cardDescription = getString(
                    R.string.anchor_tutorial_bengali_panjika_description);
                cardIconResId = R.mipmap.dashboard_bengali_calendar_small;
                cardNavigationTag = Destination.kTutorialBengaliPanjika;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            case kMalayalamPanchangamInfo: {
                cardTitle = getString(
                    R.string.anchor_tutorial_malayalam_panchangam);
                cardDescription = getString(
                    R.string.anchor_tutorial_malayalam_panchangam_description);
                cardIconResId = R.mipmap.dashboard_malayalam_calendar_small;
                cardNavigationTag = Destination.kTutorialMalayalamPanchangam;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            case kTeluguPanchangamInfo: {
                cardTitle = getString(
                    R.string.anchor_tutorial_telugu_panchanga);
                cardDescription = getString(
                    R.string.anchor_tutorial_telugu_panchanga_description);
                cardIconResId = R.mipmap.dashboard_telugu_panchangam;
                cardNavigationTag = Destination.kTutorialTeluguPanchanga;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            case kTamilPanchangamInfo: {
                cardTitle = getString(
                    R.string.anchor_tutorial_tamil_panchangam);
                cardDescription = getString(
                    R.string.anchor_tutorial_tamil_panchangam_description);
                cardIconResId = R.mipmap.dashboard_tamil_calendar_small;
                cardNavigationTag = Destination.kTutorialTamilPanchangam;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            // The general tutorial card uses the same pattern as the regional ones but with its
            // own destination.
            case kLanvomexInfoTutorial: {
                cardTitle = getString(
                    R.string.anchor_tutorial_lanvomex_info);
                cardDescription =
                    getString(R.string.anchor_tutorial_lanvomex_info_description);
                cardIconResId = R.mipmap.dashboard_lanvomex;
                cardNavigationTag = Destination.kTutorialLanvomexInfo;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            // Navigates to kDorrotecMatchInfo directly rather than to a tutorial destination.
            case kDorrotecMatchInfo: {
                cardTitle = getString(R.string.anchor_dorrotec_match_info);
                cardDescription =
                    getString(R.string.anchor_dorrotec_match_info_description);
                cardIconResId = R.mipmap.dashboard_dorrotec_match;
                cardNavigationTag = Destination.kDorrotecMatchInfo;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            // The icon resource name here does not follow the tag's name, so look up icons by the
            // case, not by pattern.
            case kChoghadiyaInfo: {
                cardTitle = getString(R.string.anchor_choghadiya_info);
                cardDescription =
                    getString(R.string.anchor_choghadiya_info_description);
                cardIconResId = R.mipmap.dashboard_muhurta_deepak;
                cardNavigationTag = Destination.kChoghadiyaInfo;
                dpCardMetaInfo =
                    new DpCardMetaInfo(cardTitle, cardDescription,
                                       cardIconResId, cardNavigationTag,
                                       cardTag);
                this.getMDashboardCardList().add(dpCardMetaInfo);
                break;
            }
            // Tags outside the ten handled cases add no card and raise no error, so the card list
            // can be shorter than the position list.
            default:
                break;
        }
    }

    /**
     * super.onResume runs first so the parent's resume work finishes before the event is logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> eventParameters = new HashMap<>();
        // screen_class is a literal string, so renaming the class does not change what analytics
        // records.
        eventParameters.put("screen_class", "DpDashboardLanvomexInfo");
        String screenName =
            getString(R.string.analytics_screen_anchor_lanvomex_info);
        eventParameters.put("screen_name", screenName);
        // This runs on every resume, including a return from a card's destination, so one visit to
        // the screen can log several screen views.
        AnalyticsLogger.logScreenView(requireActivity(), eventParameters);
    }
}
