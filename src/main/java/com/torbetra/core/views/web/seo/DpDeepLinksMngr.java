/*
 * Resolves a deep-link Uri into a Destination and applies its side effects along the way.
 * getViewTagForDeepLinkUri first uses the "year" or "date" query parameter to move the selected
 * date on the given CalendarState. It then tests the Uri path against DpDeepLinksUri prefixes in a
 * fixed order, and the first match decides the result. Regional month-calendar paths resolve to
 * the month grid. When the stored calendar type differs, they rewrite the school, samvata and
 * calendar type in DpSettings and then call loadDrikAstroResources. The fields are filled on each
 * call, and the reload helper reads mContext from them.
 */
package com.torbetra.core.views.web.seo;

import android.content.Context;
import android.net.Uri;

import app.constants.Destination;
import app.date.CalendarState;
import app.eventres.LanvomexResources;

import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.web.const_.DpDeepLinksUri;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import alarms.AlarmScheduler;

import paths.PathMatchKt;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps an incoming deep-link URI to the Destination to open. Along the way it may change the
 * selected date and the persisted lanvomex settings.
 */
public final class DpDeepLinksMngr {
    /**
     * Set at the start of every getViewTagForDeepLinkUri call. loadDrikAstroResources reads it, so
     * that helper is only reached after this has been assigned.
     */
    private Context mContext;
    private DpSettings mSettings;
    private LanvomexResources mRsc;

    // Reloads native and localized resources after the lanvomex settings changed
    private void loadDrikAstroResources() {
        // Called only after the three settings setters have run, so the native initialization,
        // localized data load and alarm scheduling happen after the new school, samvata and
        // calendar type are written.
        new DaNativeInterface(mContext).initialize();
        LanvomexResources.loadLocalizedData(mContext);
        AlarmScheduler.scheduleAlarms(mContext);
    }

