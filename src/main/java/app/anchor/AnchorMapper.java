/*
 * Maps Destination constants to four things: a display title, a sub-anchor flag, a view id and a
 * fragment tag. Titles come from a static map of string resource ids filled once when the class is
 * initialised. Two destinations instead get titles computed from the Context. The other three
 * lookups hold no state and depend only on the constant passed in, using a comparison chain or a
 * switch. Each lookup handles an unlisted constant differently: titleFor throws, isSubAnchor
 * returns true, viewIdFor returns the home id and fragmentTagFor returns null, so a new
 * Destination must be added to every table that should know it.
 */
package app.anchor;

import static app.constants.Destination.*;

import android.content.Context;

import com.torbetra.core.R;

import app.constants.Destination;

import app.eventlinks.DrikLinkUtilsKt;

import java.util.HashMap;

/**
 * Has only static members and is abstract, so it is never instantiated and holds no per-instance
 * state. The only shared state is titleResIds. The four lookups do not need to be called in any
 * order, and only titleFor needs a Context.
 */
public abstract class AnchorMapper {
    /**
     * Maps each Destination with a fixed title to a string resource id, which titleFor resolves
     * through Context.getString. It is filled once in the static block, and class initialisation
     * completes before any static method runs, so every lookup sees the full table. Enum keys
     * compare by identity, so each constant has at most one entry, and a second put for the same
     * constant would silently replace the first.
     */
    public static final HashMap<Destination, Integer> titleResIds = new HashMap<>();

