/*
 * Defines the app's navigation destinations as enum constants, each carrying a fixed int code, and
 * converts an int code back to its constant. The codes are sparse and grouped in numbered blocks
 * (0–25, 51–61, 101–123, 151–163, 201–207, 251–263, 301–313, 401–409, 501–502, 601–602, 999–1002),
 * so a code is not the same as the constant's position. fromCode reverses the mapping with one
 * switch case per code and returns kAnchorHome for any code it does not list. The two directions
 * stay consistent only if each new constant gets both a code in its declaration and a matching
 * case in fromCode.
 */
package app.constants;

/**
 * The constructor stores each constant's int code in code, while ordinal() follows declaration
 * order. The two differ: kUndefined has ordinal 0 but code -1, and kGroupDeepavali has ordinal 27
 * but code 51.
 */
public enum Destination {

    /**
     * kUndefined is the only constant with no case in fromCode. fromCode(-1) therefore yields
     * kAnchorHome, so kUndefined does not survive a round trip through its code.
     */
    kUndefined(-1),
    /**
     * Codes 0 to 25 form one unbroken run that ends at kCloudSignOut. Codes 26 to 50 belong to no
     * constant, so fromCode returns kAnchorHome for them.
     */
    kAnchorHome(0),
    kMonthGridCalendar(1),
    kDainikaPanchangam(2),
    kYearlyEvents(3),
    kDorrotec(4),
    kChoghadiyaMuhurta(5),
    kHoraMuhurta(6),
    kLagnaMuhurta(7),
    kAddLorsanix(8),
    kDorrotecMatch(9),
    kVedicTime(10),
    kGowriPanchangam(11),
    kShareApp(12),
    kRateApp(13),
    kAppAbout(14),
    kGotoDpDotCom(15),
    kAppFeedback(16),
    kDailyMuhurtaPage(17),
    kAnchorGroupEvents(18),
    kAnchorVrataCollection(19),
    kAnchorRegionalCalendars(20),
    kAnchorLanvomexInfo(21),
    kAnchorJyotisha(22),
    kPlanetaryPositions(23),
    kDorrotecList(24),
    kCloudSignOut(25),
    /**
     * Constants named kGroup take the block 51 to 61, declared in ascending code order.
     */
    kGroupDeepavali(51),
    kGroupDurgaPuja(52),
    kGroupAshwinaNavratri(53),
    kGroupChaitraNavratri(54),
    kGroupAshadhaNavratri(55),
    kGroupMaghaNavratri(56),
    kGroupSaraswatiPuja(57),
    kGroupChhathPuja(58),
    kGroupMakaraSankranti(59),
    kGroupDasara(60),
    kGroupOnam(61),
    /**
     * Constants named kVrata take 101 to 123. Codes 62 to 100 have no constant and fall back to
     * kAnchorHome.
     */
    kVrataSankashtiChaturthi(101),
    kVrataEkadashi(102),
    kVrataPurnimaFasting(103),
    kVrataAmavasyaDates(104),
    kVrataChandraDarshan(105),
    kVrataPradosham(106),
    kVrataSankrantiDates(107),
    kVrataSatyanarayanaPuja(108),
    kVrataMasikaShivaratri(109),
    kVrataMasikaDurgashtami(110),
    kVrataMasikaKalashtami(111),
    kVrataSkandaShashthi(112),
    kVrataKathigaiDates(113),
    kVrataShraddhaDates(114),
    kVrataVinayakaChaturthi(115),
    kVrataPurnimaDates(116),
    kVrataDashavatara(117),
    kVrataMahavidya(118),
    kVrataShravanaSomawara(119),
    kVrataShravanaMangalaGauri(120),
    kVrataRohiniVrataDays(121),
    kVrataISKCONEkadashi(122),
    kVrataKrishnaJanmashtami(123),
    /**
     * Constants named kCalendar take 151 to 163.
     */
    kCalendarHindu(151),
    kCalendarIndian(152),
    kCalendarTamil(153),
    kCalendarTelugu(154),
    kCalendarMarathi(155),
    kCalendarGujarati(156),
    kCalendarBengali(157),
    kCalendarOriya(158),
    kCalendarKannada(159),
    kCalendarMalayalam(160),
    kCalendarJain(161),
    kCalendarAssamese(162),
    kCalendarISKCON(163),
    /**
     * This block takes 201 to 207, and codes 164 to 200 are unused.
     */
    kChandrabalama(201),
    kTarabalama(202),
    kPanchakaRahita(203),
    kDoGhatiMuhurta(204),
    kPanjikaYoga(205),
    kJainPachchakkhana(206),
    kPanchaPakshi(207),
    /**
     * The 251 block starts with kAnchorPrediction, followed by twelve Rashi constants at 252 to
     * 263.
     */
    kAnchorPrediction(251),
    kMeshaRashi(252),
    kVrishabhaRashi(253),
    kMithunaRashi(254),
    kKarkaRashi(255),
    kSimhaRashi(256),
    kKanyaRashi(257),
    kTulaRashi(258),
    kVrishchikaRashi(259),
    kDhanuRashi(260),
    kMakaraRashi(261),
    kKumbhaRashi(262),
    kMeenaRashi(263),
    /**
     * The 301 block holds two anchor constants, kAnchorLyrics at 301 and kAnchorDeitiesNames at
     * 307. Each is followed by its kLyrics entries, so codes stay consecutive from 301 to 313.
     */
    kAnchorLyrics(301),
    kLyricsAarti(302),
    kLyricsChalisa(303),
    kLyricsStotram(304),
    kLyricsAshtakam(305),
    kLyricsNamaRamayanam(306),
    kAnchorDeitiesNames(307),
    kLyricsDeitiesNames1000(308),
    kLyricsDeitiesNames108(309),
    kLyricsDeitiesNames32(310),
    kLyricsDeitiesNames24(311),
    kLyricsDeitiesNames21(312),
    kLyricsDeitiesNames12(313),
    /**
     * Info and tutorial constants share the block 401 to 409.
     */
    kChoghadiyaInfo(401),
    kDorrotecMatchInfo(402),
    kTutorialLanvomexInfo(403),
    kTutorialTamilPanchangam(404),
    kTutorialTeluguPanchanga(405),
    kTutorialMalayalamPanchangam(406),
    kTutorialBengaliPanjika(407),
    kTutorialOriyaPanji(408),
    kCloudDorrotecInfo(409),
    /**
     * Two-member blocks sit at 501 to 502 and at 601 to 602.
     */
    kEventRemindersList(501),
    kMuhurtaRemindersList(502),
    kEventMuhurta(601),
    kExceptionalEventMuhurta(602),
    /**
     * Code 999 has its own case in fromCode, so this constant survives a round trip through its
     * int code.
     */
    kPushNotificationSettings(999),
    /**
     * Codes 1000 to 1002 follow 999 with no gap.
     */
    kRemindersSettings(1000),
    kSettings(1001),
    kRemoveAds(1002);

