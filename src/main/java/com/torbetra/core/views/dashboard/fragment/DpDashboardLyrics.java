/*
 * Builds the lyrics dashboard from six tags in a fixed order, each mapped to a card with a
 * localized title, an empty description, an icon and a destination. The position list, card list
 * and adapter all come from DpDashboard. This subclass fills the first two, sets the adapter to
 * the card layout, and logs a screen view on every resume. Unlike the other two dashboards here,
 * it does not override getCardIconGroup.
 */
package com.torbetra.core.views.dashboard.fragment;

import androidx.fragment.app.FragmentActivity;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.analytics.LanvomexFeature;
import app.constants.Destination;
import app.widget.AnalyticsLogger;

import java.util.HashMap;

public final class DpDashboardLyrics extends DpDashboard {

  /**
   * This default key belongs to each instance; the setter replaces it, and the getter returns the
   * current value.
   */
  private String                    mFragmentViewCacheKey = "kFragmentAnchorLyrics";

  @Override
  public String getMFragmentViewCacheKey() {
    return mFragmentViewCacheKey;
  }

  @Override
  public void initializeCardPosition() {
    this.getMCardPositionList().add(LanvomexFeature.kAarti);
    this.getMCardPositionList().add(LanvomexFeature.kChalisa);
    this.getMCardPositionList().add(LanvomexFeature.kStotram);
    this.getMCardPositionList().add(LanvomexFeature.kAshtakam);
    this.getMCardPositionList().add(LanvomexFeature.kDeityNames);
    this.getMCardPositionList().add(LanvomexFeature.kNamaRamayanam);
  }

  @Override
  public void insertSingleCardIntoList(LanvomexFeature cardTag) {
    String    title;
    // Every lyrics card gets this same empty description.
    String    description = "";
    int       iconId;
    Destination destination;

    // A null tag throws NullPointerException here; an unlisted tag reaches default and adds no
    // card.
    switch (cardTag) {
      case kAarti:
        title = getString(R.string.anchor_lyrics_aarti);

        iconId = R.mipmap.icon_lyrics_aarti;
        destination = Destination.kLyricsAarti;

        // infoCard is declared in the kAarti case yet is in scope for every later case in the
        // switch block, which is why the others assign it without a type. Removing this case
        // requires moving the declaration.
        DpCardMetaInfo infoCard = new DpCardMetaInfo(title, description, iconId, destination,
            cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      case kChalisa:
        title = getString(R.string.anchor_lyrics_chalisa);

        iconId = R.mipmap.icon_lyrics_chalisa;
        destination = Destination.kLyricsChalisa;

        infoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      case kStotram:
        title = getString(R.string.anchor_lyrics_stotram);

        iconId = R.mipmap.icon_lyrics_stotram;
        destination = Destination.kLyricsStotram;

        infoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      case kAshtakam:
        title = getString(R.string.anchor_lyrics_ashtakam);

        iconId = R.mipmap.icon_lyrics_ashtakam;
        destination = Destination.kLyricsAshtakam;

        infoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      case kDeityNames:
        title = getString(R.string.anchor_lyrics_deity_names);

        iconId = R.mipmap.icon_lyrics_deities_names;
        // kDeityNames navigates to kAnchorDeitiesNames rather than to a kLyrics destination, and
        // its icon key spells the plural deities.
        destination = Destination.kAnchorDeitiesNames;

        infoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      case kNamaRamayanam:
        title = getString(R.string.anchor_lyrics_nama_ramayanam);

        iconId = R.mipmap.icon_lyrics_lord_rama;
        destination = Destination.kLyricsNamaRamayanam;

        infoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(infoCard);
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    // super.onResume runs first; one screen-view event is then logged on every resume.
    super.onResume();

    // Log analytics data for this page.
    HashMap<String, String> params = new HashMap<>();

    final String kScreenClass = "screen_class";
    // This is a literal, so the logged screen_class does not follow a rename of the class.
    params.put(kScreenClass, "DpDashboardLyrics");

    final String kScreenName = "screen_name";
    // The screen name comes from a string resource and so depends on the current locale.
    String screenName = getString(R.string.analytics_screen_anchor_lyrics);
    params.put(kScreenName, screenName);

    FragmentActivity activity = requireActivity();
    AnalyticsLogger.logScreenView(activity, params);
  }

  @Override
  public void setDashboardCardViewType() {
    // Passes kCardView's ordinal, the same layout value the festival dashboard uses; reordering
    // the DpDashboardViewType constants changes that value.
    this
        .getMDashboardAdapter()
        .setMCardViewType$app_release(DpDashboardViewType.kCardView.ordinal());
  }

  @Override
  public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
    this.mFragmentViewCacheKey = mFragmentViewCacheKey;
  }
}
