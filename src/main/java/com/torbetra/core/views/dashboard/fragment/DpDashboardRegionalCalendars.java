/*
 * Builds the regional calendars dashboard by overriding DpDashboard hooks. initializeCardPosition
 * queues thirteen LanvomexFeature tags. insertSingleCardIntoList maps a tag's ordinal to a
 * DpCardMetaInfo with a title resource, an empty second string, a mipmap icon and a Destination,
 * and appends it to the shared card list. This class overrides neither setCardViews nor
 * checkOrientation, so grid setup and column count come from DpDashboard. Only the card view type,
 * the cache key, the card set and the icon group differ from the base, and onResume logs a screen
 * view on each resume.
 */
package com.torbetra.core.views.dashboard.fragment;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.widget.AnalyticsLogger;
import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;
import app.constants.Destination;

import java.util.HashMap;

public final class DpDashboardRegionalCalendars extends DpDashboard {

    /**
     * Reported through getMFragmentViewCacheKey, and kept distinct from the prediction dashboard's
     * key.
     */
    private String mFragmentViewCacheKey = "kFragmentAnchorRegionalCalendars";

    @Override
    public String getMFragmentViewCacheKey() {
        return this.mFragmentViewCacheKey;
    }

    @Override
    public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
        this.mFragmentViewCacheKey = mFragmentViewCacheKey;
    }

    @Override
    public void setDashboardCardViewType() {
        // Passes the kCardView ordinal where the prediction dashboard passes kCompactCardView. It
        // relies on getMDashboardAdapter already returning the adapter.
        this.getMDashboardAdapter().setMCardViewType$app_release(DpDashboardViewType.kCardView.ordinal());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new map is built on each resume, so every return to this screen logs again.
        // screen_name is read from a string resource and so follows the app's current locale.
        HashMap<String, String> screenViewParams = new HashMap<>();
        screenViewParams.put(
            "screen_class",
            "DpDashboardRegionalCalendars"
        );
        screenViewParams.put(
            "screen_name",
            getString(R.string.analytics_screen_anchor_regional_calendars)
        );
        AnalyticsLogger.logScreenView(requireActivity(), screenViewParams);
    }

    @Override
    public void initializeCardPosition() {
        // Thirteen tags, one for each case in insertSingleCardIntoList by count. The order of
        // these calls is the order in which the tags are queued.
        this.getMCardPositionList().add(LanvomexFeature.kRegionalHinduCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalIndianCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalTamilCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalTeluguCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalMarathiCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalGujaratiCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalBengaliCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalOriyaCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalKannadaCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalMalayalamCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalJainCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalAssameseCalendar);
        this.getMCardPositionList().add(LanvomexFeature.kRegionalISKCONCalendar);
    }

    @Override
    public void insertSingleCardIntoList(@NonNull LanvomexFeature cardTag) {
        // cardItem stays null for any ordinal outside 64 to 76, and the check at the end then
        // turns the call into a no-op.
        DpCardMetaInfo cardItem = null;
        // The case labels are LanvomexFeature ordinals rather than named constants, so inserting
        // or reordering enum constants ahead of these shifts them and drops or mismatches cards.
        switch (cardTag.ordinal()) {
            case 64:
                // Every case passes an empty string as the second text, unlike the zodiac cards,
                // which carry a second title resource.
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_hindu),
                    "",
                    R.mipmap.dashboard_hindu_calendar,
                    Destination.kCalendarHindu,
                    cardTag);
                break;
            case 65:
                // Six calendars share the dashboard_calendar_big icon instead of their own:
                // Indian, Marathi, Kannada, Jain, Assamese and ISKCON.
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_indian),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarIndian,
                    cardTag
                );
                break;
            case 66:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_tamil),
                    "",
                    R.mipmap.dashboard_tamil_calendar,
                    Destination.kCalendarTamil,
                    cardTag
                );
                break;
            case 67:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_telugu),
                    "",
                    R.mipmap.dashboard_telugu_calendar,
                    Destination.kCalendarTelugu,
                    cardTag
                );
                break;
            case 68:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_marathi),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarMarathi,
                    cardTag
                );
                break;
            case 69:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_gujarati),
                    "",
                    R.mipmap.dashboard_gujarati_calendar,
                    Destination.kCalendarGujarati,
                    cardTag
                );
                break;
            case 70:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_bengali),
                    "",
                    R.mipmap.dashboard_bengali_calendar,
                    Destination.kCalendarBengali,
                    cardTag
                );
                break;
            case 71:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_oriya),
                    "",
                    R.mipmap.dashboard_oriya_calendar,
                    Destination.kCalendarOriya,
                    cardTag
                );
                break;
            case 72:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_kannada),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarKannada,
                    cardTag
                );
                break;
            case 73:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_malayalam),
                    "",
                    R.mipmap.dashboard_malayalam_calendar,
                    Destination.kCalendarMalayalam,
                    cardTag
                );
                break;
            case 74:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_jain),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarJain,
                    cardTag
                );
                break;
            case 75:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_assamese),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarAssamese,
                    cardTag
                );
                break;
            case 76:
                cardItem = new DpCardMetaInfo(
                    this.getString(R.string.anchor_calendar_iskcon),
                    "",
                    R.mipmap.dashboard_calendar_big,
                    Destination.kCalendarISKCON,
                    cardTag
                );
                break;
        }
        // Only a matched card is appended, placed after those from earlier calls. An unmatched tag
        // leaves the list unchanged.
        if (cardItem != null) {
            this.getMDashboardCardList().add(cardItem);
        }
    }

    @Override
    public @NonNull ScreenRoute getCardIconGroup() {
        // A fixed value this dashboard returns from getCardIconGroup, distinct from the zodiac
        // dashboard's kZodiac.
        return ScreenRoute.kRegionalCalendars;
    }

}
