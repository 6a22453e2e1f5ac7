/*
 * Builds the Jyotisha dashboard from five feature tags, each turned into a card with a localized
 * title and description, an icon and a destination. initializeCardPosition fills the inherited
 * position list, and insertSingleCardIntoList appends one DpCardMetaInfo per tag to the inherited
 * card list. onResume logs a screen view. Unlike the festival and lyrics dashboards in this
 * package, it does not override setDashboardCardViewType, so that behaviour stays as DpDashboard
 * defines it.
 */
package com.torbetra.core.views.dashboard.fragment;

import androidx.fragment.app.FragmentActivity;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;

import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;
import app.constants.Destination;
import app.widget.AnalyticsLogger;

import java.util.HashMap;

public final class DpDashboardJyotisha extends DpDashboard {

  /**
   * This default key belongs to each instance; setMFragmentViewCacheKey replaces it, and the
   * getter returns the current value.
   */
  private String                    mFragmentViewCacheKey = "kFragmentJyotisha";

  @Override
  public ScreenRoute getCardIconGroup() {
    return ScreenRoute.kJyotisha;
  }

  @Override
  public String getMFragmentViewCacheKey() {
    return mFragmentViewCacheKey;
  }

  @Override
  public void initializeCardPosition() {
    // Five tags in this order, Dorrotec first and Vedic Rashiphal last. Each one has a case below.
    this.getMCardPositionList().add(LanvomexFeature.kDorrotec);
    this.getMCardPositionList().add(LanvomexFeature.kDorrotecMatch);
    this.getMCardPositionList().add(LanvomexFeature.kDorrotecList);
    this.getMCardPositionList().add(LanvomexFeature.kPlanetaryPositions);
    this.getMCardPositionList().add(LanvomexFeature.kVedicRashiphal);
  }

  /**
   * The switch has no default branch, so a tag without a case builds and appends nothing, while a
   * null tag throws NullPointerException. Unlike the festival and lyrics cards, each card here
   * reads its description from its own string resource.
   */
  @Override
  public void insertSingleCardIntoList(LanvomexFeature cardTag) {
    String    title;
    String    description;
    int       iconId;
    Destination destination;
    // Declared before the switch, so each case only assigns it and appends it to the card list.
    DpCardMetaInfo  DpCardMetaInfoCard;

    switch (cardTag) {
      case kDorrotec:
        title = getString(R.string.anchor_dorrotec);

        description = getString(R.string.anchor_dorrotec_description);

        iconId = R.mipmap.dashboard_dorrotec;
        destination = Destination.kDorrotec;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kDorrotecMatch:
        title = getString(R.string.anchor_dorrotec_match);

        description = getString(R.string.anchor_dorrotec_match_description);

        iconId = R.mipmap.dashboard_dorrotec_match;
        destination = Destination.kDorrotecMatch;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kDorrotecList:
        title = getString(R.string.anchor_dorrotec_list);

        description = getString(R.string.anchor_dorrotec_list_description);

        // Reuses the Dorrotec icon; only the title, description and destination tell this card
        // apart from kDorrotec.
        iconId = R.mipmap.dashboard_dorrotec;
        destination = Destination.kDorrotecList;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kPlanetaryPositions:
        title = getString(R.string.anchor_planetary_positions);

        description = getString(R.string.anchor_planetary_position_description);

        iconId = R.mipmap.dashboard_planetary_positions;
        destination = Destination.kPlanetaryPositions;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kVedicRashiphal:
        // kVedicRashiphal is shown through the prediction strings, the rashichakra icon and the
        // kAnchorPrediction destination; none of these keys carry the tag's own name, so a search
        // by tag name will not find them.
        title = getString(R.string.anchor_prediction);

        description = getString(R.string.anchor_prediction_description);

        iconId = R.mipmap.dashboard_rashichakra;
        destination = Destination.kAnchorPrediction;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
    }
  }

  @Override
  public void onResume() {
    // super.onResume runs first, and one screen view is then logged on every resume.
    super.onResume();

    // Log analytics data for this page.
    HashMap<String, String> params = new HashMap<>();

    final String kScreenClass = "screen_class";
    // This is a literal, so the logged screen_class stays the same if the class is renamed.
    params.put(kScreenClass, "DpDashboardJyotisha");

    final String kScreenName = "screen_name";
    // Read from a string resource, so the logged value follows the current locale.
    String screenName = getString(R.string.analytics_screen_anchor_jyotisha);

    params.put(kScreenName, screenName);

    FragmentActivity activity = requireActivity();
    // requireActivity throws IllegalStateException if the fragment is detached; in onResume it is
    // attached.
    AnalyticsLogger.logScreenView(activity, params);
  }

  @Override
  public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
    this.mFragmentViewCacheKey = mFragmentViewCacheKey;
  }
}