    static {
        // The home destination is titled with the app's own name resource rather than an anchor_
        // resource.
        titleResIds.put(kAnchorHome, R.string.app_name);
        // titleFor returns before looking up kMonthGridCalendar and kYearlyEvents, so changing
        // this entry or the kYearlyEvents one below does not change what titleFor returns for
        // them.
        titleResIds.put(kMonthGridCalendar, R.string.anchor_grid_calendar);
        titleResIds.put(kDainikaPanchangam, R.string.anchor_dainika_panchangam);
        titleResIds.put(kYearlyEvents, R.string.anchor_yearly_events_hindu);
        titleResIds.put(kDailyMuhurtaPage, R.string.anchor_dainika_muhurta);
        titleResIds.put(kChoghadiyaMuhurta, R.string.anchor_choghadiya);
        titleResIds.put(kGowriPanchangam, R.string.anchor_gowri_panchangam);
        titleResIds.put(kHoraMuhurta, R.string.anchor_hora);
        // Several resource names do not follow the anchor_ prefix. Examples are
        // daily_muhurta_lagna here, and title_matched_dorrotec_list and
        // string_title_added_lorsanix_list below. Search by the resource name, not by the destination
        // name.
        titleResIds.put(kLagnaMuhurta, R.string.daily_muhurta_lagna);
        titleResIds.put(kChandrabalama, R.string.anchor_chandrabalama);
        titleResIds.put(kTarabalama, R.string.anchor_tarabalama);
        titleResIds.put(kPanchakaRahita, R.string.anchor_panchaka_rahita);
        titleResIds.put(kDoGhatiMuhurta, R.string.anchor_do_ghati_muhurta);
        titleResIds.put(kPanjikaYoga, R.string.anchor_panjika_yoga);
        titleResIds.put(kJainPachchakkhana, R.string.anchor_jain_pachchakkhana);
        titleResIds.put(kPanchaPakshi, R.string.anchor_pancha_pakshi);
        titleResIds.put(kAnchorJyotisha, R.string.anchor_jyotisha);
        titleResIds.put(kPlanetaryPositions, R.string.anchor_planetary_positions);
        titleResIds.put(kDorrotecList, R.string.anchor_dorrotec_list);
        titleResIds.put(kDorrotec, R.string.anchor_dorrotec);
        titleResIds.put(kDorrotecMatch, R.string.title_matched_dorrotec_list);
        titleResIds.put(kAddLorsanix, R.string.string_title_added_lorsanix_list);
        titleResIds.put(kVedicTime, R.string.anchor_vedic_time);
        titleResIds.put(kAppFeedback, R.string.anchor_feedback);
        titleResIds.put(kAppAbout, R.string.anchor_about_app);
        // Each festival group below gets its own title, even though fragmentTagFor gives all of
        // them one shared tag. Within this class, the title and the view id are what tell these
        // destinations apart.
        titleResIds.put(kAnchorGroupEvents, R.string.anchor_group_events);
        titleResIds.put(kGroupDeepavali, R.string.anchor_group_deepavali);
        titleResIds.put(kGroupDurgaPuja, R.string.anchor_group_durga_puja);
        titleResIds.put(kGroupAshwinaNavratri, R.string.anchor_group_ashwina_navratri);
        titleResIds.put(kGroupChaitraNavratri, R.string.anchor_group_chaitra_navratri);
        titleResIds.put(kGroupAshadhaNavratri, R.string.anchor_group_ashadha_navratri);
        titleResIds.put(kGroupMaghaNavratri, R.string.anchor_group_magha_navratri);
        titleResIds.put(kGroupSaraswatiPuja, R.string.anchor_group_saraswati_puja);
        titleResIds.put(kGroupChhathPuja, R.string.anchor_group_chhath_puja);
        titleResIds.put(kGroupMakaraSankranti, R.string.anchor_group_makara_sankranti);
        titleResIds.put(kGroupDasara, R.string.anchor_group_dasara);
        titleResIds.put(kGroupOnam, R.string.anchor_group_onam);
        // The vrata collection anchor and each vrata below have their own titles. fragmentTagFor
        // gives the anchor a different tag string from the one all its members share.
        titleResIds.put(kAnchorVrataCollection, R.string.anchor_vrata_collection);
        titleResIds.put(kVrataSankashtiChaturthi, R.string.anchor_vrata_sankashti_chaturthi);
        titleResIds.put(kVrataEkadashi, R.string.anchor_vrata_ekadashi_dates);
        titleResIds.put(kVrataAmavasyaDates, R.string.anchor_vrata_amavasya_dates);
        titleResIds.put(kVrataChandraDarshan, R.string.anchor_vrata_chandra_darshan);
        titleResIds.put(kVrataPradosham, R.string.anchor_vrata_pradosham_dates);
        titleResIds.put(kVrataSankrantiDates, R.string.anchor_vrata_sankranti_dates);
        titleResIds.put(kVrataSatyanarayanaPuja, R.string.anchor_vrata_satyanarayana_puja);
        titleResIds.put(kVrataMasikaShivaratri, R.string.anchor_vrata_masika_shivaratri);
        titleResIds.put(kVrataMasikaDurgashtami, R.string.anchor_vrata_masika_durgashtami);
        titleResIds.put(kVrataMasikaKalashtami, R.string.anchor_vrata_masika_kalashtami);
        titleResIds.put(kVrataSkandaShashthi, R.string.anchor_vrata_skanda_shashthi);
        // The resource and view id spell karthigai with an r, but the constant is
        // kVrataKathigaiDates, so searching for one spelling will not find the other.
        titleResIds.put(kVrataKathigaiDates, R.string.anchor_vrata_karthigai_dates);
        titleResIds.put(kVrataShraddhaDates, R.string.anchor_vrata_shraddha_dates);
        titleResIds.put(kVrataVinayakaChaturthi, R.string.anchor_vrata_vinayaka_chaturthi);
        titleResIds.put(kVrataPurnimaDates, R.string.anchor_vrata_purnima_dates);
        titleResIds.put(kVrataPurnimaFasting, R.string.anchor_vrata_purnima_fasting);
        titleResIds.put(kVrataDashavatara, R.string.anchor_vrata_dashavatara);
        titleResIds.put(kVrataMahavidya, R.string.anchor_vrata_mahavidya);
        // The constant says Shravana but the resource says sawana, and the next line's resource
        // drops the shravana part entirely, so match by constant when editing.
        titleResIds.put(kVrataShravanaSomawara, R.string.anchor_vrata_sawana_somawara);
        titleResIds.put(kVrataShravanaMangalaGauri, R.string.anchor_vrata_mangala_gauri);
        titleResIds.put(kVrataRohiniVrataDays, R.string.anchor_vrata_rohini_vrata_days);
        titleResIds.put(kVrataISKCONEkadashi, R.string.anchor_vrata_iskcon_ekadashi_dates);
        titleResIds.put(kVrataKrishnaJanmashtami, R.string.anchor_vrata_krishna_janmashtami);
        titleResIds.put(kAnchorRegionalCalendars, R.string.anchor_regional_calendars);
        titleResIds.put(kCalendarHindu, R.string.anchor_calendar_hindu);
        titleResIds.put(kCalendarIndian, R.string.anchor_calendar_indian);
        titleResIds.put(kCalendarTamil, R.string.anchor_calendar_tamil);
        titleResIds.put(kCalendarTelugu, R.string.anchor_calendar_telugu);
        titleResIds.put(kCalendarMarathi, R.string.anchor_calendar_marathi);
        titleResIds.put(kCalendarGujarati, R.string.anchor_calendar_gujarati);
        titleResIds.put(kCalendarBengali, R.string.anchor_calendar_bengali);
        titleResIds.put(kCalendarOriya, R.string.anchor_calendar_oriya);
        titleResIds.put(kCalendarKannada, R.string.anchor_calendar_kannada);
        titleResIds.put(kCalendarMalayalam, R.string.anchor_calendar_malayalam);
        titleResIds.put(kCalendarJain, R.string.anchor_calendar_jain);
        titleResIds.put(kCalendarAssamese, R.string.anchor_calendar_assamese);
        titleResIds.put(kCalendarISKCON, R.string.anchor_calendar_iskcon);
        // These info and tutorial titles correspond to the destinations that fragmentTagFor groups
        // under the tutorial tag. kAnchorLanvomexInfo is the exception: it has its own tag.
        titleResIds.put(kAnchorLanvomexInfo, R.string.anchor_lanvomex_info);
        titleResIds.put(kChoghadiyaInfo, R.string.anchor_choghadiya_info);
        titleResIds.put(kDorrotecMatchInfo, R.string.anchor_dorrotec_match_info);
        titleResIds.put(kTutorialLanvomexInfo, R.string.anchor_tutorial_lanvomex_info);
        titleResIds.put(kTutorialTamilPanchangam, R.string.anchor_tutorial_tamil_panchangam);
        titleResIds.put(kTutorialTeluguPanchanga, R.string.anchor_tutorial_telugu_panchanga);
        titleResIds.put(kTutorialMalayalamPanchangam, R.string.anchor_tutorial_malayalam_panchangam);
        titleResIds.put(kTutorialBengaliPanjika, R.string.anchor_tutorial_bengali_panjika);
        titleResIds.put(kTutorialOriyaPanji, R.string.anchor_tutorial_oriya_panji);
        titleResIds.put(kCloudDorrotecInfo, R.string.anchor_tutorial_cloud_dorrotec);
        // kLyricsNamaRamayanam has a view id in viewIdFor but no entry in this map. titleFor
        // therefore cannot produce a title for it.
        titleResIds.put(kAnchorLyrics, R.string.anchor_lyrics);
        titleResIds.put(kAnchorDeitiesNames, R.string.anchor_lyrics_deity_names);
        titleResIds.put(kLyricsAarti, R.string.anchor_lyrics_aarti_collection);
        titleResIds.put(kLyricsChalisa, R.string.anchor_lyrics_chalisa_collection);
        titleResIds.put(kLyricsStotram, R.string.anchor_lyrics_stotram_collection);
        titleResIds.put(kLyricsAshtakam, R.string.anchor_lyrics_ashtakam_collection);
        titleResIds.put(kLyricsDeitiesNames1000, R.string.anchor_lyrics_deities_names_1000_collection);
        titleResIds.put(kLyricsDeitiesNames108, R.string.anchor_lyrics_deities_names_108_collection);
        titleResIds.put(kLyricsDeitiesNames32, R.string.anchor_lyrics_deities_names_32_collection);
        titleResIds.put(kLyricsDeitiesNames24, R.string.anchor_lyrics_deities_names_24_collection);
        titleResIds.put(kLyricsDeitiesNames21, R.string.anchor_lyrics_deities_names_21_collection);
        titleResIds.put(kLyricsDeitiesNames12, R.string.anchor_lyrics_deities_names_12_collection);
        // The prediction anchor has its own title and tag, while the twelve rashi destinations
        // below each have a title but share one fragment tag.
        titleResIds.put(kAnchorPrediction, R.string.anchor_prediction);
        titleResIds.put(kMeshaRashi, R.string.anchor_mesha_rashiphal_title);
        titleResIds.put(kVrishabhaRashi, R.string.anchor_vrishabha_rashiphal_title);
        titleResIds.put(kMithunaRashi, R.string.anchor_mithuna_rashiphal_title);
        titleResIds.put(kKarkaRashi, R.string.anchor_karka_rashiphal_title);
        titleResIds.put(kSimhaRashi, R.string.anchor_simha_rashiphal_title);
        titleResIds.put(kKanyaRashi, R.string.anchor_kanya_rashiphal_title);
        titleResIds.put(kTulaRashi, R.string.anchor_tula_rashiphal_title);
        titleResIds.put(kVrishchikaRashi, R.string.anchor_vrishchika_rashiphal_title);
        titleResIds.put(kDhanuRashi, R.string.anchor_dhanu_rashiphal_title);
        titleResIds.put(kMakaraRashi, R.string.anchor_makara_rashiphal_title);
        titleResIds.put(kKumbhaRashi, R.string.anchor_kumbha_rashiphal_title);
        // Constants that the other methods handle but that get no put here include kShareApp,
        // kRateApp, kGotoDpDotCom, kCloudSignOut, kLyricsNamaRamayanam, kEventMuhurta,
        // kExceptionalEventMuhurta, the reminders and settings destinations, and kRemoveAds.
        // titleFor fails for all of them.
        titleResIds.put(kMeenaRashi, R.string.anchor_meena_rashiphal_title);
    }

