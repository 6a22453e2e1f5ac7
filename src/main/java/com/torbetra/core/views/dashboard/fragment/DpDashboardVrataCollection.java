/*
 * Builds the vrata collection page of the dashboard. It gives the base dashboard a cache key, an
 * icon group and a card view type. It fills the shared position list with a fixed sequence of
 * feature tags. It then turns one tag at a time into a card with a localized title, an icon and a
 * destination, added to the shared card list. Because a tag in the position list yields a card
 * only if the switch below has a case for it, the two methods must stay in step. Each resume also
 * reports a screen view to analytics.
 */
package com.torbetra.core.views.dashboard.fragment;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.models.dashboard.DpDashboardViewType;

import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;

import java.util.HashMap;

import app.constants.Destination;

/**
 * Dashboard fragment that displays all the Vrata related cards.
 */
public final class DpDashboardVrataCollection extends DpDashboard {
    /**
     * Starts as a fixed key and changes only through the setter below. The getter and setter
     * override base members, so a call made through a DpDashboard reference reaches this field
     * too.
     */
    private String mFragmentViewCacheKey = "kFragmentVrataUpavasa";

    @Override
    public String getMFragmentViewCacheKey() {
        return mFragmentViewCacheKey;
    }

    /**
     * Stores the value as given, with no null or empty check, so whatever is passed is exactly
     * what getMFragmentViewCacheKey returns afterwards.
     */
    @Override
    public void setMFragmentViewCacheKey(String mFragmentViewCacheKey) {
        this.mFragmentViewCacheKey = mFragmentViewCacheKey;
    }

    /**
     * Returns the same constant on every call and reads no field, so the group cannot change at
     * runtime for this screen.
     */
    @Override
    public ScreenRoute getCardIconGroup() {
        return ScreenRoute.kVrataCollections;
    }

    /**
     * Only appends and never clears the list first, so running it twice on the same list would
     * leave every tag listed twice. Each tag added here needs a matching case in
     * insertSingleCardIntoList, because a tag with no case reaches the default branch and adds
     * nothing.
     */
    @Override
    public void initializeCardPosition() {
        // 77. Sankashti chaturthi dashboard card.
        getMCardPositionList().add(LanvomexFeature.kSankashti);

        // 78. Ekadashi vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kEkadashi);

        // 79. Amavasya vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kAmavasya);

        // 80. Chandra darshana vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kChandraDarshana);

        // 81. Pradosham vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kPradosham);

        // 82. Sankranti vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kSankranti);

        // 83. Satyanarayana puja vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kSatyanarayana);

        // 84. Masika shivaratri vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kMasikaShivaratri);

        // 85. Masika durgashtami vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kMasikaDurgashtami);

        // 86. Masika kalashtami vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kMasikaKalashtami);

        // 87. Skanda shashthi vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kSkandaShashthi);

        // 88. Karthigai vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kKarthigai);

        // 89. Vinayaka chaturthi vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kVinayakaChaturthi);

        // 90. Shraddha dates vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kShraddhaDates);

        // 91. Purnima dates vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kPurnimaDates);

        // 92. Dashavatara vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kDashavatara);

        // 93. Mahavidya vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kMahavidya);

        // 94. Sawana somawara vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kSawanaSomawara);

        // 95. Mangala Gauri vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kMangalaGauri);

        // 96. Rohini vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kRohiniVrata);

        // 97. ISKCON Ekadashi vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kISKCONEkadashi);

        // 98. Krishna janmashtami vrata dashboard card.
        getMCardPositionList().add(LanvomexFeature.kKrishnaJanmashtamiDates);
    }

