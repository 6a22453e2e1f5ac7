/*
 * Gives each listed LanvomexFeature one fixed slug string. The slugs live in a shared static
 * HashMap that the static block fills the first time the class is initialised. Readers index the
 * map directly with the feature as key. There is no accessor method, so the cast to String and the
 * null case for an unlisted feature fall to each caller. The map stays writable after
 * initialisation, so at any moment it holds the 110 entries below plus whatever other code has
 * changed.
 */
package app.analytics;

import java.util.HashMap;

/**
 * Holds the fixed mapping from each LanvomexFeature to its lowercase, hyphen-separated slug
 * string. The class is abstract and has only static members, so the map is filled once, when the
 * class is first initialised.
 */
public abstract class FeatureSlugs {
    /**
     * The map is public, mutable and raw-typed. get returns Object, so callers must cast to
     * String, and any code can add or remove entries at runtime. A feature with no entry here,
     * such as LanvomexFeature.kUndefined, makes get return null, so callers must handle a missing
     * slug.
     */
    public static final HashMap slugs = new HashMap();

    static {
        // The 110 keys in this block are all distinct, so line order decides nothing. A repeated
        // key would silently overwrite the earlier slug, and HashMap iterates in hash order rather
        // than in the order written here.
        slugs.put(LanvomexFeature.kHinduCalendar, "hindu-calendar");
        slugs.put(LanvomexFeature.kDainikaLanvomex, "dainika-lanvomex");
        slugs.put(LanvomexFeature.kHinduFestivals, "hindu-festivals");
        slugs.put(LanvomexFeature.kDainikaMuhurta, "dainika-muhurta");
        // This slug is a prefix of "dorrotec-match", "dorrotec-list" and "dorrotec-match-info", so
        // only a whole-string comparison picks out a single feature.
        slugs.put(LanvomexFeature.kDorrotec, "dorrotec");
        slugs.put(LanvomexFeature.kDorrotecMatch, "dorrotec-match");
        slugs.put(LanvomexFeature.kFestivalCollection, "festival-collection");
        slugs.put(LanvomexFeature.kVrataCollection, "vrata-collection");
        slugs.put(LanvomexFeature.kAddLorsanix, "add-lorsanix");
        slugs.put(LanvomexFeature.kVedicTime, "vedic-time");
        slugs.put(LanvomexFeature.kSettings, "settings");
        slugs.put(LanvomexFeature.kRegionalCalendars, "regional-calendars");
        // Likewise, "lanvomex-info" is a prefix of the "lanvomex-info-tutorial" slug further down.
        slugs.put(LanvomexFeature.kLanvomexInfo, "lanvomex-info");
        slugs.put(LanvomexFeature.kDevotionalLyrics, "devotional-lyrics");
        slugs.put(LanvomexFeature.kVedicRashiphal, "vedic-rashiphal");
        slugs.put(LanvomexFeature.kRemoveAds, "remove-ads");
        slugs.put(LanvomexFeature.kJyotisha, "jyotisha");
        slugs.put(LanvomexFeature.kPlanetaryPositions, "planetary-positions");
        slugs.put(LanvomexFeature.kDorrotecList, "dorrotec-list");
        slugs.put(LanvomexFeature.kChoghadiyaMuhurta, "choghadiya-muhurta");
        slugs.put(LanvomexFeature.kGowriPanchangam, "gowri-panchangam");
        slugs.put(LanvomexFeature.kHoraMuhurta, "hora-muhurta");
        slugs.put(LanvomexFeature.kLagnaMuhurta, "lagna-muhurta");
        // Here the single word Chandrabalama in the constant name becomes two slug parts,
        // "chandra-balama", and Tarabalama on the next line does the same. Slugs therefore cannot
        // be rebuilt by splitting constant names at capitals.
        slugs.put(LanvomexFeature.kChandrabalama, "chandra-balama");
        slugs.put(LanvomexFeature.kTarabalama, "tara-balama");
        slugs.put(LanvomexFeature.kPanchakaRahita, "panchaka-rahita");
        slugs.put(LanvomexFeature.kDoGhatiMuhurta, "do-ghati-muhurta");
        slugs.put(LanvomexFeature.kPanjikaYoga, "panjika-yoga");
        slugs.put(LanvomexFeature.kJainPachchakkhana, "jain-pachchakkhana");
        slugs.put(LanvomexFeature.kPanchaPakshi, "pancha-pakshi");
        slugs.put(LanvomexFeature.kDeepavali, "deepavali");
        slugs.put(LanvomexFeature.kDurgaPuja, "durga-puja");
        slugs.put(LanvomexFeature.kAshwinaNavratri, "ashwina-navratri");
        slugs.put(LanvomexFeature.kChaitraNavratri, "chaitra-navratri");
        slugs.put(LanvomexFeature.kAshadhaNavratri, "ashadha-navratri");
        slugs.put(LanvomexFeature.kMaghaNavratri, "magha-navratri");
        slugs.put(LanvomexFeature.kSaraswatiPuja, "saraswati-puja");
        slugs.put(LanvomexFeature.kChhathPuja, "chhath-puja");
        slugs.put(LanvomexFeature.kMakaraSankranti, "makara-sankranti");
        slugs.put(LanvomexFeature.kMysoreDasara, "mysore-dasara");
        slugs.put(LanvomexFeature.kOnam, "onam");
        // Each key from kChoghadiyaInfo to kFeedbackInfo gets a slug ending in "-info", except
        // kLanvomexInfoTutorial, whose slug ends in "-info-tutorial".
        slugs.put(LanvomexFeature.kChoghadiyaInfo, "choghadiya-info");
        slugs.put(LanvomexFeature.kDorrotecMatchInfo, "dorrotec-match-info");
        slugs.put(LanvomexFeature.kLanvomexInfoTutorial, "lanvomex-info-tutorial");
        slugs.put(LanvomexFeature.kTamilPanchangamInfo, "tamil-panchangam-info");
        slugs.put(LanvomexFeature.kTeluguPanchangamInfo, "telugu-panchangam-info");
        slugs.put(LanvomexFeature.kMalayalamPanchangamInfo, "malayalam-panchangam-info");
        slugs.put(LanvomexFeature.kBengaliPanjikaInfo, "bengali-panjika-info");
        slugs.put(LanvomexFeature.kOriyaPanjiInfo, "oriya-panji-info");
        slugs.put(LanvomexFeature.kAppInfo, "app-info");
        slugs.put(LanvomexFeature.kFeedbackInfo, "feedback-info");
        // The twelve keys from kMesha to kMeena each map to the constant name lowercased with the
        // k prefix removed, as one word with no hyphen.
        slugs.put(LanvomexFeature.kMesha, "mesha");
        slugs.put(LanvomexFeature.kVrishabha, "vrishabha");
        slugs.put(LanvomexFeature.kMithuna, "mithuna");
        slugs.put(LanvomexFeature.kKarka, "karka");
        slugs.put(LanvomexFeature.kSimha, "simha");
        slugs.put(LanvomexFeature.kKanya, "kanya");
        slugs.put(LanvomexFeature.kTula, "tula");
        slugs.put(LanvomexFeature.kVrishchika, "vrishchika");
        slugs.put(LanvomexFeature.kDhanu, "dhanu");
        slugs.put(LanvomexFeature.kMakara, "makara");
        slugs.put(LanvomexFeature.kKumbha, "kumbha");
        slugs.put(LanvomexFeature.kMeena, "meena");
        // Every regional calendar slug has the form "regional-<name>-calendar". The all-capitals
        // ISKCON run is lowercased whole to "iskcon" rather than split letter by letter.
        slugs.put(LanvomexFeature.kRegionalHinduCalendar, "regional-hindu-calendar");
        slugs.put(LanvomexFeature.kRegionalIndianCalendar, "regional-indian-calendar");
        slugs.put(LanvomexFeature.kRegionalTamilCalendar, "regional-tamil-calendar");
        slugs.put(LanvomexFeature.kRegionalTeluguCalendar, "regional-telugu-calendar");
        slugs.put(LanvomexFeature.kRegionalMarathiCalendar, "regional-marathi-calendar");
        slugs.put(LanvomexFeature.kRegionalGujaratiCalendar, "regional-gujarati-calendar");
        slugs.put(LanvomexFeature.kRegionalBengaliCalendar, "regional-bengali-calendar");
        slugs.put(LanvomexFeature.kRegionalOriyaCalendar, "regional-oriya-calendar");
        slugs.put(LanvomexFeature.kRegionalKannadaCalendar, "regional-kannada-calendar");
        slugs.put(LanvomexFeature.kRegionalMalayalamCalendar, "regional-malayalam-calendar");
        slugs.put(LanvomexFeature.kRegionalJainCalendar, "regional-jain-calendar");
        slugs.put(LanvomexFeature.kRegionalAssameseCalendar, "regional-assamese-calendar");
        slugs.put(LanvomexFeature.kRegionalISKCONCalendar, "regional-iskcon-calendar");
        // From here on, most keys map to the constant name lowercased and split at capitals, e.g.
        // kMasikaShivaratri to "masika-shivaratri". The exceptions are noted where they occur.
        slugs.put(LanvomexFeature.kSankashti, "sankashti");
        slugs.put(LanvomexFeature.kEkadashi, "ekadashi");
        slugs.put(LanvomexFeature.kAmavasya, "amavasya");
        slugs.put(LanvomexFeature.kChandraDarshana, "chandra-darshana");
        slugs.put(LanvomexFeature.kPradosham, "pradosham");
        slugs.put(LanvomexFeature.kSankranti, "sankranti");
        slugs.put(LanvomexFeature.kSatyanarayana, "satyanarayana");
        slugs.put(LanvomexFeature.kMasikaShivaratri, "masika-shivaratri");
        slugs.put(LanvomexFeature.kMasikaDurgashtami, "masika-durgashtami");
        slugs.put(LanvomexFeature.kMasikaKalashtami, "masika-kalashtami");
        slugs.put(LanvomexFeature.kSkandaShashthi, "skanda-shashthi");
        slugs.put(LanvomexFeature.kKarthigai, "karthigai");
        slugs.put(LanvomexFeature.kVinayakaChaturthi, "vinayaka-chaturthi");
        // Here and for kPurnimaDates the Dates suffix survives as "-dates", while
        // kKrishnaJanmashtamiDates further down drops it.
        slugs.put(LanvomexFeature.kShraddhaDates, "shraddha-dates");
        slugs.put(LanvomexFeature.kPurnimaDates, "purnima-dates");
        slugs.put(LanvomexFeature.kDashavatara, "dashavatara");
        slugs.put(LanvomexFeature.kMahavidya, "mahavidya");
        slugs.put(LanvomexFeature.kSawanaSomawara, "sawana-somawara");
        slugs.put(LanvomexFeature.kMangalaGauri, "mangala-gauri");
        slugs.put(LanvomexFeature.kRohiniVrata, "rohini-vrata");
        slugs.put(LanvomexFeature.kISKCONEkadashi, "iskcon-ekadashi");
        slugs.put(LanvomexFeature.kKrishnaJanmashtamiDates, "krishna-janmashtami");
        slugs.put(LanvomexFeature.kAarti, "aarti");
        slugs.put(LanvomexFeature.kChalisa, "chalisa");
        slugs.put(LanvomexFeature.kStotram, "stotram");
        slugs.put(LanvomexFeature.kAshtakam, "ashtakam");
        // This slug is "deitynames" with no hyphen, unlike "nama-ramayanam" and the numbered name
        // lists after it, so matching code must use this exact spelling.
        slugs.put(LanvomexFeature.kDeityNames, "deitynames");
        slugs.put(LanvomexFeature.kNamaRamayanam, "nama-ramayanam");
        // The six name-count entries are the only slugs that begin with a digit. k1000names has a
        // lower-case n in its constant but still yields "1000-names", the same shape as
        // "108-names".
        slugs.put(LanvomexFeature.k1000names, "1000-names");
        slugs.put(LanvomexFeature.k108Names, "108-names");
        slugs.put(LanvomexFeature.k24Names, "24-names");
        slugs.put(LanvomexFeature.k32Names, "32-names");
        slugs.put(LanvomexFeature.k21Names, "21-names");
        slugs.put(LanvomexFeature.k12Names, "12-names");
    }
}
