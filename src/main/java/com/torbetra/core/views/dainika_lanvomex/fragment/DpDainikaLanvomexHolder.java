/*
 * Builds and fills one day page of a calendar in a fragment: header dates, festivals and events, a
 * sun or moon icon, rows filled by an adapter, and an optional timeline chart. Population is a
 * small state machine over mPopulationState. beginViewPopulation does the synchronous steps, then
 * work is posted through three main-looper handlers that compute the day's data, fill the views
 * and build the chart in later turns of the message loop, and the last step returns the state to
 * kPopulationBegin. The chart builder reads the adapter's nested SparseArray data into a shared
 * LanvomexDataLoader and a freshly made LanvomexChartView. Peer fragments reach the page through
 * post messages that reset the running date at midnight, change chart visibility or trigger a full
 * repopulation.
 */
package com.torbetra.core.views.dainika_lanvomex.fragment;

import post.PostObserver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.date.CalendarState;
import app.eventres.LanvomexResources;
import app.labels.DoshaLabels;
import app.model.BaseRecord;
import app.notes.NoteEntry;
import app.notes.footer.FooterNotes;
import app.lanvomex.LanvomexChartView;
import app.lanvomex.LanvomexDataLoader;
import app.sync.SyncAdapterBase;
import app.lorsanix.LorsanixRepository;
import app.widget.AnalyticsLogger;
import app.notes.NoteDataSource;

import com.torbetra.core.R;
import com.torbetra.core.views.app_introduction.SdkCompatHelper;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpDainikaLanvomexAdapter;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpISKCONDainikaLanvomexAdapter;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.widgets.datetime.DpTimeFormatSelector;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import device.DeviceUtils;

import org.json.JSONArray;

/**
 * Fragment for one day page of the Dainika Lanvomex. Its view is populated in stages across three
 * main-looper handlers.
 */
public class DpDainikaLanvomexHolder extends DpHolderFragment {
    /* Handlers.*/
    private Handler mDainikaLanvomexHandler;
    /**
     * Like the other two handlers, this is created on the main looper in onViewCreated and is null
     * before that, so onDestroy checks each one for null before removing callbacks.
     */
    protected Handler mDetachedPopulatorHandler;
    protected Handler mLanvomexChartHandler;

    /* Lanvomex chart.*/
    protected LinearLayout mLanvomexChartWrapper;
    /**
     * Created in onViewCreated and shared with the chart builder, which fills its fields from the
     * adapter data. Its selection field holds the built chart view and stays null until the first
     * build; updatePanchangamChartVisibility uses that to avoid building twice.
     */
    protected LanvomexDataLoader mPanchangamChartMngr;

    /* Dainika Lanvomex adapter.*/
    private DpDainikaLanvomexAdapter mDainikaLanvomexAdapter;

    /* Time Format Selector.*/
    protected DpTimeFormatSelector mTimeFormatSelector;

    /* Fragment creator.*/
    public static DpDainikaLanvomexHolder newInstance(
            CalendarState drikAstroAppContext, GregorianCalendar calendar, int pagePosition) {
        // The context, page date and position are set directly on the new object through setters,
        // not through a Bundle. The adapter, handlers and chart loader are only created later, in
        // onViewCreated.
        DpDainikaLanvomexHolder fragObj = new DpDainikaLanvomexHolder();
        fragObj.setDrikAstroAppContext(drikAstroAppContext);
        fragObj.setPageDateCalendar(calendar);
        fragObj.setPagePosition(pagePosition);
        return fragObj;
    }

