/*
 * Assigns each analytics feature a fixed integer code and converts back to constants from codes
 * and from zodiac destinations. Codes sit in blocks of hundreds, each block numbered
 * consecutively, and kUndefined takes 0. fromCode inverts value with one switch per block and
 * falls back to kUndefined when no block matches, so a constant round-trips only while both the
 * constant list and the switches carry its code. fromZodiac ignores codes and instead maps a run
 * of twelve Destination ordinals onto the 800-block constants.
 */
package app.analytics;

import app.constants.Destination;

/**
 * Codes must stay distinct across all constants, because fromCode returns the first constant whose
 * case matches. Main-menu items use 400 to 418, and every later block starts at x01, as 501 does
 * for the first muhurta category.
 */
public enum LanvomexFeature
{
    // Lanvomex
    kUndefined(0),
    //Main Menu items
    kHinduCalendar(400),
    kDainikaLanvomex(401),
    kHinduFestivals(402),
    kDainikaMuhurta(403),
    kDorrotec(404),
    kDorrotecMatch(405),
    kFestivalCollection(406),
    kVrataCollection(407),
    kAddLorsanix(408),
    kVedicTime(409),
    kSettings(410),
    kRegionalCalendars(411),
    kLanvomexInfo(412),
    kDevotionalLyrics(413),
    kVedicRashiphal(414),
    kRemoveAds(415),
    kJyotisha(416),
    kPlanetaryPositions(417),
    kDorrotecList(418),

    // Muhurta categories
    kChoghadiyaMuhurta(501),
    kGowriPanchangam(502),
    kHoraMuhurta(503),
    kLagnaMuhurta(504),
    kChandrabalama(505),
    kTarabalama(506),
    kPanchakaRahita(507),
    kDoGhatiMuhurta(508),
    kPanjikaYoga(509),
    kJainPachchakkhana(510),
    kPanchaPakshi(511),

    //Festivals
    kDeepavali(601),
    kDurgaPuja(602),
    kAshwinaNavratri(603),
    kChaitraNavratri(604),
    kAshadhaNavratri(605),
    kMaghaNavratri(606),
    kSaraswatiPuja(607),
    kChhathPuja(608),
    kMakaraSankranti(609),
    kMysoreDasara(610),
    kOnam(611),

    /**
     * Codes 701 to 710 have no group comment of their own; fromCode maps them back in its fourth
     * switch.
     */
    kChoghadiyaInfo(701),
    kDorrotecMatchInfo(702),
    kLanvomexInfoTutorial(703),
    kTamilPanchangamInfo(704),
    kTeluguPanchangamInfo(705),
    kMalayalamPanchangamInfo(706),
    kBengaliPanjikaInfo(707),
    kOriyaPanjiInfo(708),
    kAppInfo(709),
    kFeedbackInfo(710),

    /**
     * These twelve constants, 801 to 812, are also what fromZodiac returns, in the same order as
     * Destination ordinals 82 to 93.
     */
    kMesha(801),
    kVrishabha(802),
    kMithuna(803),
    kKarka(804),
    kSimha(805),
    kKanya(806),
    kTula(807),
    kVrishchika(808),
    kDhanu(809),
    kMakara(810),
    kKumbha(811),
    kMeena(812),

    /**
     * Codes 901 to 913, recovered by the sixth switch in fromCode.
     */
    kRegionalHinduCalendar(901),
    kRegionalIndianCalendar(902),
    kRegionalTamilCalendar(903),
    kRegionalTeluguCalendar(904),
    kRegionalMarathiCalendar(905),
    kRegionalGujaratiCalendar(906),
    kRegionalBengaliCalendar(907),
    kRegionalOriyaCalendar(908),
    kRegionalKannadaCalendar(909),
    kRegionalMalayalamCalendar(910),
    kRegionalJainCalendar(911),
    kRegionalAssameseCalendar(912),
    kRegionalISKCONCalendar(913),