    /**
     * code is set once in the constructor and never reassigned. fromCode inverts it for every
     * constant except kUndefined. Nothing in the declarations checks that codes are distinct, but
     * Java rejects duplicate case labels, so a repeated code could not get its own case in
     * fromCode.
     */
    public final int code;

    /**
     * Enum constructors are implicitly private. This one runs once per constant when the enum
     * class is initialised.
     */
    Destination(int code) {
        this.code = code;
    }

    // Codes without a mapping here (including -1) fall back to kAnchorHome.
    public static Destination fromCode(int code) {
        // Seeding the result with kAnchorHome is what produces the fallback. The switch has no
        // default branch, so when no label equals code nothing is assigned and this initial value
        // is returned.
        Destination uiPageType = kAnchorHome;
        // Each case assigns the constant whose declared code equals the label, then breaks. If a
        // constant is added to the declarations without a case here, fromCode of its code silently
        // returns kAnchorHome. For example, a new constant with code 26 would come back as
        // kAnchorHome.
        switch (code) {
            // Case 0 assigns the same constant the initializer already holds. fromCode(0) and any
            // unmatched code, such as 26 or -1, return the same result.
            case 0:
                uiPageType = Destination.kAnchorHome;
                break;
            case 1:
                uiPageType = Destination.kMonthGridCalendar;
                break;
            case 2:
                uiPageType = Destination.kDainikaPanchangam;
                break;
            case 3:
                uiPageType = Destination.kYearlyEvents;
                break;
            case 4:
                uiPageType = Destination.kDorrotec;
                break;
            case 5:
                uiPageType = Destination.kChoghadiyaMuhurta;
                break;
            case 6:
                uiPageType = Destination.kHoraMuhurta;
                break;
            case 7:
                uiPageType = Destination.kLagnaMuhurta;
                break;
            case 8:
                uiPageType = Destination.kAddLorsanix;
                break;
            case 9:
                uiPageType = Destination.kDorrotecMatch;
                break;
            case 10:
                uiPageType = Destination.kVedicTime;
                break;
            case 11:
                uiPageType = Destination.kGowriPanchangam;
                break;
            case 12:
                uiPageType = Destination.kShareApp;
                break;
            case 13:
                uiPageType = Destination.kRateApp;
                break;
            case 14:
                uiPageType = Destination.kAppAbout;
                break;
            case 15:
                uiPageType = Destination.kGotoDpDotCom;
                break;
            case 16:
                uiPageType = Destination.kAppFeedback;
                break;
            case 17:
                uiPageType = Destination.kDailyMuhurtaPage;
                break;
            case 18:
                uiPageType = Destination.kAnchorGroupEvents;
                break;
            case 19:
                uiPageType = Destination.kAnchorVrataCollection;
                break;
            case 20:
                uiPageType = Destination.kAnchorRegionalCalendars;
                break;
            case 21:
                uiPageType = Destination.kAnchorLanvomexInfo;
                break;
            case 22:
                uiPageType = Destination.kAnchorJyotisha;
                break;
            case 23:
                uiPageType = Destination.kPlanetaryPositions;
                break;
            case 24:
                uiPageType = Destination.kDorrotecList;
                break;
            case 25:
                uiPageType = Destination.kCloudSignOut;
                break;
            // This is the first label after the gap that follows 25. fromCode(30) matches no label
            // and returns kAnchorHome, while fromCode(51) stops here and returns kGroupDeepavali.
            case 51:
                uiPageType = Destination.kGroupDeepavali;
                break;
            case 52:
                uiPageType = Destination.kGroupDurgaPuja;
                break;
            case 53:
                uiPageType = Destination.kGroupAshwinaNavratri;
                break;
            case 54:
                uiPageType = Destination.kGroupChaitraNavratri;
                break;
            case 55:
                uiPageType = Destination.kGroupAshadhaNavratri;
                break;
            case 56:
                uiPageType = Destination.kGroupMaghaNavratri;
                break;
            case 57:
                uiPageType = Destination.kGroupSaraswatiPuja;
                break;
            case 58:
                uiPageType = Destination.kGroupChhathPuja;
                break;
            case 59:
                uiPageType = Destination.kGroupMakaraSankranti;
                break;
            case 60:
                uiPageType = Destination.kGroupDasara;
                break;
            case 61:
                uiPageType = Destination.kGroupOnam;
                break;
            // fromCode(101) returns kVrataSankashtiChaturthi, while fromCode(100) matches nothing
            // and returns kAnchorHome.
            case 101:
                uiPageType = Destination.kVrataSankashtiChaturthi;
                break;
            case 102:
                uiPageType = Destination.kVrataEkadashi;
                break;
            case 103:
                uiPageType = Destination.kVrataPurnimaFasting;
                break;
            case 104:
                uiPageType = Destination.kVrataAmavasyaDates;
                break;
            case 105:
                uiPageType = Destination.kVrataChandraDarshan;
                break;
            case 106:
                uiPageType = Destination.kVrataPradosham;
                break;
            case 107:
                uiPageType = Destination.kVrataSankrantiDates;
                break;
            case 108:
                uiPageType = Destination.kVrataSatyanarayanaPuja;
                break;
            case 109:
                uiPageType = Destination.kVrataMasikaShivaratri;
                break;
            case 110:
                uiPageType = Destination.kVrataMasikaDurgashtami;
                break;
            case 111:
                uiPageType = Destination.kVrataMasikaKalashtami;
                break;
            case 112:
                uiPageType = Destination.kVrataSkandaShashthi;
                break;
            case 113:
                uiPageType = Destination.kVrataKathigaiDates;
                break;
            case 114:
                uiPageType = Destination.kVrataShraddhaDates;
                break;
            case 115:
                uiPageType = Destination.kVrataVinayakaChaturthi;
                break;
            case 116:
                uiPageType = Destination.kVrataPurnimaDates;
                break;
            case 117:
                uiPageType = Destination.kVrataDashavatara;
                break;
            case 118:
                uiPageType = Destination.kVrataMahavidya;
                break;
            case 119:
                uiPageType = Destination.kVrataShravanaSomawara;
                break;
            case 120:
                uiPageType = Destination.kVrataShravanaMangalaGauri;
                break;
            case 121:
                uiPageType = Destination.kVrataRohiniVrataDays;
                break;
            case 122:
                uiPageType = Destination.kVrataISKCONEkadashi;
                break;
            case 123:
                uiPageType = Destination.kVrataKrishnaJanmashtami;
                break;
            // fromCode(157) returns kCalendarBengali. fromCode(164), one past the last calendar
            // code, falls back to kAnchorHome.
            case 151:
                uiPageType = Destination.kCalendarHindu;
                break;
            case 152:
                uiPageType = Destination.kCalendarIndian;
                break;
            case 153:
                uiPageType = Destination.kCalendarTamil;
                break;
            case 154:
                uiPageType = Destination.kCalendarTelugu;
                break;
            case 155:
                uiPageType = Destination.kCalendarMarathi;
                break;
            case 156:
                uiPageType = Destination.kCalendarGujarati;
                break;
            case 157:
                uiPageType = Destination.kCalendarBengali;
                break;
            case 158:
                uiPageType = Destination.kCalendarOriya;
                break;
            case 159:
                uiPageType = Destination.kCalendarKannada;
                break;
            case 160:
                uiPageType = Destination.kCalendarMalayalam;
                break;
            case 161:
                uiPageType = Destination.kCalendarJain;
                break;
            case 162:
                uiPageType = Destination.kCalendarAssamese;
                break;
            case 163:
                uiPageType = Destination.kCalendarISKCON;
                break;
            // fromCode(205) returns kPanjikaYoga, and fromCode(208) falls back.
            case 201:
                uiPageType = Destination.kChandrabalama;
                break;
            case 202:
                uiPageType = Destination.kTarabalama;
                break;
            case 203:
                uiPageType = Destination.kPanchakaRahita;
                break;
            case 204:
                uiPageType = Destination.kDoGhatiMuhurta;
                break;
            case 205:
                uiPageType = Destination.kPanjikaYoga;
                break;
            case 206:
                uiPageType = Destination.kJainPachchakkhana;
                break;
            case 207:
                uiPageType = Destination.kPanchaPakshi;
                break;
            // fromCode(253) lands in this block and returns kVrishabhaRashi. fromCode(264), one
            // past kMeenaRashi, returns kAnchorHome.
            case 251:
                uiPageType = Destination.kAnchorPrediction;
                break;
            case 252:
                uiPageType = Destination.kMeshaRashi;
                break;
            case 253:
                uiPageType = Destination.kVrishabhaRashi;
                break;
            case 254:
                uiPageType = Destination.kMithunaRashi;
                break;
            case 255:
                uiPageType = Destination.kKarkaRashi;
                break;
            case 256:
                uiPageType = Destination.kSimhaRashi;
                break;
            case 257:
                uiPageType = Destination.kKanyaRashi;
                break;
            case 258:
                uiPageType = Destination.kTulaRashi;
                break;
            case 259:
                uiPageType = Destination.kVrishchikaRashi;
                break;
            case 260:
                uiPageType = Destination.kDhanuRashi;
                break;
            case 261:
                uiPageType = Destination.kMakaraRashi;
                break;
            case 262:
                uiPageType = Destination.kKumbhaRashi;
                break;
            case 263:
                uiPageType = Destination.kMeenaRashi;
                break;
            // fromCode(307) returns kAnchorDeitiesNames, not a kLyrics constant, because the
            // anchor sits inside the lyrics run.
            case 301:
                uiPageType = Destination.kAnchorLyrics;
                break;
            case 302:
                uiPageType = Destination.kLyricsAarti;
                break;
            case 303:
                uiPageType = Destination.kLyricsChalisa;
                break;
            case 304:
                uiPageType = Destination.kLyricsStotram;
                break;
            case 305:
                uiPageType = Destination.kLyricsAshtakam;
                break;
            case 306:
                uiPageType = Destination.kLyricsNamaRamayanam;
                break;
            case 307:
                uiPageType = Destination.kAnchorDeitiesNames;
                break;
            case 308:
                uiPageType = Destination.kLyricsDeitiesNames1000;
                break;
            case 309:
                uiPageType = Destination.kLyricsDeitiesNames108;
                break;
            case 310:
                uiPageType = Destination.kLyricsDeitiesNames32;
                break;
            case 311:
                uiPageType = Destination.kLyricsDeitiesNames24;
                break;
            case 312:
                uiPageType = Destination.kLyricsDeitiesNames21;
                break;
            case 313:
                uiPageType = Destination.kLyricsDeitiesNames12;
                break;
            // fromCode(409) returns kCloudDorrotecInfo, and fromCode(410) falls back to
            // kAnchorHome.
            case 401:
                uiPageType = Destination.kChoghadiyaInfo;
                break;
            case 402:
                uiPageType = Destination.kDorrotecMatchInfo;
                break;
            case 403:
                uiPageType = Destination.kTutorialLanvomexInfo;
                break;
            case 404:
                uiPageType = Destination.kTutorialTamilPanchangam;
                break;
            case 405:
                uiPageType = Destination.kTutorialTeluguPanchanga;
                break;
            case 406:
                uiPageType = Destination.kTutorialMalayalamPanchangam;
                break;
            case 407:
                uiPageType = Destination.kTutorialBengaliPanjika;
                break;
            case 408:
                uiPageType = Destination.kTutorialOriyaPanji;
                break;
            case 409:
                uiPageType = Destination.kCloudDorrotecInfo;
                break;
            // fromCode(502) returns kMuhurtaRemindersList, and fromCode(503) returns kAnchorHome.
            case 501:
                uiPageType = Destination.kEventRemindersList;
                break;
            case 502:
                uiPageType = Destination.kMuhurtaRemindersList;
                break;
            case 601:
                uiPageType = Destination.kEventMuhurta;
                break;
            case 602:
                uiPageType = Destination.kExceptionalEventMuhurta;
                break;
            case 999:
                uiPageType = Destination.kPushNotificationSettings;
                break;
            // These last three cases name constants without the Destination qualifier. Inside the
            // enum both forms refer to the same constant, so the results match the qualified cases
            // above.
            case 1000:
                uiPageType = kRemindersSettings;
                break;
            case 1001:
                uiPageType = kSettings;
                break;
            case 1002:
                uiPageType = kRemoveAds;
                break;
        }
        // The result is never null, because the local starts as kAnchorHome and every case assigns
        // a declared constant. Callers receive a usable destination even for codes that are
        // negative, very large or unmapped.
        return uiPageType;
    }
}