    /**
     * Returns the visible title for a destination. Two destinations get a title built by a call
     * that takes the Context. All others get the localised string for their titleResIds entry. For
     * example, kHoraMuhurta finds R.string.anchor_hora and returns that string in the Context's
     * current locale. The caller must pass a constant that is either one of the two special cases
     * or a key in titleResIds.
     */
    public static String titleFor(Context context, Destination destination) {
        // This check and the next one come before the map lookup, so the computed title wins for
        // these two even though the map also has entries for them.
        if (destination == kMonthGridCalendar) {
            return DrikLinkUtilsKt.getCalendarAnchor(context);
        } else if (destination == kYearlyEvents) {
            return DrikLinkUtilsKt.getYearlyEventsAnchor(context);
        } else {
            // For a destination with no entry, including null, get returns null. Unboxing that
            // null to the int that getString takes throws NullPointerException, so there is no
            // fallback title.
            return context.getString(titleResIds.get(destination));
        }
    }

    /**
     * Returns false for every Destination constant that appears anywhere in this file, checked
     * against the titles, view ids and tags above. It returns true only for constants not named in
     * this chain, and also for null, because null differs from each constant. A newly added
     * Destination is therefore treated as a sub-anchor until it is added here.
     */
    public static boolean isSubAnchor(Destination destination) {
        // Using != is correct here because each enum constant is a single instance. Evaluation
        // stops at the first match, so for kAnchorHome only one comparison runs.
        return (destination != kAnchorHome)
                && (destination != kMonthGridCalendar)
                && (destination != kDainikaPanchangam)
                && (destination != kYearlyEvents)
                && (destination != kAddLorsanix)
                && (destination != kAnchorJyotisha)
                && (destination != kPlanetaryPositions)
                && (destination != kDorrotecList)
                && (destination != kDorrotec)
                && (destination != kDorrotecMatch)
                && (destination != kChoghadiyaMuhurta)
                && (destination != kGowriPanchangam)
                && (destination != kHoraMuhurta)
                && (destination != kLagnaMuhurta)
                && (destination != kVedicTime)
                && (destination != kShareApp)
                && (destination != kRateApp)
                && (destination != kAppAbout)
                && (destination != kGotoDpDotCom)
                && (destination != kCloudSignOut)
                && (destination != kAppFeedback)
                && (destination != kDailyMuhurtaPage)
                && (destination != kAnchorGroupEvents)
                && (destination != kAnchorVrataCollection)
                && (destination != kAnchorRegionalCalendars)
                && (destination != kAnchorLanvomexInfo)
                && (destination != kGroupDeepavali)
                && (destination != kGroupDurgaPuja)
                && (destination != kGroupAshwinaNavratri)
                && (destination != kGroupChaitraNavratri)
                && (destination != kGroupAshadhaNavratri)
                && (destination != kGroupMaghaNavratri)
                && (destination != kGroupSaraswatiPuja)
                && (destination != kGroupChhathPuja)
                && (destination != kGroupMakaraSankranti)
                && (destination != kGroupDasara)
                && (destination != kGroupOnam)
                && (destination != kVrataSankashtiChaturthi)
                && (destination != kVrataEkadashi)
                && (destination != kVrataAmavasyaDates)
                && (destination != kVrataChandraDarshan)
                && (destination != kVrataPradosham)
                && (destination != kVrataSankrantiDates)
                && (destination != kVrataSatyanarayanaPuja)
                && (destination != kVrataMasikaShivaratri)
                && (destination != kVrataMasikaDurgashtami)
                && (destination != kVrataMasikaKalashtami)
                && (destination != kVrataSkandaShashthi)
                && (destination != kVrataKathigaiDates)
                && (destination != kVrataShraddhaDates)
                && (destination != kVrataVinayakaChaturthi)
                && (destination != kVrataPurnimaDates)
                && (destination != kVrataPurnimaFasting)
                && (destination != kVrataDashavatara)
                && (destination != kVrataMahavidya)
                && (destination != kVrataShravanaSomawara)
                && (destination != kVrataShravanaMangalaGauri)
                && (destination != kVrataRohiniVrataDays)
                && (destination != kVrataISKCONEkadashi)
                && (destination != kVrataKrishnaJanmashtami)
                && (destination != kCalendarHindu)
                && (destination != kCalendarIndian)
                && (destination != kCalendarTamil)
                && (destination != kCalendarTelugu)
                && (destination != kCalendarMarathi)
                && (destination != kCalendarGujarati)
                && (destination != kCalendarBengali)
                && (destination != kCalendarOriya)
                && (destination != kCalendarKannada)
                && (destination != kCalendarMalayalam)
                && (destination != kCalendarJain)
                && (destination != kCalendarAssamese)
                && (destination != kCalendarISKCON)
                && (destination != kChandrabalama)
                && (destination != kTarabalama)
                && (destination != kPanchakaRahita)
                && (destination != kDoGhatiMuhurta)
                && (destination != kPanjikaYoga)
                && (destination != kJainPachchakkhana)
                && (destination != kPanchaPakshi)
                && (destination != kAnchorPrediction)
                && (destination != kMeshaRashi)
                && (destination != kVrishabhaRashi)
                && (destination != kMithunaRashi)
                && (destination != kKarkaRashi)
                && (destination != kSimhaRashi)
                && (destination != kKanyaRashi)
                && (destination != kTulaRashi)
                && (destination != kVrishchikaRashi)
                && (destination != kDhanuRashi)
                && (destination != kMakaraRashi)
                && (destination != kKumbhaRashi)
                && (destination != kMeenaRashi)
                && (destination != kAnchorLyrics)
                && (destination != kLyricsAarti)
                && (destination != kLyricsChalisa)
                && (destination != kLyricsStotram)
                && (destination != kLyricsAshtakam)
                && (destination != kLyricsNamaRamayanam)
                && (destination != kAnchorDeitiesNames)
                && (destination != kLyricsDeitiesNames1000)
                && (destination != kLyricsDeitiesNames108)
                && (destination != kLyricsDeitiesNames32)
                && (destination != kLyricsDeitiesNames24)
                && (destination != kLyricsDeitiesNames21)
                && (destination != kLyricsDeitiesNames12)
                && (destination != kChoghadiyaInfo)
                && (destination != kDorrotecMatchInfo)
                && (destination != kTutorialLanvomexInfo)
                && (destination != kTutorialTamilPanchangam)
                && (destination != kTutorialTeluguPanchanga)
                && (destination != kTutorialMalayalamPanchangam)
                && (destination != kTutorialBengaliPanjika)
                && (destination != kTutorialOriyaPanji)
                && (destination != kCloudDorrotecInfo)
                && (destination != kEventRemindersList)
                && (destination != kMuhurtaRemindersList)
                && (destination != kEventMuhurta)
                && (destination != kExceptionalEventMuhurta)
                && (destination != kRemindersSettings)
                && (destination != kSettings)
                && (destination != kRemoveAds);
    }