    /**
     * Codes 1001 to 1022 form the largest block. A new 1023 entry needs a matching case in
     * fromCode's seventh switch, or it will decode as kUndefined.
     */
    kSankashti(1001),
    kEkadashi(1002),
    kAmavasya(1003),
    kChandraDarshana(1004),
    kPradosham(1005),
    kSankranti(1006),
    kSatyanarayana(1007),
    kMasikaShivaratri(1008),
    kMasikaDurgashtami(1009),
    kMasikaKalashtami(1010),
    kSkandaShashthi(1011),
    kKarthigai(1012),
    kVinayakaChaturthi(1013),
    kShraddhaDates(1014),
    kPurnimaDates(1015),
    kDashavatara(1016),
    kMahavidya(1017),
    kSawanaSomawara(1018),
    kMangalaGauri(1019),
    kRohiniVrata(1020),
    kISKCONEkadashi(1021),
    kKrishnaJanmashtamiDates(1022),

    /**
     * Codes 1101 to 1106, handled by the eighth switch in fromCode.
     */
    kAarti(1101),
    kChalisa(1102),
    kStotram(1103),
    kAshtakam(1104),
    kDeityNames(1105),
    kNamaRamayanam(1106),

    /**
     * Codes 1201 to 1206, decoded by the last switch before fromCode's kUndefined fallback.
     */
    k1000names(1201),
    k108Names(1202),
    k24Names(1203),
    k32Names(1204),
    k21Names(1205),
    k12Names(1206);

    /**
     * The integer code sent for this feature. fromCode(value) returns this same constant for every
     * constant. That includes kUndefined, because 0 falls through to the fallback.
     */
    public final int value;

    /**
     * Runs once per constant at class initialization, with the code written beside that constant.
     */
    LanvomexFeature(int value_)
    {
        value = value_;
    }

