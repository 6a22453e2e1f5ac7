/*
 * Builds the festival-group dashboard from eleven festival tags, each turned into a card with a
 * localized title, an empty description, an icon and a navigation destination. All shared state
 * comes from DpDashboard through its getters. initializeCardPosition fills the position list,
 * insertSingleCardIntoList appends built cards to the card list, and setDashboardCardViewType
 * configures the adapter. Each resume also logs one screen view.
 */
package com.torbetra.core.views.dashboard.fragment;

import androidx.fragment.app.FragmentActivity;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;
import app.constants.Destination;
import app.widget.AnalyticsLogger;

import java.util.HashMap;

public final class DpDashboardGroupEvents extends DpDashboard {

  /**
   * This default key belongs to each instance; setMFragmentViewCacheKey overwrites it, and the
   * getter returns whatever value is current, not necessarily this literal.
   */
  private String                    mFragmentViewCacheKey = "kFragmentGroupFestivals";

  /**
   * Returns the constant kGroupFestivals route, whatever cards were added.
   */
  @Override
  public ScreenRoute getCardIconGroup() {
    return ScreenRoute.kGroupFestivals;
  }

  @Override
  public String getMFragmentViewCacheKey() {
    return mFragmentViewCacheKey;
  }

  /**
   * Appends the eleven tags to the inherited position list in the order written, kDeepavali first
   * and kOnam last; it only appends and never clears. Every tag here has a matching case in
   * insertSingleCardIntoList.
   */
  @Override
  public void initializeCardPosition() {
    this.getMCardPositionList().add(LanvomexFeature.kDeepavali);
    this.getMCardPositionList().add(LanvomexFeature.kDurgaPuja);
    this.getMCardPositionList().add(LanvomexFeature.kAshwinaNavratri);
    this.getMCardPositionList().add(LanvomexFeature.kChaitraNavratri);
    this.getMCardPositionList().add(LanvomexFeature.kAshadhaNavratri);
    this.getMCardPositionList().add(LanvomexFeature.kMaghaNavratri);
    this.getMCardPositionList().add(LanvomexFeature.kSaraswatiPuja);
    this.getMCardPositionList().add(LanvomexFeature.kChhathPuja);
    this.getMCardPositionList().add(LanvomexFeature.kMakaraSankranti);
    this.getMCardPositionList().add(LanvomexFeature.kMysoreDasara);
    this.getMCardPositionList().add(LanvomexFeature.kOnam);
  }

  /**
   * Builds one card for the given tag and appends it to the inherited card list. A tag with no
   * case falls to default and adds nothing, while a null tag throws NullPointerException at the
   * switch. Example: kOnam gives a card titled from anchor_group_onam, with icon
   * event_king_mahabali and destination kGroupOnam.
   */
  @Override
  public void insertSingleCardIntoList(LanvomexFeature cardTag) {
    String    title;
    // Festival cards carry no description: every case passes this empty string through unchanged.
    String    description = "";
    int       iconId;
    Destination destination;

    switch (cardTag) {
      case kDeepavali:
        title = getString(R.string.anchor_group_deepavali);

        iconId = R.mipmap.event_goddess_lakshmi_sitting_lotus;
        destination = Destination.kGroupDeepavali;

        // Declared in the kDeepavali case but in scope for the whole switch block, so later cases
        // assign it without redeclaring. Removing or moving this case means moving the declaration
        // too.
        DpCardMetaInfo DpCardMetaInfoCard;
        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kDurgaPuja:
        title = getString(R.string.anchor_group_durga_puja);

        iconId = R.mipmap.event_goddess_durga;
        destination = Destination.kGroupDurgaPuja;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kAshwinaNavratri:
        title = getString(R.string.anchor_group_ashwina_navratri);

        // The four Navratri cases share the event_ghatasthapana icon, so only their titles and
        // destinations tell them apart.
        iconId = R.mipmap.event_ghatasthapana;
        destination = Destination.kGroupAshwinaNavratri;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kChaitraNavratri:
        title = getString(R.string.anchor_group_chaitra_navratri);

        iconId = R.mipmap.event_ghatasthapana;
        destination = Destination.kGroupChaitraNavratri;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kAshadhaNavratri:
        title = getString(R.string.anchor_group_ashadha_navratri);

        iconId = R.mipmap.event_ghatasthapana;
        destination = Destination.kGroupAshadhaNavratri;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kMaghaNavratri:
        title = getString(R.string.anchor_group_magha_navratri);

        iconId = R.mipmap.event_ghatasthapana;
        destination = Destination.kGroupMaghaNavratri;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kSaraswatiPuja:
        title = getString(R.string.anchor_group_saraswati_puja);

        iconId = R.mipmap.event_goddess_saraswati;
        destination = Destination.kGroupSaraswatiPuja;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kChhathPuja:
        title = getString(R.string.anchor_group_chhath_puja);

        iconId = R.mipmap.event_chhath_puja;
        destination = Destination.kGroupChhathPuja;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kMakaraSankranti:
        title = getString(R.string.anchor_group_makara_sankranti);

        iconId = R.mipmap.event_lord_surya;
        destination = Destination.kGroupMakaraSankranti;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kMysoreDasara:
        // The kMysoreDasara tag maps to the anchor_group_dasara string and the kGroupDasara
        // destination, whose keys leave out the Mysore part of the tag's name.
        title = getString(R.string.anchor_group_dasara);

        iconId = R.mipmap.event_mysore_dasara;
        destination = Destination.kGroupDasara;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      case kOnam:
        title = getString(R.string.anchor_group_onam);

        iconId = R.mipmap.event_king_mahabali;
        destination = Destination.kGroupOnam;

        DpCardMetaInfoCard = new DpCardMetaInfo(title, description, iconId, destination, cardTag);
        this.getMDashboardCardList().add(DpCardMetaInfoCard);
        break;
      // Any other feature tag is ignored, so the card list grows only for the eleven festivals
      // above.
      default:
        break;
    }
  }

  /**
   * super.onResume runs first; then one screen-view event is logged on every resume, not only when
   * the fragment is first shown.
   */
  @Override
  public void onResume() {
    super.onResume();

    // Log analytics data for this page.
    HashMap<String, String> params = new HashMap<>();

    final String kScreenClass = "screen_class";
    // This is a hard-coded literal, so renaming the class leaves the logged screen_class
    // unchanged.
    params.put(kScreenClass, "DpDashboardGroupEvents");

    final String kScreenName = "screen_name";
    // Read from a string resource, so the logged screen name is that resource's value in the
    // current locale.
    String screenName =
        getString(R.string.analytics_screen_anchor_group_events);

    params.put(kScreenName, screenName);

    // requireActivity throws IllegalStateException when the fragment is not attached; during
    // onResume it is attached.
    FragmentActivity activity = requireActivity();
    AnalyticsLogger.logScreenView(activity, params);
  }

  /**
   * Switches the inherited adapter to the card layout by passing kCardView's ordinal, so
   * reordering the DpDashboardViewType constants changes the value the adapter receives.
   */
  @Override
  public void setDashboardCardViewType() {
    this
        .getMDashboardAdapter()
        .setMCardViewType$app_release(DpDashboardViewType.kCardView.ordinal());
  }

  @Override
  public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
    this.mFragmentViewCacheKey = mFragmentViewCacheKey;
  }
}