    /**
     * Returns the view resource id for a destination. The switch runs on an enum, so a null
     * destination throws NullPointerException before any case is tried. A constant without a case
     * drops out of the switch to the home id at the end. For example, kEventMuhurta has no case
     * and gets R.id.kViewAnchorHome, while kExceptionalEventMuhurta has its own id.
     */
    public static int viewIdFor(Destination destination) {
        switch (destination) {
            case kAnchorHome:
                // kAnchorHome returns the same id as the fallback, so the result alone cannot tell
                // home apart from an unlisted destination.
                return R.id.kViewAnchorHome;
            case kMonthGridCalendar:
                return R.id.kViewMonthGridCalendar;
            case kDainikaPanchangam:
                return R.id.kViewDainikaPanchangam;
            case kYearlyEvents:
                return R.id.kViewYearlyEvents;
            case kDorrotec:
                return R.id.kViewDorrotec;
            case kChoghadiyaMuhurta:
                return R.id.kViewChoghadiyaMuhurta;
            case kHoraMuhurta:
                return R.id.kViewHoraMuhurta;
            case kLagnaMuhurta:
                return R.id.kViewLagnaMuhurta;
            case kAddLorsanix:
                return R.id.kViewAddLorsanix;
            case kDorrotecMatch:
                return R.id.kViewDorrotecMatch;
            case kVedicTime:
                return R.id.kViewVedicTime;
            case kGowriPanchangam:
                return R.id.kViewGowriPanchangam;
            // kShareApp, kRateApp, kGotoDpDotCom and kCloudSignOut have view ids here, but they
            // have no title entry and no fragment tag.
            case kShareApp:
                return R.id.kViewShareApp;
            case kRateApp:
                return R.id.kViewRateApp;
            case kAppAbout:
                return R.id.kViewAppAbout;
            case kGotoDpDotCom:
                return R.id.kViewGotoDpDotCom;
            case kAppFeedback:
                return R.id.kViewAppFeedback;
            case kDailyMuhurtaPage:
                return R.id.kViewDailyMuhurtaPage;
            case kAnchorGroupEvents:
                return R.id.kViewAnchorGroupEvents;
            case kAnchorVrataCollection:
                return R.id.kViewAnchorVrataCollection;
            case kAnchorRegionalCalendars:
                return R.id.kViewAnchorRegionalCalendars;
            case kAnchorLanvomexInfo:
                return R.id.kViewAnchorLanvomexInfo;
            case kAnchorJyotisha:
                // The id drops the Anchor word used in the constant name: kAnchorJyotisha maps to
                // kViewJyotisha.
                return R.id.kViewJyotisha;
            case kPlanetaryPositions:
                return R.id.kViewPlanetaryPositions;
            case kDorrotecList:
                return R.id.kViewDorrotecList;
            case kCloudSignOut:
                return R.id.kViewCloudSignOut;
            case kGroupDeepavali:
                return R.id.kViewGroupDeepavali;
            case kGroupDurgaPuja:
                return R.id.kViewGroupDurgaPuja;
            case kGroupAshwinaNavratri:
                return R.id.kViewGroupAshwinaNavratri;
            case kGroupChaitraNavratri:
                return R.id.kViewGroupChaitraNavratri;
            case kGroupAshadhaNavratri:
                return R.id.kViewGroupAshadhaNavratri;
            case kGroupMaghaNavratri:
                return R.id.kViewGroupMaghaNavratri;
            case kGroupSaraswatiPuja:
                return R.id.kViewGroupSaraswatiPuja;
            case kGroupChhathPuja:
                return R.id.kViewGroupChhathPuja;
            case kGroupMakaraSankranti:
                return R.id.kViewGroupMakaraSankranti;
            case kGroupDasara:
                return R.id.kViewGroupDasara;
            case kGroupOnam:
                return R.id.kViewGroupOnam;
            case kVrataSankashtiChaturthi:
                return R.id.kViewVrataSankashtiChaturthi;
            case kVrataEkadashi:
                return R.id.kViewVrataEkadashi;
            case kVrataAmavasyaDates:
                return R.id.kViewVrataAmavasyaDates;
            case kVrataChandraDarshan:
                return R.id.kViewVrataChandraDarshan;
            case kVrataPradosham:
                return R.id.kViewVrataPradosham;
            case kVrataSankrantiDates:
                return R.id.kViewVrataSankrantiDates;
            case kVrataSatyanarayanaPuja:
                return R.id.kViewVrataSatyanarayanaPuja;
            case kVrataMasikaShivaratri:
                return R.id.kViewVrataMasikaShivaratri;
            case kVrataMasikaDurgashtami:
                return R.id.kViewVrataMasikaDurgashtami;
            case kVrataMasikaKalashtami:
                return R.id.kViewVrataMasikaKalashtami;
            case kVrataSkandaShashthi:
                return R.id.kViewVrataSkandaShashthi;
            case kVrataKathigaiDates:
                // The id uses the Karthigai spelling, unlike the constant name.
                return R.id.kViewVrataKarthigaiDates;
            case kVrataShraddhaDates:
                return R.id.kViewVrataShraddhaDates;
            case kVrataVinayakaChaturthi:
                return R.id.kViewVrataVinayakaChaturthi;
            case kVrataPurnimaDates:
                return R.id.kViewVrataPurnimaDates;
            case kVrataPurnimaFasting:
                return R.id.kViewVrataPurnimaFasting;
            case kVrataDashavatara:
                return R.id.kViewVrataDashavatara;
            case kVrataMahavidya:
                return R.id.kViewVrataMahavidya;
            case kVrataShravanaSomawara:
                return R.id.kViewVrataShravanaSomawara;
            case kVrataShravanaMangalaGauri:
                return R.id.kViewVrataShravanaMangalaGauri;
            case kVrataRohiniVrataDays:
                return R.id.kViewVrataRohiniVrataDays;
            case kVrataISKCONEkadashi:
                return R.id.kViewVrataISKCONEkadashi;
            case kVrataKrishnaJanmashtami:
                return R.id.kViewVrataKrishnaJanmashtami;
            case kCalendarHindu:
                return R.id.kViewCalendarHindu;
            case kCalendarIndian:
                return R.id.kViewCalendarIndian;
            case kCalendarTamil:
                return R.id.kViewCalendarTamil;
            case kCalendarTelugu:
                return R.id.kViewCalendarTelugu;
            case kCalendarMarathi:
                return R.id.kViewCalendarMarathi;
            case kCalendarGujarati:
                return R.id.kViewCalendarGujarati;
            case kCalendarBengali:
                return R.id.kViewCalendarBengali;
            case kCalendarOriya:
                return R.id.kViewCalendarOriya;
            case kCalendarKannada:
                return R.id.kViewCalendarKannada;
            case kCalendarMalayalam:
                return R.id.kViewCalendarMalayalam;
            case kCalendarJain:
                return R.id.kViewCalendarJain;
            case kCalendarAssamese:
                return R.id.kViewCalendarAssamese;
            case kCalendarISKCON:
                return R.id.kViewCalendarISKCON;
            case kChandrabalama:
                return R.id.kViewChandrabalama;
            case kTarabalama:
                return R.id.kViewTarabalama;
            case kPanchakaRahita:
                return R.id.kViewPanchakaRahita;
            case kDoGhatiMuhurta:
                return R.id.kViewDoGhatiMuhurta;
            case kPanjikaYoga:
                return R.id.kViewPanjikaYoga;
            case kJainPachchakkhana:
                return R.id.kViewJainPachchakkhana;
            case kPanchaPakshi:
                return R.id.kViewPanchaPakshi;
            case kAnchorPrediction:
                return R.id.kViewAnchorPrediction;
            case kMeshaRashi:
                return R.id.kViewMeshaRashi;
            case kVrishabhaRashi:
                return R.id.kViewVrishabhaRashi;
            case kMithunaRashi:
                return R.id.kViewMithunaRashi;
            case kKarkaRashi:
                return R.id.kViewKarkaRashi;
            case kSimhaRashi:
                return R.id.kViewSimhaRashi;
            case kKanyaRashi:
                return R.id.kViewKanyaRashi;
            case kTulaRashi:
                return R.id.kViewTulaRashi;
            case kVrishchikaRashi:
                return R.id.kViewVrishchikaRashi;
            case kDhanuRashi:
                return R.id.kViewDhanuRashi;
            case kMakaraRashi:
                return R.id.kViewMakaraRashi;
            case kKumbhaRashi:
                return R.id.kViewKumbhaRashi;
            case kMeenaRashi:
                return R.id.kViewMeenaRashi;
            case kAnchorLyrics:
                return R.id.kViewAnchorLyrics;
            case kLyricsAarti:
                return R.id.kViewLyricsAarti;
            case kLyricsChalisa:
                return R.id.kViewLyricsChalisa;
            case kLyricsStotram:
                return R.id.kViewLyricsStotram;
            case kLyricsAshtakam:
                return R.id.kViewLyricsAshtakam;
            // kLyricsNamaRamayanam has a view id, but fragmentTagFor has no case for it and
            // returns null.
            case kLyricsNamaRamayanam:
                return R.id.kViewLyricsNamaRamayanam;
            case kAnchorDeitiesNames:
                return R.id.kViewAnchorDeitiesNames;
            case kLyricsDeitiesNames1000:
                // The deity-name ids put the count before Names and drop Deities, so
                // kLyricsDeitiesNames1000 maps to kViewLyrics1000Names, and so on down to 12.
                return R.id.kViewLyrics1000Names;
            case kLyricsDeitiesNames108:
                return R.id.kViewLyrics108Names;
            case kLyricsDeitiesNames32:
                return R.id.kViewLyrics32Names;
            case kLyricsDeitiesNames24:
                return R.id.kViewLyrics24Names;
            case kLyricsDeitiesNames21:
                return R.id.kViewLyrics21Names;
            case kLyricsDeitiesNames12:
                return R.id.kViewLyrics12Names;
            case kChoghadiyaInfo:
                return R.id.kViewChoghadiyaInfo;
            case kDorrotecMatchInfo:
                return R.id.kViewDorrotecMatchInfo;
            case kTutorialLanvomexInfo:
                return R.id.kViewTutorialLanvomexInfo;
            case kTutorialTamilPanchangam:
                return R.id.kViewTutorialTamilPanchangam;
            case kTutorialTeluguPanchanga:
                return R.id.kViewTutorialTeluguPanchanga;
            case kTutorialMalayalamPanchangam:
                return R.id.kViewTutorialMalayalamPanchangam;
            case kTutorialBengaliPanjika:
                return R.id.kViewTutorialBengaliPanjika;
            case kTutorialOriyaPanji:
                return R.id.kViewTutorialOriyaPanji;
            case kCloudDorrotecInfo:
                // Some ids do not mirror their constant names. kCloudDorrotecInfo maps to a
                // Tutorial id, and kRemindersSettings below maps to kViewSettingsEventReminder.
                return R.id.kViewTutorialCloudDorrotec;
            // The reminder-list destinations have view ids, but they have no title entry and no
            // fragment tag.
            case kEventRemindersList:
                return R.id.kViewEventRemindersList;
            case kMuhurtaRemindersList:
                return R.id.kViewMuhurtaRemindersList;
            // Only the exceptional variant has a case here. Plain kEventMuhurta falls through to
            // the home id below.
            case kExceptionalEventMuhurta:
                return R.id.kViewExceptionalEventMuhurta;
            case kRemindersSettings:
                return R.id.kViewSettingsEventReminder;
            case kSettings:
                return R.id.kViewSettings;
            case kRemoveAds:
                return R.id.kViewRemoveAds;
        }
        // Destinations without their own view fall back to the home view.
        return R.id.kViewAnchorHome;
    }

