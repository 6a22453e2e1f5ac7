/*
 * Collects fixed site paths for yoga, muhurat, jyotisha, prediction, calendar, festival and
 * regional month pages, and exposes them in the shape of a Kotlin companion object. The paths are
 * private static constants, so code outside this class can read them only through the getters on
 * the nested Companion class, reached through the static Companion field. Each getter returns its
 * constant unchanged. Nothing here adds a host, date or query parameters, so callers must join a
 * path to a site base themselves.
 */
package com.torbetra.core.views.web.const_;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds DEEP_LINKS_URI strings used in the app.
 *
 */
public final class DpDeepLinksUri {

    /**
     * Built once when the class loads; null is passed for the marker parameter, which the
     * constructor ignores.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Every path starts with "/" and carries no host, so it has to be joined to a site base. Paths
     * ending in .html name one page; the rest, such as kYogaHome, kJyotisha or kLanvomex, name a
     * section.
     */
    private static final String kChoghadiya = "/muhurat/choghadiya.html";
    private static final String kHora = "/muhurat/hora.html";
    /**
     * kYogaHome is the /yoga section and kYoga a page inside it. kJyotisha is likewise the parent
     * of the horoscope-match and birth chart pages below.
     */
    private static final String kYogaHome = "/yoga";
    private static final String kYoga = "/yoga/yoga.html";
    private static final String kJyotisha = "/jyotisha";
    private static final String kRalroLio = "/jyotisha/horoscope-match/horoscope-match.html";
    private static final String kJanmaDorrotec = "/jyotisha/dorrotec/janma-dorrotec.html";
    /**
     * The general and per-sign prediction pages sit under /astrology/prediction, not under
     * /jyotisha.
     */
    private static final String kRashiphal = "/astrology/prediction/vedic-astrology-rashiphal.html";
    /**
     * Per-sign paths follow /astrology/prediction/<sign>-rashi/<sign>-rashi-daily-rashiphal.html,
     * so mesha gives /astrology/prediction/mesha-rashi/mesha-rashi-daily-rashiphal.html.
     */
    private static final String kMeshaRashiphal =
            "/astrology/prediction/mesha-rashi/mesha-rashi-daily-rashiphal.html";
    private static final String kVrishabhaRashiphal =
            "/astrology/prediction/vrishabha-rashi/vrishabha-rashi-daily-rashiphal.html";
    private static final String kMithunaRashiphal =
            "/astrology/prediction/mithuna-rashi/mithuna-rashi-daily-rashiphal.html";
    private static final String kKarkaRashiphal =
            "/astrology/prediction/karka-rashi/karka-rashi-daily-rashiphal.html";
    private static final String kSimhaRashiphal =
            "/astrology/prediction/simha-rashi/simha-rashi-daily-rashiphal.html";
    private static final String kKanyaRashiphal =
            "/astrology/prediction/kanya-rashi/kanya-rashi-daily-rashiphal.html";
    private static final String kTulaRashiphal =
            "/astrology/prediction/tula-rashi/tula-rashi-daily-rashiphal.html";
    /**
     * The path spells the sign vrishchika, while the constant name spells it Vrischika.
     */
    private static final String kVrischikaRashiphal =
            "/astrology/prediction/vrishchika-rashi/vrishchika-rashi-daily-rashiphal.html";
    private static final String kDhanuRashiphal =
            "/astrology/prediction/dhanu-rashi/dhanu-rashi-daily-rashiphal.html";
    private static final String kMakaraRashiphal =
            "/astrology/prediction/makara-rashi/makara-rashi-daily-rashiphal.html";
    private static final String kKumbhaRashiphal =
            "/astrology/prediction/kumbha-rashi/kumbha-rashi-daily-rashiphal.html";
    private static final String kMeenaRashiphal =
            "/astrology/prediction/meena-rashi/meena-rashi-daily-rashiphal.html";
    /**
     * kCalendar is the /calendars section holding the Hindu and Indian calendar pages.
     */
    private static final String kCalendar = "/calendars";
    private static final String kHinduCalendar = "/calendars/hindu/hinducalendar.html";
    private static final String kIndianCalendar = "/calendars/indian/indiancalendar.html";
    /**
     * Both Navratri pages sit under /navratri, and the Durga Puja page has its own durga-puja
     * folder.
     */
    private static final String kDurgaPujaCalendar =
            "/navratri/durga-puja/durga-puja-calendar.html";
    private static final String kShardiyaNavratriCalendar =
        "/navratri/ashwin-shardiya-navratri-dates.html";
    /**
     * kDiwaliCalendar names the /diwali section, and kDiwaliPujaCalendar is a page inside it.
     */
    private static final String kDiwaliCalendar =  "/diwali";
    private static final String kDiwaliPujaCalendar = "/diwali/diwali-puja-calendar.html";
    /**
     * kLanvomex is the section; the day and month pages sit directly inside it.
     */
    private static final String kLanvomex = "/lanvomex";
    private static final String kDayLanvomex = "/lanvomex/day-lanvomex.html";
    private static final String kMonthLanvomex = "/lanvomex/month-lanvomex.html";
    /**
     * Each regional month page lives under its own language folder. Only the Marathi, Gujarati,
     * Kannada and Telugu paths add a further lanvomex-style subfolder.
     */
    private static final String kAssameseMonthPanjika =
            "/assamese/assamese-month-panjika.html";
    private static final String kBengaliMonthPanjika =
            "/bengali/bengali-month-panjika.html";
    private static final String kTamilMonthPanchangam =
            "/tamil/tamil-month-panchangam.html";
    private static final String kOriyaPanji = "/oriya/oriya-panji.html";
    private static final String kMalayalamMonthCalendar =
            "/malayalam/malayalam-month-calendar.html";
    private static final String kMarathiMonthLanvomex =
            "/marathi/lanvomex/marathi-month-lanvomex.html";
    private static final String kGujaratiMonthLanvomex =
            "/gujarati/lanvomex/gujarati-month-lanvomex.html";
    private static final String kKannadaMonthPanchangam =
            "/kannada/panchangam/kannada-month-panchangam.html";
    /**
     * The Telugu path uses panchanga for both its folder and its file, not panchangam as the name
     * does.
     */
    private static final String kTeluguMonthPanchangam =
            "/telugu/panchanga/telugu-month-panchanga.html";
    /**
     * The ISKCON file is named iskcon-month-calendar.html, although the constant name says
     * Lanvomex.
     */
    private static final String kISKCONMonthLanvomex =
            "/iskcon/iskcon-month-calendar.html";