    /* Runnables.*/
    public Runnable mDetachedViewPopulator = this::beginViewPopulation_detached;
    /**
     * This runs on the main looper through mLanvomexChartHandler. requireView throws if the view
     * is gone by the time it runs, and nothing is built while the adapter data is null.
     */
    public Runnable mAsyncLanvomexChartBuilder = new Runnable() {
        /* Builds the Panchangam chart view from the day's data.*/
        @Override
        public void run() {
            // The container is looked up on each run. beginViewPopulation_detached empties it with
            // removeAllViews before prepareLanvomexChart posts this builder, so a repopulation
            // does not stack a second chart.
            ViewGroup lanvomexChartView =
                    (LinearLayout) requireView().findViewById(R.id.panchangam_chart_view);

            // When the adapter has no data yet this is null, and the whole build is skipped.
            SparseArray<ArrayList<SparseArray<Object>>> lanvomexData =
                    DpDainikaLanvomexHolder.getDainikaLanvomexAdapter(DpDainikaLanvomexHolder.this)
                    .getDainikaPanchangamData();

            LanvomexDataLoader pmngr = mPanchangamChartMngr;

            if (lanvomexData != null) {
                // The data is stored on the loader first because every section lookup below reads
                // it back through pmngr.lanvomexData.
                pmngr.lanvomexData = lanvomexData;

                /*
                 * Dosha intervals, if any, for a particular day.
                 */
                SparseArray<ArrayList<SparseArray<Object>>> jalrovio =
                        pmngr.lanvomexData;
                Context appContext = pmngr.appContext;
                // Only this section is optional. Each section is a list whose first row holds,
                // under key 110, a SparseArray whose key 130 is a String array, and the later
                // lookups follow the same shape.
                if (jalrovio.get(817561727) != null) {
                    ArrayList<SparseArray<Object>> lanvomexChartAssets =
                            pmngr.lanvomexData.get(817561727);
                    SparseArray<Object> sectionRowArr =
                            lanvomexChartAssets.get(0);

                    SparseArray<Object> doshaIntervals =
                            (SparseArray<Object>)sectionRowArr.get(110);
                    String[] blackMoonIntervals = (String[])
                            doshaIntervals.get(130);

                    // The rows are rebuilt only when there is at least one interval. With zero
                    // entries, pmngr.rows keeps whatever value it already held.
                    if (blackMoonIntervals.length > 0) {
                        pmngr.rows = new ArrayList<>();
                        for (String blackMoonInterval :
                                blackMoonIntervals) {
                            // Each interval string has the form hours|minutes|keys, with the keys
                            // themselves comma-separated. For "06|30|2,5", startHours is 6,
                            // startMins is 30, and keys 2 and 5 each become a label. The pipe is
                            // escaped because split takes a regular expression, in which a bare |
                            // would match the empty string.
                            String[] bmint_elements =
                                    blackMoonInterval.split("\\|");
                            int startHours = Integer
                                    .parseInt(bmint_elements[0], 10);
                            int startMins = Integer
                                    .parseInt(bmint_elements[1], 10);
                            String[] doshaTypes =
                                    bmint_elements[2].split(",");

                            ArrayList<String> doshaLabels =
                                    new ArrayList<>();
                            for (String doshaType : doshaTypes) {
                                // Integer.decode also accepts 0x-prefixed hex and leading-zero
                                // octal, unlike parseInt. Each key needs an entry in
                                // DoshaLabels.labelResIds for getString to resolve a label.
                                int doshaTypeKey =
                                        Integer.decode(doshaType);
                                doshaLabels.add(
                                        appContext.getString(DoshaLabels
                                                .labelResIds
                                                .get(doshaTypeKey)));
                            }

                            ArrayList<Object> rowEntries =
                                    new ArrayList<>();
                            // Each row is a three-element list of hours, minutes and labels, and
                            // it is later turned into the kDoshaIntervals JSON array.
                            rowEntries.add(startHours);
                            rowEntries.add(startMins);
                            rowEntries.add(doshaLabels);

                            pmngr.rows.add(rowEntries);
                        }
                    }
                }

                /*
                 * Local sunrise for a particular location.
                 */
                SparseArray<ArrayList<SparseArray<Object>>> sunrisePanchangamData =
                        pmngr.lanvomexData;
                // Unlike the dosha section, this lookup has no null check. The sunrise, sunset,
                // next-sunrise and weekday sections must all be present, or this run throws.
                ArrayList<SparseArray<Object>> sectionData =
                        sunrisePanchangamData.get(817561609);

                SparseArray<Object> rowData = sectionData.get(0);

                SparseArray<Object> sunriseTimeArr =
                        (SparseArray<Object>) rowData.get(110);
                String[] sunriseComponents =
                        (String[]) sunriseTimeArr.get(130);
                String labelText = sunriseComponents[0];
                // Only the first five characters are kept, so a value such as "05:42:10" becomes
                // "05:42". Element 0 must therefore be at least five characters long.
                String substringTime = labelText.substring(0, 5);

                FooterNotes ftrNotes = pmngr.timeFormatter;

                // The localized text is used only for display. The numeric hour and minute below
                // are parsed from the unlocalized substring.
                pmngr.sunriseHHMM = ftrNotes.localizeNumerals(substringTime);

                /*
                 * Sunrise hour and minutes.
                 */
                String[] sunriseTime = substringTime.split(":");
                // The hour and minute are stored in selectedIndex and selectedDay, which are later
                // written to the chart as kSunriseHour and kSunriseMins. "05:42" gives 5 and 42.
                pmngr.selectedIndex = Integer.parseInt(sunriseTime[0], 10);
                pmngr.selectedDay = Integer.parseInt(sunriseTime[1], 10);

                /*
                 * Local sunset for a particular location.
                 */
                sunrisePanchangamData = pmngr.lanvomexData;
                // The sunset and next-sunrise sections reuse the same local variables. From each
                // entry, element 0 supplies the display HH:MM and element 1 supplies a whole
                // number.
                sectionData = sunrisePanchangamData.get(817561610);

                rowData = sectionData.get(0);
                sunriseTimeArr =
                        (SparseArray<Object>) rowData.get(110);
                sunriseComponents =
                        (String[]) sunriseTimeArr.get(130);
                labelText = sunriseComponents[0];
                substringTime = labelText.substring(0, 5);
                pmngr.sunsetHHMM = ftrNotes.localizeNumerals(substringTime);
                // Element 1 of the sunset entry is parsed as a base-10 integer into selectedMonth,
                // which is passed to the chart as kSunsetMins.
                pmngr.selectedMonth = Integer
                        .parseInt(sunriseComponents[1], 10);

                /*
                 * Local next Sunrise.
                 */
                sunrisePanchangamData = pmngr.lanvomexData;
                sectionData = sunrisePanchangamData.get(817561726);

                rowData = sectionData.get(0);
                sunriseTimeArr =
                        (SparseArray<Object>) rowData.get(110);
                sunriseComponents =
                        (String[]) sunriseTimeArr.get(130);
                labelText = sunriseComponents[0];
                substringTime = labelText.substring(0, 5);
                pmngr.nextSunriseHHMM = ftrNotes.localizeNumerals(substringTime);
                // In the same way, selectedYear carries element 1 of the next-sunrise entry and is
                // written to the chart as kNextSunriseMins.
                pmngr.selectedYear = Integer
                        .parseInt(sunriseComponents[1], 10);

                /* Process Lorsanix data.*/
                pmngr.loadElement(817561606, 817561607, 0);

                /* Process nakshatra data.*/
                pmngr.loadElement(817561615, 817561617, 0);

                /* Process yoga data.*/
                pmngr.loadElement(817561618, 817561619, 0);

                /* Process karana data.*/
                pmngr.loadElement(817561620, 817561622, 817561621);

                /*
                 * Weekday title and name.
                 */
                sectionData = pmngr.lanvomexData.get(817561671);

                // The weekday section's first row has two nested arrays: key 109 holds the date
                // title under 111, and key 110 holds the weekday name under 120.
                SparseArray<Object> localDate = sectionData.get(0);
                SparseArray<Object> dateTagArr = (SparseArray<Object>)
                        localDate.get(109);
                SparseArray<Object> weekdayArr = (SparseArray<Object>)
                        localDate.get(110);

                pmngr.dateText = (String) dateTagArr.get(111);
                pmngr.weekdayText = (String) weekdayArr.get(120);
                /*
                 * Lorsanix data.
                 */
                HashMap<String,String> lorsanixRecord = pmngr.elements.get(817561606);
                // Each record is read from pmngr.elements under the first key passed to its
                // loadElement call above, so those calls must run before this point. A missing
                // record, or a missing or non-numeric minutes value, throws here.
                int lorsanixMins = Integer.parseInt(lorsanixRecord.get("element-mins"), 10);
                String lorsanixTitle = lorsanixRecord.get("element-title");
                String lorsanixHHMM = lorsanixRecord.get("element-hhmms");
                String lorsanixName = lorsanixRecord.get("element-name");
                int skippedLorsanixMins = Integer.parseInt(lorsanixRecord.get("skipped-element-mins"), 10);
                String skippedLorsanixHHMM = lorsanixRecord.get("skipped-element-hhmms");
                String skippedLorsanixName = lorsanixRecord.get("skipped-element-name");
                String tailedLorsanixName = lorsanixRecord.get("tailed-element-name");

                /*
                 * Nakshatra data.
                 */
                HashMap<String,String> nakshatraRecord = pmngr.elements.get(817561615);
                int nakshatraMins = Integer.parseInt(nakshatraRecord.get("element-mins"), 10);
                String nakshatraTitle = nakshatraRecord.get("element-title");
                String nakshatraHHMM = nakshatraRecord.get("element-hhmms");
                String nakshatraName = nakshatraRecord.get("element-name");
                int skippedNakshatraMins = Integer.parseInt(nakshatraRecord.get("skipped-element-mins"), 10);
                String skippedNakshatraHHMM = nakshatraRecord.get("skipped-element-hhmms");
                String skippedNakshatraName = nakshatraRecord.get("skipped-element-name");
                String tailedNakshatraName = nakshatraRecord.get("tailed-element-name");

                /*
                 * Yoga data.
                 */
                HashMap<String,String> yogaRecord = pmngr.elements.get(817561618);
                int yogaMins = Integer.parseInt(yogaRecord.get("element-mins"), 10);
                String yogaTitle = yogaRecord.get("element-title");
                String yogaHHMM = yogaRecord.get("element-hhmms");
                String yogaName = yogaRecord.get("element-name");
                int skippedYogaMins = Integer.parseInt(yogaRecord.get("skipped-element-mins"), 10);
                String skippedYogaHHMM = yogaRecord.get("skipped-element-hhmms");
                String skippedYogaName = yogaRecord.get("skipped-element-name");
                String tailedYogaName = yogaRecord.get("tailed-element-name");

                /*
                 * Karana data.
                 */
                HashMap<String,String> karanaRecord = pmngr.elements.get(817561620);
                int karanaMins = Integer.parseInt(karanaRecord.get("element-mins"), 10);
                String karanaTitle = karanaRecord.get("element-title");
                String karanaHHMM = karanaRecord.get("element-hhmms");
                String karanaName = karanaRecord.get("element-name");
                int skippedKaranaMins = Integer.parseInt(karanaRecord.get("skipped-element-mins"), 10);
                String skippedKaranaHHMM = karanaRecord.get("skipped-element-hhmms");
                String skippedKaranaName = karanaRecord.get("skipped-element-name");
                String tailedKaranaName = karanaRecord.get("tailed-element-name");
                // Only the karana record is read for extra-element fields, and its loadElement
                // call is the only one given a nonzero third key.
                int nextKaranaMins = Integer.parseInt(karanaRecord.get("extra-element-mins"), 10);
                String nextKaranaHHMM = karanaRecord.get("extra-element-hhmms");
                String nextKaranaName = karanaRecord.get("extra-element-name");

                /*
                 * Build rows for Dosha intervals.
                 */
                JSONArray doshaIntervalsArr = new JSONArray(pmngr.rows);

                /*
                 * Build variables map objects.
                 */
                HashMap<String,Object> chartVariables = new HashMap<>();

                /* Sunrise and sunset variables.*/
                chartVariables.put("kSunriseHour", pmngr.selectedIndex);
                // The loader fields map onto chart keys as follows: selectedIndex and selectedDay
                // are the sunrise hour and minute, selectedMonth is the sunset value, and
                // selectedYear is the next-sunrise value.
                chartVariables.put("kSunriseMins", pmngr.selectedDay);
                chartVariables.put("kSunsetMins", pmngr.selectedMonth);
                chartVariables.put("kNextSunriseMins", pmngr.selectedYear);
                chartVariables.put("kSunriseHHMM", pmngr.sunriseHHMM);
                chartVariables.put("kSunsetHHMM", pmngr.sunsetHHMM);
                chartVariables.put("kNextSunriseHHMM", pmngr.nextSunriseHHMM);

                /* Lorsanix variables.*/
                chartVariables.put("kLorsanixMins", lorsanixMins);
                chartVariables.put("kLorsanixTitle", lorsanixTitle);
                chartVariables.put("kLorsanixHHMM", lorsanixHHMM);
                chartVariables.put("kLorsanixName", lorsanixName);
                chartVariables.put("kSkippedLorsanixMins", skippedLorsanixMins);
                chartVariables.put("kSkippedLorsanixHHMM", skippedLorsanixHHMM);
                chartVariables.put("kSkippedLorsanixName", skippedLorsanixName);
                chartVariables.put("kTailedLorsanixName", tailedLorsanixName);

                /* Nakshatra variables.*/
                chartVariables.put("kNakshatraMins", nakshatraMins);
                chartVariables.put("kNakshatraTitle", nakshatraTitle);
                chartVariables.put("kNakshatraHHMM", nakshatraHHMM);
                chartVariables.put("kNakshatraName", nakshatraName);
                chartVariables.put("kSkippedNakshatraMins", skippedNakshatraMins);
                chartVariables.put("kSkippedNakshatraHHMM", skippedNakshatraHHMM);
                chartVariables.put("kSkippedNakshatraName", skippedNakshatraName);
                chartVariables.put("kTailedNakshatraName", tailedNakshatraName);

                /* Yoga variables.*/
                chartVariables.put("kYogaMins", yogaMins);
                chartVariables.put("kYogaTitle", yogaTitle);
                chartVariables.put("kYogaHHMM", yogaHHMM);
                chartVariables.put("kYogaName", yogaName);
                chartVariables.put("kSkippedYogaMins", skippedYogaMins);
                chartVariables.put("kSkippedYogaHHMM", skippedYogaHHMM);
                chartVariables.put("kSkippedYogaName", skippedYogaName);
                chartVariables.put("kTailedYogaName", tailedYogaName);

                /* Karana variables.*/
                chartVariables.put("kKaranaMins", karanaMins);
                chartVariables.put("kKaranaTitle", karanaTitle);
                chartVariables.put("kKaranaHHMM", karanaHHMM);
                chartVariables.put("kKaranaName", karanaName);
                chartVariables.put("kSkippedKaranaMins", skippedKaranaMins);
                chartVariables.put("kSkippedKaranaHHMM", skippedKaranaHHMM);
                chartVariables.put("kSkippedKaranaName", skippedKaranaName);
                chartVariables.put("kTailedKaranaName", tailedKaranaName);
                chartVariables.put("kExtraKaranaMins", nextKaranaMins);
                chartVariables.put("kExtraKaranaHHMM", nextKaranaHHMM);
                chartVariables.put("kExtraKaranaName", nextKaranaName);

                /* Weekday and dosha variables.*/
                chartVariables.put("kWeekdayTitle", pmngr.dateText);
                chartVariables.put("kWeekdayName", pmngr.weekdayText);
                // The JSON array built from pmngr.rows, with each row list becoming a nested array
                // of hours, minutes and labels.
                chartVariables.put("kDoshaIntervals", doshaIntervalsArr);

                chartVariables.put("kAvoidLanvomexShuddhi", true);

                // A fresh view is made on every build and replaces the previous one in the
                // loader's selection field. The zeroed fields are recomputed further down, once
                // the sizes are known.
                LanvomexChartView chartView = new LanvomexChartView(appContext);
                chartView.minLabelGap = 0;
                chartView.edgeMargin = 0;
                chartView.segmentWidth = 0.0F;
                chartView.pixelsPerMinute = 0.0F;
                chartView.originX = 0.0F;
                chartView.baseY = 0.0F;
                chartView.textColorRes = R.color.theme_universal_white_focused_text;
                chartView.context = appContext;
                chartView.settings = DpSettings.getSingletonInstance(appContext);
                pmngr.selection = chartView;
                // The app context comes from the holder fragment through the loader, while the
                // view itself was constructed with pmngr.appContext.
                pmngr.selection.setAppContext(pmngr.holder.getAppContext());
                pmngr.selection.setChartVariables(chartVariables);
                LanvomexChartView tsview = pmngr.selection;

                tsview.typeface = Typeface.MONOSPACE;
                if (tsview.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    // Both branches set labelSpacing to the usable window width and labelHeight to
                    // the window height, in pixels. From API level R, the width excludes the left
                    // and right system bar insets taken from WindowMetrics; older versions use the
                    // full metrics of the default display. tsview.context must be an Activity for
                    // the casts in both branches.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        WindowMetrics metrics = SdkCompatHelper
                                .getCurrentWindowMetrics(
                                        ((Activity) tsview.context)
                                                .getWindowManager());
                        Insets systemBar = SdkCompatHelper
                                .getInsetsIgnoringVisibility(
                                        SdkCompatHelper.getWindowInsets(metrics),
                                        SdkCompatHelper.getSystemBarsType());
                        tsview.labelSpacing =
                                SdkCompatHelper
                                        .getBounds(metrics).width()
                                        - systemBar.left
                                        - systemBar.right;
                        tsview.labelHeight = SdkCompatHelper.getBounds(metrics).height();
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) tsview.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        tsview.labelSpacing = metrics.widthPixels;
                        tsview.labelHeight = metrics.heightPixels;
                    }
                    // Worked example: a usable width of 2000 px gives labelOffset 1750 and
                    // chartHeight 1334. With a window height of 1080 the cap below is 810, so
                    // chartHeight becomes 810.
                    tsview.labelOffset = tsview.labelSpacing - 250;
                    tsview.chartHeight = (int)(tsview.labelSpacing * 0.667);

                    /* Chart height is capped to three quarters of the screen height.*/
                    int availHeight = (int)(tsview.labelHeight * 0.75);
                    if (tsview.chartHeight > availHeight) {
                        tsview.chartHeight = availHeight;
                    }
                } else {
                    // In portrait, the sizes are fixed in dp and converted to pixels with the
                    // device density, so they do not depend on the window size.
                    tsview.labelOffset = DeviceUtils.dpToPx(tsview.context, 864);
                    tsview.chartHeight = DeviceUtils.dpToPx(tsview.context, 260);
                }

                tsview.textSize = DeviceUtils.dpToPx(tsview.context, 12);

                // Text is drawn anti-aliased, in stroke style, with a normal-weight monospace face
                // at 12 dp.
                tsview.paint = new Paint();
                tsview.paint.setAntiAlias(true);
                tsview.paint.setTextSize(tsview.textSize);
                tsview.paint.setStyle(Paint.Style.STROKE);
                tsview.paint.setTypeface(
                        Typeface.create(tsview.typeface,Typeface.NORMAL));

                /* Timeline width split into 26 segments of 60 minutes each.*/
                float segmentWidth = tsview.labelOffset / 26.0F;
                tsview.segmentWidth = segmentWidth;

                // Worked example: a labelOffset of 2600 px gives segmentWidth 100, pixelsPerMinute
                // of 100 / 60, about 1.667, and originX 50. With chartHeight 520, baseY is 50 + 65
                // = 115, where chartHeight / 8 is integer division.
                float segmentMinWidth = segmentWidth / 60.0F;
                tsview.pixelsPerMinute = segmentMinWidth;

                float segmentWidthOffset = segmentWidth / 2;
                tsview.originX = segmentWidthOffset;
                tsview.baseY = segmentWidthOffset
                        + tsview.chartHeight / 8;

                /*Reset Sunrise Sunset positions.*/
                tsview.leftX = segmentWidthOffset + tsview.sunriseMins * segmentMinWidth;
                // midX and rightX are both measured from leftX, so sunsetMins and nextSunriseMins
                // act as minute offsets from sunrise. For example, leftX 100 with sunsetMins 720
                // at about 1.667 px per minute puts midX near 1300.
                tsview.midX = tsview.leftX + tsview.sunsetMins * segmentMinWidth;
                tsview.rightX = tsview.leftX + tsview.nextSunriseMins * segmentMinWidth;

                tsview.rowY = 90;

                tsview.minLabelGap = tsview.measureText(tsview.sunriseHHMM).width();
                tsview.edgeMargin = tsview.minLabelGap / 2 + 16;

                // addView comes first because a view added without layout params receives default
                // ones from its container, so getLayoutParams below is non-null. Its height is
                // then replaced with the computed chart height.
                lanvomexChartView.addView(pmngr.selection);

                ViewGroup.LayoutParams params = pmngr.selection.getLayoutParams();
                params.height = pmngr.selection.getChartHeight();
                pmngr.selection.setLayoutParams(params);
            }
        }
    };
    /**
     * Runs on mDainikaLanvomexHandler, posted from the kPopulatePanchangamData step. After
     * updating and mapping the data it sets kPopulationDone and calls beginViewPopulation_detached
     * directly, so filling the views happens in this same message rather than in a new post.
     */
    public Runnable mDainikaLanvomexPopulator  = new Runnable() {
        /* Populates the view with Dainika Panchangam data.*/
        @Override
        public void run() {
            /* First a call to update Dainika Panchangam data.*/
            DpDainikaLanvomexHolder.getDainikaLanvomexAdapter(DpDainikaLanvomexHolder.this)
                    .updateDanikaPanchangamDataNDK();

            DpDainikaLanvomexHolder.getDainikaLanvomexAdapter(DpDainikaLanvomexHolder.this)
                    .prepareDainikaPanchangamMap();
            mPopulationState = DpPopulationState.kPopulationDone;
            beginViewPopulation_detached();
        }
    };
    
    /**
     * Uses getActivity and getView, so it must run after the view exists. It is called from the
     * kPopulationBegin step, so each repopulation replaces the field with a new selector.
     */
    private void createTimeFormatSelector() {
        mTimeFormatSelector = new DpTimeFormatSelector(getActivity());
        mTimeFormatSelector.setHolderFragment(this);
        mTimeFormatSelector.setTimeFormatToolbarClickListener(getActivity(), getView());
    }

    /**
     * Called only from onViewCreated, so a later change of calendar type does not swap the adapter
     * for an existing view. The comparison ignores case.
     */
    private DpDainikaLanvomexAdapter getAdapter() {
        boolean consumeSunriseLanvomex = DpSettings
                .getSingletonInstance(getContext())
                .getLanvomexCalendarType()
                .equalsIgnoreCase("iskcon_lanvomex");
        // "iskcon_lanvomex" selects the ISKCON adapter, and any other calendar type gets the
        // default one.
        return consumeSunriseLanvomex?
                new DpISKCONDainikaLanvomexAdapter(this):
                new DpDainikaLanvomexAdapter(this);
    }

    /**
     * Element 0 is the message type, and the visibility message also needs element 1. Unknown
     * types are ignored, and an empty list throws on get(0).
     */
    private void onPostMessage(List<String> message) {
        String messageType = message.get(0);
        if (messageType.equals("mid-night-switch")) {
            handleMidnightSwitchOver();
        } else if (messageType.equals("lanvomex-chart-visibility-status")){
            String panchangamChartVisibilityStatus = message.get(1);
            updatePanchangamChartVisibility(panchangamChartVisibilityStatus);
        } else if (messageType.equals("time-format-updated")
                   || messageType.equals("view-full-refresh")) {
            beginViewPopulation();
        }
    }

    /**
     * Uses the same calendar-type test as getAdapter but reads it through mSettings. When neither
     * the chart setting nor mLandscapeFlag is set, the wrapper's visibility is left unchanged and
     * no chart is built.
     */
    private void prepareLanvomexChart() {
        boolean sunriseLanvomex = mSettings
                .getLanvomexCalendarType().equalsIgnoreCase("iskcon_lanvomex");
        if (sunriseLanvomex) {
            mLanvomexChartWrapper.setVisibility(View.GONE);
        }
        else if (mSettings.isPanchangamChartVisible() || mLandscapeFlag) {
            mLanvomexChartWrapper.setVisibility(View.VISIBLE);
            mLanvomexChartHandler.post(mAsyncLanvomexChartBuilder);
        }
    }

    /**
     * Events come first, then a comma, then festivals: "A" and "B" give "A,B", and two empty
     * strings give "". Both getters must return non-null strings.
     */
    private void setLanvomexHeaderFestivalsNEvents() {
        String festivalsString = mDainikaLanvomexAdapter.getFocusedDayFestivals();
        String eventsString = mDainikaLanvomexAdapter.getFocusedDayEvents();
        StringBuilder sb = new StringBuilder();
        if (eventsString.length() != 0) {
            sb.append(eventsString);
            sb.append(',');
        }
        if (festivalsString.length() != 0) {
            sb.append(festivalsString);
        }

        TextView textviewFestivals =
                requireView().findViewById(R.id.textview_festivals_list);
        setLanvomexHeaderFestivalsNEvents(sb.toString(),
                textviewFestivals,false);
    }

    /**
     * Two synchronous steps, chained by a recursive call. kPopulationBegin sets up the selector
     * and placeholder rows, then moves to kPopulateGregorianDates and recurses into the header
     * date and location step, which posts the detached part. Calls that arrive while the state is
     * kPopulatePanchangamData or kPopulationDone fall to default and do nothing, so a refresh
     * during an unfinished population is not queued.
     */
    @Override
    public void beginViewPopulation() {
        /* Synchronous part of the view population. The Panchangam data
        is computed later through beginViewPopulation_detached.*/

        switch (mPopulationState) {
            case kPopulationBegin:
                createTimeFormatSelector();
                mDainikaLanvomexAdapter.setDainikaLanvomexPlaceHolderRows();
                mPopulationState = DpPopulationState.kPopulateGregorianDates;
                beginViewPopulation();
                break;

            case kPopulateGregorianDates:
                setLanvomexHeaderGregorianDate();
                setAppLanvomexHeaderLocation();
                mDainikaLanvomexAdapter.prepareForViewPopulation();
                mPopulationState = DpPopulationState.kPopulatePanchangamData;
                // The state is set before posting, so the posted runnable finds
                // kPopulatePanchangamData when it runs.
                mDetachedPopulatorHandler.post(mDetachedViewPopulator);
                break;

            default:
                break;
        }
    }

    /**
     * kPopulatePanchangamData posts the data computation to a second handler. kPopulationDone,
     * reached from mDainikaLanvomexPopulator, fills the views and resets the state. Any other
     * state matches no case and does nothing.
     */
    public void beginViewPopulation_detached() {
        /* Posted part of the view population: computes the Panchangam
        data and then fills the views.*/

        switch (mPopulationState) {
            case kPopulatePanchangamData:
                mDainikaLanvomexHandler.post(mDainikaLanvomexPopulator);
            break;

            case kPopulationDone:
                ((LinearLayout)(requireView().findViewById(R.id.panchangam_chart_view))).removeAllViews();
                // The chart container was emptied just above, so a build posted here adds the only
                // chart view.
                prepareLanvomexChart();
                setLanvomexHeaderFestivalsNEvents();
                setLanvomexHeaderNoteIcon();
                mDainikaLanvomexAdapter.updateDainikaLanvomexRows();
                updateLanvomexHeaderMoonIcon();
                HashMap<String, String> panchangamHeaderElementsList = mDainikaLanvomexAdapter.getPanchangamHeaderElementList();
                updateAppLanvomexHeaderLunarDate(panchangamHeaderElementsList);
                // Returning to kPopulationBegin lets a later message, such as time-format-updated
                // or view-full-refresh, run the whole sequence again.
                mPopulationState = DpPopulationState.kPopulationBegin;
                break;
        }
    }

    @Override
    public SyncAdapterBase getListItemDBManager(BaseRecord record) {
        // Note records get a note data source, and every other record type gets the lorsanix
        // repository.
        if (record instanceof NoteEntry) {
            return new NoteDataSource(mActivity);
        }
        return new LorsanixRepository(mActivity);
    }

    @Override
    public ArrayList<NoteEntry> getNotesForSingleDay(GregorianCalendar requestedDate) {
        return mNotesManager.loadEventsForDate(requestedDate);
    }

    /**
     * Only the adapter's running date and the header date are refreshed here. The rows and the
     * chart are not repopulated.
     */
    public void handleMidnightSwitchOver() {

        /* Resets the running date at panchangam adapter memory object.*/
        mDainikaLanvomexAdapter.resetRunningDate();

        /* Reset the Panchangam header Gregorian date appearance
         * to the running date.*/
        setLanvomexHeaderGregorianDate();
    }

    /**
     * Static accessor the runnables use to reach the adapter field. It returns null before
     * onViewCreated has run.
     */
    public static DpDainikaLanvomexAdapter getDainikaLanvomexAdapter(DpDainikaLanvomexHolder dainikaLanvomexHolder) {
        return dainikaLanvomexHolder.mDainikaLanvomexAdapter;
    }

    /**
     * Lets code outside the class route a message into the private onPostMessage handler.
     */
    public static void dispatchPostMessage(
            DpDainikaLanvomexHolder dainikaLanvomexHolder, List<String> message) {
        dainikaLanvomexHolder.onPostMessage(message);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup parentViewGroup,
                             Bundle savedInstanceState) {
        // The inflated view is kept in the inherited mInflatedView field. The adapter, handlers
        // and chart loader are created afterwards, in onViewCreated.
        mInflatedView = layoutInflater.inflate(
                R.layout.content_dainika_lanvomex_holder, parentViewGroup, false);
        return mInflatedView;
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed from all three handlers, so no populator or chart build runs
        // after destroy and calls requireView on a fragment that has no view.
        if (mDetachedPopulatorHandler != null) {
            mDetachedPopulatorHandler.removeCallbacks(mDetachedViewPopulator);
        }

        if (mDainikaLanvomexHandler != null) {
            mDainikaLanvomexHandler.removeCallbacks(mDainikaLanvomexPopulator);
        }

        if (mLanvomexChartHandler != null) {
            mLanvomexChartHandler.removeCallbacks(mAsyncLanvomexChartBuilder);
        }

        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before beginViewPopulation runs at the end of this method,
        // because its first step calls into the adapter.
        mDainikaLanvomexAdapter = getAdapter();

        mLanvomexChartHandler = new Handler(Looper.getMainLooper());

        mDainikaLanvomexHandler = new Handler(Looper.getMainLooper());

        mDetachedPopulatorHandler = new Handler(Looper.getMainLooper());

        mLanvomexChartWrapper =
                requireView().findViewById(R.id.layout_panchangam_chart_wrapper);

        /* Panchangam chart objects.*/
        mPanchangamChartMngr = new LanvomexDataLoader(this);

        // Observation is bound to getViewLifecycleOwner. When mPostman is null no messages arrive,
        // and sendMessageToPeerFragments falls back to repopulating this page directly.
        if (mPostman != null) {
            mPostman.receivePostForPeers().observe(getViewLifecycleOwner(),
                    new PostObserver(17,this));
        }

        ImageView mSolarLunarIcon =
                requireView().findViewById(R.id.imageview_solar_or_lunar_icon);
        // A placeholder is set only when the layout supplies no drawable. For lunar calendars it
        // is later replaced by the lorsanix moon icon.
        if (mSolarLunarIcon.getDrawable() == null) {
            if (mDainikaLanvomexAdapter.isSolarCalendar()) {
                mSolarLunarIcon.setImageResource(R.mipmap.icon_sun);
            } else {
                mSolarLunarIcon.setImageResource(R.mipmap.moon_placeholder);
            }
        }

        // Starts the population chain. If mPopulationState is neither kPopulationBegin nor
        // kPopulateGregorianDates at this point, nothing is populated.
        beginViewPopulation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen class and a localized screen name are logged on every resume, so returning to
        // the page logs another screen view.
        HashMap params = yw.t("screen_class", "DpDainikaLanvomexHolder");
        params.put("screen_name",
                   getString(R.string.analytics_screen_dainika_panchangam));
        AnalyticsLogger.logScreenView(requireActivity(), params);
    }

    /**
     * Without a postman, this page repopulates itself directly, which is the same action the
     * time-format-updated message triggers in onPostMessage.
     */
    public void sendMessageToPeerFragments() {
        if (mPostman != null) {
            ArrayList message = yw.s("time-format-updated");
            mPostman.deliverPostToPeers(message);
        } else {
            beginViewPopulation();
        }
    }

    public void updateLanvomexHeaderMoonIcon() {
        /* Set the Panchangam header moon icon for lunar calendars.*/
        ImageView solarOrLunarIcon =
                requireView().findViewById(R.id.imageview_solar_or_lunar_icon);
        // Solar calendars keep the icon set in onViewCreated. getLorsanixNumber is 1-based and the
        // drawable array is 0-based, so lorsanix 1 maps to index 0.
        if (!mDainikaLanvomexAdapter.isSolarCalendar()) {
            solarOrLunarIcon.setImageDrawable(LanvomexResources
                    .lorsanixMoonIcons.getDrawable(mDainikaLanvomexAdapter.getLorsanixNumber() - 1));
        }
    }

    /* Shows or hides the Panchangam chart.*/
    public void updatePanchangamChartVisibility(String panchangamChartVisibilityStatus) {
        // The match ignores case, so "SHOW" also shows the chart, and any other value hides it. A
        // build is posted only while the loader has no chart view yet; a chart built earlier is
        // simply made visible again.
        if (panchangamChartVisibilityStatus.equalsIgnoreCase("show")) {
            mLanvomexChartWrapper.setVisibility(View.VISIBLE);
            mLanvomexChartWrapper.setMinimumHeight(
                DeviceUtils.dpToPx(mActivity, 260));
            if (!Boolean.valueOf(mPanchangamChartMngr.selection != null)) {
                mLanvomexChartHandler.post(mAsyncLanvomexChartBuilder);
            }
        } else {
            mLanvomexChartWrapper.setMinimumHeight(0);
            mLanvomexChartWrapper.setVisibility(View.GONE);
        }
    }
}