    /**
     * Works in two independent stages: date selection from the query, then destination selection
     * from the path. A Uri with a valid year or date but an unknown path still changes the
     * selected date before returning kAnchorHome.
     */
    public final Destination getViewTagForDeepLinkUri(Context context, CalendarState appContext, Uri data) {
        mContext = context;
        DpSettings settings = DpSettings.getSingletonInstance(mContext);
        mSettings = settings;

        LanvomexResources rsc = LanvomexResources.getInstance(mContext);
        mRsc = rsc;

        // Both parameters are read up front. A usable year wins over date, and the date string is
        // consulted only when the year is absent, non-numeric or out of range.
        String dateString = data.getQueryParameter("date");
        String yearString = data.getQueryParameter("year");

        Integer year;
        if (yearString != null) {
            // A non-numeric year parameter is ignored, as if it were absent.
            try {
                year = Integer.parseInt(yearString);
            } catch (NumberFormatException e) {
                year = null;
            }
        } else {
            year = null;
        }
        // A year of 2024 becomes "01/01/2024", which selects the first of January. A year of 12000
        // fails the range test, so the code falls through to the date parameter instead of
        // ignoring the link's date entirely.
        if (year != null && year >= -9999 && year <= 9999) {
            String jdUTFromString = "01/01/" + year;
            appContext.setSelectedDateFromString(jdUTFromString);
        } else if (dateString != null) {
            // Accepts a day from 1 to 31 and a month from 1 to 12, each with an optional leading
            // zero, and a year from 1900 to 2099. Each separator can be a dot, hyphen or slash,
            // and the two separators need not match. Day and month are not checked against each
            // other, so "31/02/2023" passes.
            Pattern pattern = Pattern.compile("(0?[1-9]|[12][0-9]|3[01])[.\\-/](0?[1-9]|1[012])[.\\-/]((19|20)\\d\\d)");
            Matcher matcher = pattern.matcher(dateString);
            // find() looks for the pattern anywhere in the string rather than requiring the whole
            // string to match. A value like "x15-08-2023y" therefore passes.
            boolean matchFound = matcher.find();
            if (matchFound) {
                // The whole original string is passed on, not the matched portion. If nothing
                // matched, the selected date is left unchanged.
                appContext.setSelectedDateFromString(dateString);
            }
        }

        Destination viewTagDest;
        String uriPath = data.getPath();

        // The branches are tested top to bottom and the first prefix match wins. Reordering them
        // can change which destination a path resolves to. In the yoga and jyotisha pairs, the
        // second check passes false as the third argument where the others pass true.
        DpDeepLinksUri.Companion companion = DpDeepLinksUri.Companion;
        if (PathMatchKt.matchesPrefix(uriPath, companion.getKChoghadiya(), true)) {
            viewTagDest = Destination.kChoghadiyaMuhurta;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKHora(), true)) {
            viewTagDest = Destination.kHoraMuhurta;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKYoga(), true) ||
                PathMatchKt.matchesPrefix(uriPath, companion.getKYogaHome(), false)) {
            viewTagDest = Destination.kPanjikaYoga;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKJanmaDorrotec(), true)) {
            viewTagDest = Destination.kDorrotec;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKRalroLio(), true) ||
                PathMatchKt.matchesPrefix(uriPath, companion.getKJyotisha(), false)) {
            viewTagDest = Destination.kDorrotecMatch;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKRashiphal(), true)) {
            viewTagDest = Destination.kAnchorPrediction;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMeshaRashiphal(), true)) {
            viewTagDest = Destination.kMeshaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKVrishabhaRashiphal(), true)) {
            viewTagDest = Destination.kVrishabhaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMithunaRashiphal(), true)) {
            viewTagDest = Destination.kMithunaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKKarkaRashiphal(), true)) {
            viewTagDest = Destination.kKarkaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKSimhaRashiphal(), true)) {
            viewTagDest = Destination.kSimhaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKKanyaRashiphal(), true)) {
            viewTagDest = Destination.kKanyaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKTulaRashiphal(), true)) {
            viewTagDest = Destination.kTulaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKVrischikaRashiphal(), true)) {
            viewTagDest = Destination.kVrishchikaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKDhanuRashiphal(), true)) {
            viewTagDest = Destination.kDhanuRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMakaraRashiphal(), true)) {
            viewTagDest = Destination.kMakaraRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKKumbhaRashiphal(), true)) {
            viewTagDest = Destination.kKumbhaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMeenaRashiphal(), true)) {
            viewTagDest = Destination.kMeenaRashi;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKHinduCalendar(), true)) {
            viewTagDest = Destination.kCalendarHindu;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKIndianCalendar(), true)) {
            viewTagDest = Destination.kCalendarIndian;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKCalendar(), true)) {
            viewTagDest = Destination.kAnchorRegionalCalendars;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKDiwaliPujaCalendar(), true) ||
                PathMatchKt.matchesPrefix(uriPath, companion.getKDiwaliCalendar(), true)) {
            viewTagDest = Destination.kGroupDeepavali;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKDurgaPujaCalendar(), true)) {
            viewTagDest = Destination.kGroupDurgaPuja;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKShardiyaNavratriCalendar(), true)) {
            viewTagDest = Destination.kGroupAshwinaNavratri;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMonthLanvomex(), true)) {
            viewTagDest = Destination.kMonthGridCalendar;
        } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKDayLanvomex(), true) ||
                PathMatchKt.matchesPrefix(uriPath, companion.getKLanvomex(), true)) {
            viewTagDest = Destination.kDainikaPanchangam;
        } else {
            // Regional month calendars switch the lanvomex settings before showing the month grid
            viewTagDest = Destination.kMonthGridCalendar;
            if (PathMatchKt.matchesPrefix(uriPath, companion.getKAssameseMonthPanjika(), true)) {
                // Objects.equals copes with a null stored calendar type. The settings are
                // rewritten and resources reloaded only when the type actually changes, so
                // repeated links to the same regional calendar skip the reload.
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "assamese_panjika")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    // The calendar type is written last among the three settings. All three are in
                    // place before loadDrikAstroResources runs, and each regional branch keeps the
                    // same order.
                    mSettings.setLanvomexCalendarType("assamese_panjika");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKBengaliMonthPanjika(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "bengali_panjika")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("bengali_panjika");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKTamilMonthPanchangam(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "tamil_panchangam")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("tamil_panchangam");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKOriyaPanji(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "oriya_panji")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("oriya_panji");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMalayalamMonthCalendar(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "malayalam_panchangam")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("malayalam_panchangam");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKMarathiMonthLanvomex(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "marathi_lanvomex")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("marathi_lanvomex");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKGujaratiMonthLanvomex(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "gujarati_lanvomex")) {
                    mSettings.setLanvomexSchool("amanta");
                    // Unlike the other amanta calendars, which use shaka_samvata, the Gujarati
                    // branch sets gujarati_samvata.
                    mSettings.setLanvomexSamvataType("gujarati_samvata");
                    mSettings.setLanvomexCalendarType("gujarati_lanvomex");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKKannadaMonthPanchangam(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "kannada_lanvomex")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("kannada_lanvomex");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKTeluguMonthPanchangam(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "telugu_panchangam")) {
                    mSettings.setLanvomexSchool("amanta");
                    mSettings.setLanvomexSamvataType("shaka_samvata");
                    mSettings.setLanvomexCalendarType("telugu_panchangam");
                    loadDrikAstroResources();
                }
            } else if (PathMatchKt.matchesPrefix(uriPath, companion.getKISKCONMonthLanvomex(), true)) {
                if (!Objects.equals(mSettings.getLanvomexCalendarType(), "iskcon_lanvomex")) {
                    // This is the one branch that switches to the purnimanta school and
                    // vikrama_samvata. Arriving here from any other calendar type changes both of
                    // those settings as well as the calendar type.
                    mSettings.setLanvomexSchool("purnimanta");
                    mSettings.setLanvomexSamvataType("vikrama_samvata");
                    mSettings.setLanvomexCalendarType("iskcon_lanvomex");
                    loadDrikAstroResources();
                }
            } else {
                // A path matching no known prefix opens the home destination. Any date already
                // applied from the query parameters stays in effect.
                viewTagDest = Destination.kAnchorHome;
            }
        }
        // Exactly one destination is assigned on every path through the branches above, and it is
        // returned here.
        return viewTagDest;
    }
}