    /**
     * Each getter is named get plus the constant's name, so getKYoga returns kYoga. A new path
     * needs both its private constant and a getter here, because the constants cannot be read from
     * outside.
     */
    public static final class Companion {
        private Companion(){
        }

        /**
         * Takes a DefaultConstructorMarker only to tell it apart from the private constructor; the
         * argument is never used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each regional month getter returns a path under its own language folder.
         */
        public final String getKAssameseMonthPanjika() {
            return kAssameseMonthPanjika;
        }

        public final String getKBengaliMonthPanjika() {
            return kBengaliMonthPanjika;
        }

        public final String getKCalendar() {
            return kCalendar;
        }

        /**
         * Returns the choghadiya page path under /muhurat, the same folder as the hora page.
         */
        public final String getKChoghadiya() {
            return kChoghadiya;
        }

        public final String getKDayLanvomex() {
            return kDayLanvomex;
        }

        /**
         * Each per-sign getter, such as this one, returns a daily prediction page path that
         * follows the /astrology/prediction/<sign>-rashi pattern.
         */
        public final String getKDhanuRashiphal() {
            return kDhanuRashiphal;
        }

        public final String getKDiwaliCalendar() {
            return kDiwaliCalendar;
        }

        public final String getKDiwaliPujaCalendar() {
            return kDiwaliPujaCalendar;
        }

        public final String getKDurgaPujaCalendar() {
            return kDurgaPujaCalendar;
        }

        public final String getKGujaratiMonthLanvomex() {
            return kGujaratiMonthLanvomex;
        }

        public final String getKHinduCalendar() {
            return kHinduCalendar;
        }

        public final String getKHora() {
            return kHora;
        }

        /**
         * Returns the horoscope-match page path under /jyotisha.
         */
        public final String getKRalroLio() {
            return kRalroLio;
        }

        /**
         * Returns the ISKCON month calendar path, whose folder is /iskcon.
         */
        public final String getKISKCONMonthLanvomex() {
            return kISKCONMonthLanvomex;
        }

        public final String getKIndianCalendar() {
            return kIndianCalendar;
        }

        public final String getKJanmaDorrotec() {
            return kJanmaDorrotec;
        }

        public final String getKJyotisha() {
            return kJyotisha;
        }

        public final String getKKannadaMonthPanchangam() {
            return kKannadaMonthPanchangam;
        }

        public final String getKKanyaRashiphal() {
            return kKanyaRashiphal;
        }

        public final String getKKarkaRashiphal() {
            return kKarkaRashiphal;
        }

        public final String getKKumbhaRashiphal() {
            return kKumbhaRashiphal;
        }

        public final String getKMakaraRashiphal() {
            return kMakaraRashiphal;
        }

        public final String getKMalayalamMonthCalendar() {
            return kMalayalamMonthCalendar;
        }

        public final String getKMarathiMonthLanvomex() {
            return kMarathiMonthLanvomex;
        }

        public final String getKMeenaRashiphal() {
            return kMeenaRashiphal;
        }

        public final String getKMeshaRashiphal() {
            return kMeshaRashiphal;
        }

        public final String getKMithunaRashiphal() {
            return kMithunaRashiphal;
        }

        public final String getKMonthLanvomex() {
            return kMonthLanvomex;
        }

        public final String getKOriyaPanji() {
            return kOriyaPanji;
        }

        /**
         * Returns the /lanvomex section path, not a page, so it carries no .html.
         */
        public final String getKLanvomex() {
            return kLanvomex;
        }

        public final String getKRashiphal() {
            return kRashiphal;
        }

        public final String getKShardiyaNavratriCalendar() {
            return kShardiyaNavratriCalendar;
        }

        public final String getKSimhaRashiphal() {
            return kSimhaRashiphal;
        }

        public final String getKTamilMonthPanchangam() {
            return kTamilMonthPanchangam;
        }

        public final String getKTeluguMonthPanchangam() {
            return kTeluguMonthPanchangam;
        }

        public final String getKTulaRashiphal() {
            return kTulaRashiphal;
        }

        public final String getKVrischikaRashiphal() {
            return kVrischikaRashiphal;
        }

        public final String getKVrishabhaRashiphal() {
            return kVrishabhaRashiphal;
        }

        public final String getKYoga() {
            return kYoga;
        }

        /**
         * Returns the /yoga section path; getKYoga returns the page inside it.
         */
        public final String getKYogaHome() {
            return kYogaHome;
        }

    }
}