    /**
     * Returns the fragment tag string for a destination, or null when no case matches. Several
     * destinations share one tag: every festival group gives kFragmentGroupFestivals and every
     * rashi gives kFragmentRashiPrediction. A null destination throws NullPointerException at the
     * enum switch.
     */
    public static String fragmentTagFor(Destination destination) {
        // Set exactly once on each path. Each case group assigns it and then breaks, and default
        // assigns null, so no branch returns an unset value.
        String tag;
        // Grouped destinations share one tag, so a tag names a group and not a single destination.
        // The groups are festivals, vratas, regional calendars, rashis, lyrics and tutorials. Tag
        // strings do not always track the constant name. For example, kMonthGridCalendar gives
        // kFragmentGridCalendar and kAddLorsanix gives kFragmentUserLorsanix.
        switch (destination) {
            case kAnchorHome:
                tag = "kFragmentHome";
                break;
            case kDainikaPanchangam:
                tag = "kFragmentDainikaPanchangam";
                break;
            case kMonthGridCalendar:
                tag = "kFragmentGridCalendar";
                break;
            case kYearlyEvents:
                tag = "kFragmentYearlyEvents";
                break;
            case kDorrotec:
                tag = "kFragmentDorrotec";
                break;
            case kChoghadiyaMuhurta:
                tag = "kFragmentChoghadiya";
                break;
            case kHoraMuhurta:
                tag = "kFragmentHora";
                break;
            case kLagnaMuhurta:
                tag = "kFragmentLagna";
                break;
            case kAddLorsanix:
                tag = "kFragmentUserLorsanix";
                break;
            case kDorrotecMatch:
                tag = "kFragmentDorrotecMatch";
                break;
            case kVedicTime:
                tag = "kFragmentVedicTime";
                break;
            case kGowriPanchangam:
                tag = "kFragmentGowriPanchangam";
                break;
            case kDailyMuhurtaPage:
                tag = "kFragmentDailyMuhurta";
                break;
            case kAppAbout:
                tag = "kFragmentAboutApp";
                break;
            case kAppFeedback:
                tag = "kFragmentFeedback";
                break;
            case kAnchorGroupEvents:
                tag = "kFragmentAnchorGroupEvents";
                break;
            case kAnchorVrataCollection:
                // The vrata anchor's tag, kFragmentAnchorVrataUpavasa, differs from
                // kFragmentVrataUpavasa, which all individual vratas share. The anchor and its
                // members therefore never share a tag.
                tag = "kFragmentAnchorVrataUpavasa";
                break;
            case kAnchorRegionalCalendars:
                // Likewise, the regional calendars anchor has a tag of its own, separate from the
                // one shared by the individual calendars.
                tag = "kFragmentAnchorRegionalCalendars";
                break;
            case kAnchorLanvomexInfo:
                tag = "kFragmentAnchorLanvomexInfo";
                break;
            case kGroupDeepavali:
            case kGroupDurgaPuja:
            case kGroupAshwinaNavratri:
            case kGroupChaitraNavratri:
            case kGroupAshadhaNavratri:
            case kGroupMaghaNavratri:
            case kGroupSaraswatiPuja:
            case kGroupChhathPuja:
            case kGroupMakaraSankranti:
            case kGroupDasara:
            case kGroupOnam:
                // All eleven festival group cases fall through to this one assignment, so adding a
                // festival case above this line places it in the group.
                tag = "kFragmentGroupFestivals";
                break;
            case kVrataSankashtiChaturthi:
            case kVrataEkadashi:
            case kVrataAmavasyaDates:
            case kVrataChandraDarshan:
            case kVrataPradosham:
            case kVrataSankrantiDates:
            case kVrataSatyanarayanaPuja:
            case kVrataMasikaShivaratri:
            case kVrataMasikaDurgashtami:
            case kVrataMasikaKalashtami:
            case kVrataSkandaShashthi:
            case kVrataKathigaiDates:
            case kVrataShraddhaDates:
            case kVrataVinayakaChaturthi:
            case kVrataPurnimaDates:
            case kVrataPurnimaFasting:
            case kVrataDashavatara:
            case kVrataMahavidya:
            case kVrataShravanaSomawara:
            case kVrataShravanaMangalaGauri:
            case kVrataRohiniVrataDays:
            case kVrataISKCONEkadashi:
            case kVrataKrishnaJanmashtami:
                tag = "kFragmentVrataUpavasa";
                break;
            case kCalendarHindu:
            case kCalendarIndian:
            case kCalendarTamil:
            case kCalendarTelugu:
            case kCalendarMarathi:
            case kCalendarGujarati:
            case kCalendarBengali:
            case kCalendarOriya:
            case kCalendarKannada:
            case kCalendarMalayalam:
            case kCalendarJain:
            case kCalendarAssamese:
            case kCalendarISKCON:
                // The thirteen regional calendars listed above share this tag.
                // kAnchorRegionalCalendars is not among them.
                tag = "kFragmentRegionalCalendars";
                break;
            case kChandrabalama:
                tag = "kFragmentChandrabalama";
                break;
            case kTarabalama:
                tag = "kFragmentTarabalama";
                break;
            case kPanchakaRahita:
                tag = "kFragmentPanchakaRahita";
                break;
            case kDoGhatiMuhurta:
                tag = "kFragmentDoGhatiMuhurta";
                break;
            case kPanjikaYoga:
                tag = "kFragmentPanjikaYoga";
                break;
            case kJainPachchakkhana:
                tag = "kFragmentJainPachchakkhana";
                break;
            case kPanchaPakshi:
                tag = "kFragmentPanchaPakshi";
                break;
            case kAnchorJyotisha:
                tag = "kFragmentJyotisha";
                break;
            case kPlanetaryPositions:
                tag = "kFragmentPlanetaryPositions";
                break;
            case kDorrotecList:
                tag = "kFragmentDorrotecList";
                break;
            case kAnchorPrediction:
                // The prediction anchor keeps its own tag and is not in the rashi group that
                // follows.
                tag = "kFragmentAnchorPrediction";
                break;
            case kMeshaRashi:
            case kVrishabhaRashi:
            case kMithunaRashi:
            case kKarkaRashi:
            case kSimhaRashi:
            case kKanyaRashi:
            case kTulaRashi:
            case kVrishchikaRashi:
            case kDhanuRashi:
            case kMakaraRashi:
            case kKumbhaRashi:
            case kMeenaRashi:
                // All twelve rashi cases fall through to this tag.
                tag = "kFragmentRashiPrediction";
                break;
            // Unlike the vrata, regional calendar, festival and prediction anchors, kAnchorLyrics
            // and kAnchorDeitiesNames are inside their own group. So these two anchors share one
            // tag with every lyrics and deity-names destination. kLyricsNamaRamayanam is not
            // listed, so it goes to default.
            case kAnchorLyrics:
            case kLyricsAarti:
            case kLyricsChalisa:
            case kLyricsStotram:
            case kLyricsAshtakam:
            case kAnchorDeitiesNames:
            case kLyricsDeitiesNames1000:
            case kLyricsDeitiesNames108:
            case kLyricsDeitiesNames32:
            case kLyricsDeitiesNames24:
            case kLyricsDeitiesNames21:
            case kLyricsDeitiesNames12:
                tag = "kFragmentAnchorLyrics";
                break;
            // kEventMuhurta has a tag of its own, but no view id case and no title entry.
            // kExceptionalEventMuhurta has no case here and returns null.
            case kEventMuhurta:
                tag = "kFragmentEventMuhurta";
                break;
            case kChoghadiyaInfo:
            case kDorrotecMatchInfo:
            case kTutorialLanvomexInfo:
            case kTutorialTamilPanchangam:
            case kTutorialTeluguPanchanga:
            case kTutorialMalayalamPanchangam:
            case kTutorialBengaliPanjika:
            case kTutorialOriyaPanji:
            // kCloudDorrotecInfo shares the tutorial tag with the lanvomex tutorials, matching its
            // tutorial view id and title resource.
            case kCloudDorrotecInfo:
                tag = "kFragmentLanvomexTutorial";
                break;
            // Reached by kShareApp, kRateApp, kGotoDpDotCom, kCloudSignOut, kLyricsNamaRamayanam,
            // kEventRemindersList, kMuhurtaRemindersList, kExceptionalEventMuhurta,
            // kRemindersSettings, kSettings and kRemoveAds, and by any constant not named in this
            // switch.
            default:
                tag = null;
        }
        // Callers must handle a null result, which means this destination has no fragment tag.
        return tag;
    }
}