    /**
     * Builds the card for one tag and appends it to the end of the dashboard card list, so calling
     * this in position-list order keeps the cards in that order. Every case passes an empty
     * subtitle and the tag itself, so the card can be matched back to its LanvomexFeature.
     */
    @Override
    public void insertSingleCardIntoList(LanvomexFeature cardTag) {
        // A null tag makes this switch throw NullPointerException before any case runs, so callers
        // must pass a non-null tag. Every case builds its card the same way and differs only in
        // the title resource, the icon and the destination.
        switch (cardTag) {
            case kSankashti: {
                // 77. Sankashti chaturthi dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_sankashti_chaturthi);
                // The icon is a raw mipmap resource id. DpCardMetaInfo receives the id, not a
                // loaded drawable.
                int cardIconId = R.mipmap.dashboard_vrat_lord_ganesha;
                // The destination is only stored on the card next to the tag. Nothing in this
                // method navigates.
                Destination cardDestination = Destination.kVrataSankashtiChaturthi;

                // The title is already a resolved String here, so the card keeps the text of the
                // locale active at insert time rather than the resource id.
                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                // Worked case: for kSankashti the card holds the anchor_vrata_sankashti_chaturthi
                // text, the dashboard_vrat_lord_ganesha icon, kVrataSankashtiChaturthi and
                // kSankashti, and the card list grows by exactly one entry.
                getMDashboardCardList().add(dsLanvomexFeature);
                // Each case ends in break. Without it, control would fall into the next case's
                // block and a second, wrong card would be added for the same tag.
                break;
            }

            case kEkadashi: {
                // 78. Ekadashi vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_ekadashi_dates);
                int cardIconId = R.mipmap.dashboard_vrat_goddess_ekadashi;
                Destination cardDestination = Destination.kVrataEkadashi;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kAmavasya: {
                // 79. Amavasya vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_amavasya_dates);
                int cardIconId = R.mipmap.dashboard_vrat_nomoon;
                Destination cardDestination = Destination.kVrataAmavasyaDates;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kChandraDarshana: {
                // 80. Chandra darshana vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_chandra_darshan);
                int cardIconId = R.mipmap.dashboard_vrat_lord_chandra;
                Destination cardDestination = Destination.kVrataChandraDarshan;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kPradosham: {
                // 81. Pradosham vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_pradosham_dates);
                int cardIconId = R.mipmap.dashboard_vrat_lord_shiva;
                Destination cardDestination = Destination.kVrataPradosham;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kSankranti: {
                // 82. Sankranti vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_sankranti_dates);
                int cardIconId = R.mipmap.dashboard_vrat_lord_surya;
                Destination cardDestination = Destination.kVrataSankrantiDates;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kSatyanarayana: {
                // 83. Satyanarayana puja vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_satyanarayana_puja);
                // The icon name here is upavas rather than a deity name like most neighbouring
                // cases. Changing it affects only this card.
                int cardIconId = R.mipmap.dashboard_vrat_upavas;
                Destination cardDestination = Destination.kVrataSatyanarayanaPuja;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kMasikaShivaratri: {
                // 84. Masika shivaratri vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_masika_shivaratri);
                int cardIconId = R.mipmap.dashboard_vrat_shivaratri;
                Destination cardDestination = Destination.kVrataMasikaShivaratri;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kMasikaDurgashtami: {
                // 85. Masika durgashtami vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_masika_durgashtami);
                int cardIconId = R.mipmap.dashboard_vrat_durga;
                Destination cardDestination = Destination.kVrataMasikaDurgashtami;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kMasikaKalashtami: {
                // 86. Masika kalashtami vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_masika_kalashtami);
                int cardIconId = R.mipmap.dashboard_vrat_kala_bhairava;
                Destination cardDestination = Destination.kVrataMasikaKalashtami;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kSkandaShashthi: {
                // 87. Skanda shashthi vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_skanda_shashthi);
                int cardIconId = R.mipmap.dashboard_vrat_murugan;
                Destination cardDestination = Destination.kVrataSkandaShashthi;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kKarthigai: {
                // 88. Karthigai vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_karthigai_dates);
                int cardIconId = R.mipmap.dashboard_vrat_3_krittika;
                Destination cardDestination = Destination.kVrataKathigaiDates;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kVinayakaChaturthi: {
                // 89. Vinayaka chaturthi vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_vinayaka_chaturthi);
                int cardIconId = R.mipmap.dashboard_vrat_lord_vinayaka;
                Destination cardDestination = Destination.kVrataVinayakaChaturthi;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kShraddhaDates: {
                // 90. Shraddha dates vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_shraddha_dates);
                int cardIconId = R.mipmap.dashboard_vrat_shradh;
                Destination cardDestination = Destination.kVrataShraddhaDates;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kPurnimaDates: {
                // 91. Purnima dates vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_purnima_dates);
                int cardIconId = R.mipmap.dashboard_vrat_full_moon;
                Destination cardDestination = Destination.kVrataPurnimaDates;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            // The tag, the title resource and the destination all share the Dashavatara name, but
            // the icon below comes from a different set.
            case kDashavatara: {
                // 92. Dashavatara vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_dashavatara);
                // This is the only icon in the switch taken from the event_ mipmap set; every
                // other case uses a dashboard_ mipmap.
                int cardIconId = R.mipmap.event_lord_vishnu;
                Destination cardDestination = Destination.kVrataDashavatara;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kMahavidya: {
                // 93. Mahavidya vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_mahavidya);
                int cardIconId = R.mipmap.dashboard_vrat_goddess_tara;
                Destination cardDestination = Destination.kVrataMahavidya;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kSawanaSomawara: {
                // 94. Sawana somawara vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_sawana_somawara);
                int cardIconId = R.mipmap.dashboard_vrat_sawana_somawara;
                // The tag and the destination use different spellings of the month name. They are
                // separate values, so renaming one does not require renaming the other.
                Destination cardDestination = Destination.kVrataShravanaSomawara;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kMangalaGauri: {
                // 95. Mangala Gauri vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_mangala_gauri);
                int cardIconId = R.mipmap.dashboard_vrat_mangala_gauri;
                // As in the case above, the destination name adds Shravana while the tag does not.
                // The two are matched only by being written in this case.
                Destination cardDestination = Destination.kVrataShravanaMangalaGauri;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kRohiniVrata: {
                // 96. Rohini vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_rohini_vrata_days);
                // The icon prefix here is dashboard_vrata_, while most cases use dashboard_vrat_.
                // Both are plain resource ids, so each must match the resource name exactly.
                int cardIconId = R.mipmap.dashboard_vrata_rohini_days;
                Destination cardDestination = Destination.kVrataRohiniVrataDays;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kISKCONEkadashi: {
                // 97. ISKCON Ekadashi vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_iskcon_ekadashi_dates);
                // Same mipmap as the kEkadashi case, so those two cards look alike and differ only
                // in title and destination.
                int cardIconId = R.mipmap.dashboard_vrat_goddess_ekadashi;
                Destination cardDestination = Destination.kVrataISKCONEkadashi;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            case kKrishnaJanmashtamiDates: {
                // 98. Krishna janmashtami vrata dashboard card.
                String cardTitle = getString(R.string.anchor_vrata_krishna_janmashtami);
                // This is the last case. A new tag added to initializeCardPosition needs its own
                // case here, before default, to produce a card.
                int cardIconId = R.mipmap.dashboard_vrata_krishna_janmashtami;
                Destination cardDestination = Destination.kVrataKrishnaJanmashtami;

                DpCardMetaInfo dsLanvomexFeature =
                        new DpCardMetaInfo(cardTitle, "", cardIconId,
                                cardDestination, cardTag);
                getMDashboardCardList().add(dsLanvomexFeature);
                break;
            }

            // Any other LanvomexFeature value lands here and leaves the card list unchanged, with
            // no error or log. A tag missing a case therefore simply produces no card.
            default:
                break;
        }
    }

    /**
     * super.onResume() must run first. Android requires fragment lifecycle overrides to call
     * through and throws an exception if they skip it.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Report this screen to analytics.
        HashMap<String, Object> params = new HashMap<>();
        // This is a literal rather than a name read from the class, so renaming the class leaves
        // the reported value unchanged.
        params.put("screen_class", "DpDashboardVrataCollection");
        // The screen name comes from a string resource, so it follows the active resource set
        // rather than being fixed in code.
        String screenName = getString(R.string.analytics_screen_anchor_vrata_collection);
        params.put("screen_name", screenName);

        // requireActivity() throws IllegalStateException if the fragment is detached. During
        // onResume the fragment is attached, so the call succeeds here.
        AnalyticsLogger.logScreenView(requireActivity(), params);
    }

    /**
     * Passes the enum ordinal, an int fixed by declaration order in DpDashboardViewType.
     * Reordering that enum's constants changes the value the adapter receives, even though this
     * line stays the same.
     */
    @Override
    public void setDashboardCardViewType() {
        getMDashboardAdapter().setMCardViewType$app_release(DpDashboardViewType.kCardView.ordinal());
    }
}