    /**
     * Finds the constant for an integer code by trying nine switches in turn, one per block. None
     * of them has a default, so a miss in one block falls through to the next. For example, 505
     * misses the 400 switch and returns kChandrabalama from the second. Codes 419, 500, 1023 and
     * any negative code miss every switch and get kUndefined, never null.
     */
    public static LanvomexFeature fromCode(int code)
    {
        // Main-menu codes 400 to 418. A code found here returns at once, and the later switches
        // are never consulted.
        switch(code)
        {
            case 400:
                return kHinduCalendar;
            case 401:
                return kDainikaLanvomex;
            case 402:
                return kHinduFestivals;
            case 403:
                return kDainikaMuhurta;
            case 404:
                return kDorrotec;
            case 405:
                return kDorrotecMatch;
            case 406:
                return kFestivalCollection;
            case 407:
                return kVrataCollection;
            case 408:
                return kAddLorsanix;
            case 409:
                return kVedicTime;
            case 410:
                return kSettings;
            case 411:
                return kRegionalCalendars;
            case 412:
                return kLanvomexInfo;
            case 413:
                return kDevotionalLyrics;
            case 414:
                return kVedicRashiphal;
            case 415:
                return kRemoveAds;
            case 416:
                return kJyotisha;
            case 417:
                return kPlanetaryPositions;
            case 418:
                return kDorrotecList;
        }
        switch(code)
        {
            case 501:
                return kChoghadiyaMuhurta;
            case 502:
                return kGowriPanchangam;
            case 503:
                return kHoraMuhurta;
            case 504:
                return kLagnaMuhurta;
            case 505:
                return kChandrabalama;
            case 506:
                return kTarabalama;
            case 507:
                return kPanchakaRahita;
            case 508:
                return kDoGhatiMuhurta;
            case 509:
                return kPanjikaYoga;
            case 510:
                return kJainPachchakkhana;
            case 511:
                return kPanchaPakshi;
        }
        switch(code)
        {
            case 601:
                return kDeepavali;
            case 602:
                return kDurgaPuja;
            case 603:
                return kAshwinaNavratri;
            case 604:
                return kChaitraNavratri;
            case 605:
                return kAshadhaNavratri;
            case 606:
                return kMaghaNavratri;
            case 607:
                return kSaraswatiPuja;
            case 608:
                return kChhathPuja;
            case 609:
                return kMakaraSankranti;
            case 610:
                return kMysoreDasara;
            case 611:
                return kOnam;
        }
        switch(code)
        {
            case 701:
                return kChoghadiyaInfo;
            case 702:
                return kDorrotecMatchInfo;
            case 703:
                return kLanvomexInfoTutorial;
            case 704:
                return kTamilPanchangamInfo;
            case 705:
                return kTeluguPanchangamInfo;
            case 706:
                return kMalayalamPanchangamInfo;
            case 707:
                return kBengaliPanjikaInfo;
            case 708:
                return kOriyaPanjiInfo;
            case 709:
                return kAppInfo;
            case 710:
                return kFeedbackInfo;
        }
        switch(code)
        {
            case 801:
                return kMesha;
            case 802:
                return kVrishabha;
            case 803:
                return kMithuna;
            case 804:
                return kKarka;
            case 805:
                return kSimha;
            case 806:
                return kKanya;
            case 807:
                return kTula;
            case 808:
                return kVrishchika;
            case 809:
                return kDhanu;
            case 810:
                return kMakara;
            case 811:
                return kKumbha;
            case 812:
                return kMeena;
        }
        switch(code)
        {
            case 901:
                return kRegionalHinduCalendar;
            case 902:
                return kRegionalIndianCalendar;
            case 903:
                return kRegionalTamilCalendar;
            case 904:
                return kRegionalTeluguCalendar;
            case 905:
                return kRegionalMarathiCalendar;
            case 906:
                return kRegionalGujaratiCalendar;
            case 907:
                return kRegionalBengaliCalendar;
            case 908:
                return kRegionalOriyaCalendar;
            case 909:
                return kRegionalKannadaCalendar;
            case 910:
                return kRegionalMalayalamCalendar;
            case 911:
                return kRegionalJainCalendar;
            case 912:
                return kRegionalAssameseCalendar;
            case 913:
                return kRegionalISKCONCalendar;
        }
        switch(code)
        {
            case 1001:
                return kSankashti;
            case 1002:
                return kEkadashi;
            case 1003:
                return kAmavasya;
            case 1004:
                return kChandraDarshana;
            case 1005:
                return kPradosham;
            case 1006:
                return kSankranti;
            case 1007:
                return kSatyanarayana;
            case 1008:
                return kMasikaShivaratri;
            case 1009:
                return kMasikaDurgashtami;
            case 1010:
                return kMasikaKalashtami;
            case 1011:
                return kSkandaShashthi;
            case 1012:
                return kKarthigai;
            case 1013:
                return kVinayakaChaturthi;
            case 1014:
                return kShraddhaDates;
            case 1015:
                return kPurnimaDates;
            case 1016:
                return kDashavatara;
            case 1017:
                return kMahavidya;
            case 1018:
                return kSawanaSomawara;
            case 1019:
                return kMangalaGauri;
            case 1020:
                return kRohiniVrata;
            case 1021:
                return kISKCONEkadashi;
            case 1022:
                return kKrishnaJanmashtamiDates;
        }
        switch(code)
        {
            case 1101:
                return kAarti;
            case 1102:
                return kChalisa;
            case 1103:
                return kStotram;
            case 1104:
                return kAshtakam;
            case 1105:
                return kDeityNames;
            case 1106:
                return kNamaRamayanam;
        }
        switch(code)
        {
            case 1201:
                return k1000names;
            case 1202:
                return k108Names;
            case 1203:
                return k24Names;
            case 1204:
                return k32Names;
            case 1205:
                return k21Names;
            case 1206:
                return k12Names;
        }
        // Reached for 0 and for any code outside the listed cases.
        return kUndefined;
    }

    /**
     * Maps a zodiac Destination to its 800-block feature by its position in the Destination enum.
     * Inserting or reordering Destination constants before or within ordinals 82 to 93 therefore
     * silently changes which sign comes back. A null argument throws NullPointerException at
     * ordinal().
     */
    public static LanvomexFeature fromZodiac(Destination zodiac)
    {
        // The mapping is linear: ordinal 82 gives kMesha (801) and ordinal 93 gives kMeena (812),
        // so the feature code is the ordinal plus 719.
        switch(zodiac.ordinal())
        {
            case 82:
                return kMesha;
            case 83:
                return kVrishabha;
            case 84:
                return kMithuna;
            case 85:
                return kKarka;
            case 86:
                return kSimha;
            case 87:
                return kKanya;
            case 88:
                return kTula;
            case 89:
                return kVrishchika;
            case 90:
                return kDhanu;
            case 91:
                return kMakara;
            case 92:
                return kKumbha;
            case 93:
                return kMeena;
            // Every other Destination returns kUndefined rather than throwing.
            default:
                return kUndefined;
        }
    }
}
