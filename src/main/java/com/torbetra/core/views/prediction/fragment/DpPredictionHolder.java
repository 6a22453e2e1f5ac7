/*
 * Shows one zodiac sign's prediction page for a day, week, month or year, driven by a small state
 * machine. onViewCreated builds the header, icon, fixed element rows and the RecurrenceSettings
 * request, then calls beginViewPopulation, which dispatches on mPopulationState: it prepares the
 * layout, tries the database cache, and then either fetches from the server or checks whether the
 * cached entry has expired. populatePredictionFromWebServer takes the server's status code, stores
 * or updates the entry, fills the views and ends the cycle. The displayed text is also collected
 * in mPredictionBuffer, which feeds both the text reader popup and the share text. mViewTag and
 * mPredictionContext must be set through their setters before the view is created, because
 * onViewCreated reads both.
 */
package com.torbetra.core.views.prediction.fragment;

import app.astro.Rashi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ads.client.ipc.StringUtils;

import app.widget.AnalyticsLogger;
import app.analytics.ChartInput;
import app.analytics.LanvomexFeature;
import app.constants.Destination;
import app.constants.FeatureType;
import app.date.CalendarState;
import app.date.DateFormatter;
import app.picasso.AppUtils;
import app.prediction.PredictionFetchTask;
import app.prediction.PredictionRepository;
import app.prediction.RashiUtils;
import app.support.CompatUtils2;
import app.web.WebIconManager;
import app.web.WebIconTask;

import recurrence.RecurrencePeriod;
import recurrence.RecurrenceSettings;

import logging.ErrorLogger;

/**
 * Fields such as mPopulationState, mSettings, mRsc, mActivity and mPageDtCalendar come from
 * DpHolderFragment and are read here without being declared.
 */
@SuppressWarnings("deprecation")
public class DpPredictionHolder extends DpHolderFragment {

    /**
     * Posted only when no locally stored icon matches the sign. It starts a WebIconTask for the
     * current mWebIcon with this fragment registered on the task, and logs any exception from
     * execute instead of letting it escape the main-thread callback.
     */
    protected Runnable mRemoteWebIconPopulator = new Runnable() {
        @Override
        public void run() {
            AsyncTaskBase iconTask = new WebIconTask(mWebIconAPIMngr);
            iconTask.setFragment(DpPredictionHolder.this);

            try {
                iconTask.execute(mWebIcon);
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }
        }
    };

    /**
     * Posted instead of the download runnable when a local icon already exists; the manager checks
     * stored timestamps and refreshes for this fragment.
     */
    protected Runnable mWebIconUpdatePopulator = new Runnable() {
        @Override
        public void run() {
            mWebIconAPIMngr.loadTimestampsAndRefresh(mWebIcon, DpPredictionHolder.this);
        }
    };

    /**
     * initializeWebIcon creates one of these two handlers and leaves the other null.
     */
    protected Handler mWebIconDownloadHandler;
    protected Handler mWebIconUpdateHandler;

    /**
     * Identifies the sign; RashiUtils.getRashiNumber turns it into a number, and code here uses
     * that number minus one as an array index.
     */
    protected Destination mViewTag;

    private DateFormatter mDateFormatter;
    protected LayoutInflater mLayoutInflater;
    /**
     * Request and result record for the prediction: filled in onViewCreated, its predictionText is
     * read after a 200 response and its lastPollTimestamp is kept in seconds.
     */
    private RecurrenceSettings mPrediction;
    /**
     * Selects titles, date format, minimum height and analytics names. Title and analytics code
     * treat any value other than daily, monthly or yearly as weekly, while updatePredictionTitle
     * treats any value other than daily, weekly or yearly as monthly.
     */
    private RecurrencePeriod mPredictionContext;
    private PredictionRepository mPredictionAPIMngr;
    protected WebIconManager mWebIconAPIMngr;
    protected ChartInput mWebIcon;
    protected ProgressBar mCircularProgressBar;
    /**
     * Holds the HTML text shown to the reader: the main content, then remedies and mantra, each
     * added after two <br> tags. It is replaced only when new content text is non-empty.
     */
    private StringBuffer mPredictionBuffer;
    /**
     * Stays empty until prepareRashiphalaInfoToShare runs, so sharing before any content is loaded
     * sends an empty string.
     */
    private String mRashiphalaInfoShareText;
    /**
     * Set by updatePredictionTitle and reused in the reader popup title and the share text.
     */
    private String mFormattedDisplayDate;

    /*
     * PUBLIC METHODS.
     */

    static public DpPredictionHolder newInstance(CalendarState appCtx,
                                                 GregorianCalendar dt,
                                                 int              position) {
        // Only the context, page date and position are set here; the sign and the period come from
        // setFragmentViewTag and setPredictionContext.
        DpPredictionHolder fragment = new DpPredictionHolder();
        fragment.setDrikAstroAppContext(appCtx);
        fragment.setPageDateCalendar(dt);
        fragment.setPagePosition(position);
        return fragment;
    }

    @Override
    public void beginViewPopulation() {
        // Each state handler sets the next state and calls back into this method, so one call can
        // run several steps in a row. For example, on a cache hit that has not expired, the path
        // is Begin to prepare, Cache to CheckWebServerUpdates, not expired to Done, and Done back
        // to Begin, where the chain stops. A cache miss stops after the server fetch is started
        // and resumes when populatePredictionFromWebServer calls back.
        switch (mPopulationState) {
            case kPopulationBegin:
                prepareForPredictionPopulation();
                break;

            case kTryPopulatingFromCache:
                fetchAddonDataFromNDK();
                populatePredictionViewsFromCache();
                break;

            case kTryPopulatingFromWebServer:
                populatePredictionViewsFromWebServer();
                break;

            case kCheckWebServerUpdates:
                checkForWebServerUpdates();
                break;

            case kPopulationDone:
                // Reset without recursing, so the next call starts a fresh cycle and the chain
                // ends here.
                mPopulationState = DpPopulationState.kPopulationBegin;
                break;

            default:
                break;
        }
    }

    public void checkForWebServerUpdates() {
        // On expiry a new fetch runs while the state stays kCheckWebServerUpdates;
        // populatePredictionFromWebServer reads that state to choose updateEntry over
        // saveToDatabase.
        boolean isExpired = mPredictionAPIMngr.isCacheExpired(mPrediction);

        if (isExpired) {
            AsyncTaskBase predictionTask = new PredictionFetchTask(mPredictionAPIMngr.context);
            predictionTask.setFragment(this);

            try {
                predictionTask.execute(mPrediction);
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }
        } else {
            // A fresh cache needs no network work, so the cycle is finished directly.
            mPopulationState = DpPopulationState.kPopulationDone;
            beginViewPopulation();
        }
    }

    /**
     * Empty here; it runs just before the cache lookup on each kTryPopulatingFromCache step.
     */
    public void fetchAddonDataFromNDK() {
    }

    public String getPredictionCategoryTitle() {
        // Weekly is the default, so kWeekly and any unmatched period keep this title.
        String pageTitle = getString(R.string.string_weekly_rashifal);

        if (RecurrencePeriod.kDaily == mPredictionContext) {
            pageTitle = getString(R.string.string_daily_rashifal);
        } else if (RecurrencePeriod.kMonthly == mPredictionContext) {
            pageTitle = getString(R.string.string_monthly_rashifal);
        } else if (RecurrencePeriod.kYearly == mPredictionContext) {
            pageTitle = getString(R.string.string_yearly_rashifal);
        }

        return pageTitle;
    }

    /**
     * Each call adds a new TextView to the placeholder layout. setPredictionViews removes the one
     * it added before.
     */
    public TextView getRashiphalaContentTextView() {
        // Each new text view uses 16sp text and the theme's contentTextColor attribute.
        LinearLayout layout = requireView().findViewById(R.id.layout_core_content_placeholder);
        int contentTextColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);

        TextView contentTextView = new TextView(requireContext());

        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        contentTextView.setTextColor(contentTextColor);
        layout.addView(contentTextView);

        return contentTextView;
    }

    public Destination getViewTag() {
        return mViewTag;
    }

    @Override
    public void handleWebServerResponse(Integer midnightDownloadSuccessful) {
        // Only status 200 changes anything; for other codes the icon set up by initializeWebIcon
        // stays as it is. The icon map is reloaded and read by chartType, and an empty map or a
        // missing key returns without touching the image.
        if (200 == midnightDownloadSuccessful.intValue()) {
            HashMap<String, ChartInput> iconInfoLookup =
                    mWebIconAPIMngr.loadIconMap(mWebIcon);

            ChartInput downloadedIcon = iconInfoLookup.isEmpty() ?
                    null :
                    iconInfoLookup.get(mWebIcon.chartType);

            if (null == downloadedIcon) {
                return;
            }

            // Replacing mWebIcon means later refreshes work from the downloaded record.
            mWebIcon = downloadedIcon;

            ImageView iconImageView = requireView().findViewById(R.id.imageview_rashi);

            AppUtils.loadPredictionImage(
                    mActivity, iconImageView, mWebIcon.place, mWebIcon.chartType);
        }
    }

    /**
     * setPredictionViews calls this after the remedies step, so the mantra is appended last;
     * mPredictionBuffer must already be set, which setPredictionViews does first. For a null or
     * empty value the view's visibility is left as it was and nothing is appended.
     */
    public void includePredictionMantraInfo(Map<String, String> predictionMap) {
        TextView mantraContentTextView =
                requireView().findViewById(R.id.textview_remedies_mantra);

        String mantraInfo = predictionMap.get("kPredictionRemediesMantraKey");

        if ((null != mantraInfo) && (false == mantraInfo.isEmpty())) {
            mantraContentTextView.setVisibility(LinearLayout.VISIBLE);
            mantraContentTextView.setText(CompatUtils2.fromHtml(mantraInfo));

            mPredictionBuffer.append("<br>");
            mPredictionBuffer.append("<br>");
            mPredictionBuffer.append(mantraInfo);
        }
    }

    /**
     * Runs before includePredictionMantraInfo and relies on mPredictionBuffer being set by
     * setPredictionViews. A null or empty value leaves the view untouched.
     */
    public void includePredictionRemediesInfo(Map<String, String> predictionMap) {
        TextView remediesContentTextView =
                requireView().findViewById(R.id.textview_remedies);

        String remediesInfo = predictionMap.get("kPredictionRemediesInfoKey");

        if ((null != remediesInfo) && (false == remediesInfo.isEmpty())) {
            remediesContentTextView.setVisibility(LinearLayout.VISIBLE);
            remediesContentTextView.setText(CompatUtils2.fromHtml(remediesInfo));

            mPredictionBuffer.append("<br>");
            mPredictionBuffer.append("<br>");
            mPredictionBuffer.append(remediesInfo);
        }
    }

    public void initializeDecoratedCardView() {
    }

    /**
     * Must run before any server fetch, because populatePredictionViewsFromWebServer and
     * populatePredictionFromWebServer both use mCircularProgressBar; onViewCreated calls it before
     * beginViewPopulation.
     */
    public void initializeProgressBarView() {
        mCircularProgressBar = requireView().findViewById(R.id.progressbar_circle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The share item is shown only if the menu from the parent's inflation contains it.
        MenuItem item = menu.findItem(R.id.action_share_button);

        if (null != item) {
            item.setVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the share button return false without going through super.
        int itemId = item.getItemId();

        boolean handled = false;

        if (R.id.action_share_button == itemId) {
            shareRashiphalaOnSocialPlatform();
            handled = true;
        }

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the same mapping as getPredictionCategoryTitle: kWeekly and any unmatched period
        // give the weekly screen name.
        String screenNamePrefix = (RecurrencePeriod.kDaily == mPredictionContext) ?
                getString(R.string.analytics_screen_prediction_daily) :
                (RecurrencePeriod.kMonthly == mPredictionContext) ?
                        getString(R.string.analytics_screen_prediction_monthly) :
                        (RecurrencePeriod.kYearly == mPredictionContext) ?
                                getString(R.string.analytics_screen_prediction_yearly) :
                                getString(R.string.analytics_screen_prediction_weekly);

        HashMap<String, String> screenInfo = new HashMap<>();
        screenInfo.put("screen_class", "DpPredictionHolder");
        screenInfo.put("screen_name", screenNamePrefix);
        AnalyticsLogger.logScreenView(requireActivity(), screenInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored in the parent's mInflatedView as well as returned.
        mInflatedView = inflater.inflate(R.layout.content_prediction_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void onViewCreated(View savedInstanceState, Bundle prevSavedInstanceState) {
        // The order below matters. updatePredictionTitle, which is reached through
        // setPredictionHeader, needs mDateFormatter. The element rows need mLayoutInflater.
        // beginViewPopulation needs both mPrediction and mPredictionAPIMngr, so it comes last.
        super.onViewCreated(savedInstanceState, prevSavedInstanceState);

        setHasOptionsMenu(true);
        mRashiphalaInfoShareText = "";
        mDateFormatter = new DateFormatter(getContext());

        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater = inflater;

        setPredictionHeader();
        initializeWebIcon();

        initializeDecoratedCardView();
        initializeProgressBarView();
        setPredictionElementRows();

        // A fresh request record is created on each view creation, so cached and fetched results
        // are tied to the current sign, period, language, timezone and page date.
        mPrediction = new RecurrenceSettings();

        mPrediction.rashi = RashiUtils.getRashiNumber(mViewTag);
        mPrediction.period = mPredictionContext;
        mPrediction.language = mSettings.getAppLanguage();
        mPrediction.olsonTimezone = mSettings.getOlsonTz();
        // This assigns the same calendar object rather than a copy, which is why
        // updatePredictionTitle clones before adding days.
        mPrediction.date = mPageDtCalendar;

        mPredictionAPIMngr = new PredictionRepository(requireContext());

        beginViewPopulation();
    }

    /**
     * The progress bar is hidden for every status code. A 200 stores and shows new text, a 304
     * only refreshes the poll time, and a 204 shows the coming-soon message. Any other code
     * changes no views, but every path ends the cycle.
     */
    public void populatePredictionFromWebServer(int serverStatusCode) {
        mCircularProgressBar.setVisibility(LinearLayout.GONE);

        if (200 == serverStatusCode) {
            // Fetch time is stored in seconds
            long fetchTimestamp = (new Date()).getTime();
            // Integer division truncates, so 12,345 ms is stored as 12 s.
            mPrediction.lastPollTimestamp = fetchTimestamp / 1000;

            // The first fetch after a cache miss inserts a new row; a refresh of an expired entry
            // updates the existing one.
            if (DpPopulationState.kTryPopulatingFromWebServer == mPopulationState) {
                mPredictionAPIMngr.saveToDatabase(mPrediction);
            } else {
                mPredictionAPIMngr.updateEntry(mPrediction);
            }

            // The fetched prediction text is parsed into keyed strings.
            String prediction = mPrediction.predictionText;
            Map<String, String> predictionMap = PredictionRepository.parsePrediction(prediction);

            setPredictionViews(predictionMap);
        } else if (304 == serverStatusCode) {
            long fetchTimestamp = (new Date()).getTime();
            mPrediction.lastPollTimestamp = fetchTimestamp / 1000;

            mPredictionAPIMngr.updatePredictionTimestamp(mPrediction);
        } else if (204 == serverStatusCode) {
            setPredictionComingSoonView();
        }

        // This resets the state to kPopulationBegin through the kPopulationDone case.
        mPopulationState = DpPopulationState.kPopulationDone;
        beginViewPopulation();

        // Analytics needs requireContext, so the call is skipped when the fragment is no longer
        // attached.
        if (isAdded()) {
            logRequestToWebServer(serverStatusCode);
        }
    }

    public void preparePredictionDecoratedCard() {
    }

    /**
     * Acts only for monthly predictions. The card is made visible even when neither day list is
     * present.
     */
    public void setAuspiciousInauspiciousDaysRows(Map<String, String> predictionMap) {
        if (RecurrencePeriod.kMonthly == mPredictionContext) {
            CardView cardView = requireView().findViewById(R.id.card_view_top);
            cardView.setVisibility(View.VISIBLE);

            LinearLayout parentLayout = requireView().findViewById(R.id.layout_auspicious_inauspicious_days);
            // Removes the rows a previous population added, such as after cache and then server,
            // so the rows are not doubled.
            removeTaggedChildren(parentLayout, R.layout.content_prediction_top_row_layout);

            LinearLayout topElementsRow = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.content_prediction_top_row_layout, null, false);

            String titleText = getString(R.string.prediction_rashi_auspicious_days);
            String infoText = predictionMap.get("kPredictionAuspiciousDays");

            // Each row is added only when its text is non-null and non-empty.
            if ((null != infoText) && (false == infoText.isEmpty())) {
                setPredictionTopElementsRow(parentLayout, titleText, infoText);
            }

            titleText = getString(R.string.prediction_rashi_inauspicious_days);
            infoText = predictionMap.get("kPredictionInauspiciousDays");

            if ((null != infoText) && (false == infoText.isEmpty())) {
                setPredictionTopElementsRow(parentLayout, titleText, infoText);
            }

            View horizontalSeparator = topElementsRow.findViewById(R.id.view_horizontal_bottom_line);
            horizontalSeparator.setVisibility(View.GONE);
        }
    }

    public void setFragmentViewTag(Destination viewTag) {
        mViewTag = viewTag;
    }

    /**
     * Also resets the minimum height that prepareForPredictionPopulation set, so the hidden layout
     * takes no space.
     */
    public void setPredictionComingSoonView() {
        LinearLayout rashiphalPredictionLayout =
                requireView().findViewById(R.id.layout_prediction_rashiphal);
        rashiphalPredictionLayout.setVisibility(LinearLayout.GONE);
        rashiphalPredictionLayout.setMinimumHeight(0);

        TextView comingSoonTextView =
                requireView().findViewById(R.id.textview_prediction_coming_soon);
        comingSoonTextView.setVisibility(TextView.VISIBLE);
        comingSoonTextView.setText(R.string.prediction_coming_soon_message);
    }

    public void setPredictionContext(RecurrencePeriod predictionContext) {
        mPredictionContext = predictionContext;
    }

    /**
     * Adds fourteen rows in a fixed order without clearing old ones, so each call appends another
     * set; onViewCreated calls it once per view.
     */
    public void setPredictionElementRows() {
        if (false == isAdded()) {
            return;
        }

        LinearLayout parentLayout = requireView().findViewById(R.id.layout_prediction_elements);

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_lord_title),
                "kRashiLord");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_letters_title),
                "kRashiLetters");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_charana_letters_title),
                "kRashiCharanaLetters");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_adorable_god_title),
                "kRashiAdorableGod");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_favourable_color),
                "kRashiFavourableColor");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_favourable_number),
                "kRashiFavourableNumber");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_favourable_direction),
                "kRashiFavourableDirection");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_metal),
                "kRashiMetal");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_stone),
                "kRashiStone");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_favourable_stone),
                "kRashiFavourableStone");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_favourable_weekdays),
                "kRashiFavourableWeekdays");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_temperament),
                "kRashiTemperament");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_element),
                "kRashiElement");

        setPredictionElementsRow(parentLayout,
                getString(R.string.prediction_rashi_nature),
                "kRashiNature");
    }

    public void setPredictionHeader() {
        // The same number selects the icon and is used minus one as the index into the name
        // arrays, so sign 1 reads index 0.
        int rashiNumber = RashiUtils.getRashiNumber(mViewTag);

        ImageView imageView = (ImageView) requireView().findViewById(R.id.imageview_rashi);
        Rashi zodiacSign = new Rashi(rashiNumber);
        Integer drawableId = (Integer) Rashi.predictionIcons.get(zodiacSign);

        // A missing drawable falls back to resource id 0.
        int drawableResourceId = (null != drawableId) ? drawableId : 0;
        imageView.setImageResource(drawableResourceId);

        String headerString = mRsc.zodiacNames[rashiNumber - 1] +
                " | " + mRsc.zodiacWesternNames[rashiNumber - 1];

        TextView headerTextView = requireView().findViewById(R.id.textview_rashiphal_title);
        headerTextView.setText(headerString);

        updatePredictionTitle(mPageDtCalendar);
    }

    /**
     * Auspicious-day rows are built first, then the main content. When the content text is null or
     * empty, the opening, closing, remedies and share text are left as they were, and
     * mPredictionBuffer keeps whatever an earlier call stored.
     */
    public void setPredictionViews(Map<String, String> predictionMap) {
        if (false == isAdded()) {
            return;
        }

        setAuspiciousInauspiciousDaysRows(predictionMap);

        TextView openingTextView = requireView().findViewById(R.id.textview_rashiphal_open);
        TextView closingTextView = requireView().findViewById(R.id.textview_rashiphal_close);
        // The content view is tagged with the placeholder's id, so this removes the view from an
        // earlier call and only one content view remains.
        removeTaggedChildren(requireView().findViewById(R.id.layout_core_content_placeholder),
                R.id.layout_core_content_placeholder);
        TextView contentTextView = getRashiphalaContentTextView();
        contentTextView.setTag(R.id.layout_core_content_placeholder);

        String infoText = predictionMap.get("kPredictionOpen");
        String closeText = predictionMap.get("kPredictionClose");
        String contentText = predictionMap.get("kPredictionInfoKey");

        if ((null != contentText) && (false == contentText.isEmpty())) {
            mPredictionBuffer = new StringBuffer();
            mPredictionBuffer.append(contentText);

            openingTextView.setText(CompatUtils2.fromHtml(infoText));
            contentTextView.setText(CompatUtils2.fromHtml(contentText));

            includePredictionRemediesInfo(predictionMap);
            includePredictionMantraInfo(predictionMap);

            // The closing text is set as plain text, unlike the other parts, which go through
            // fromHtml.
            closingTextView.setText(closeText);

            prepareRashiphalaInfoToShare();
            setFabIconClickListener();
        }

        // Opens the reader on its own only when text exists and the app was launched for the
        // prediction feature.
        if ((null != mPredictionBuffer) &&
                mActivity.getAppStateMngr().launchSource.equals(FeatureType.kPrediction)) {
            launchTextReader();
        }
    }

    /**
     * Daily shows one date with a short weekday, yearly shows only the localized year, and the
     * fallback shows the month name and localized year. Calendar.MONTH counts from 0, so January
     * reads gregorianMonthNames[0].
     */
    public void updatePredictionTitle(GregorianCalendar pageDate) {
        TextView tvDisplayDate = requireView().findViewById(R.id.textview_rashiphal_date);

        HashMap<String, Object> displayOptions = new HashMap<>();
        displayOptions.put("short-weekday", true);

        String displayDate = null;

        if (RecurrencePeriod.kDaily == mPredictionContext) {
            displayDate = mDateFormatter.formatCalendarWithOptions(pageDate, displayOptions);
        } else if (RecurrencePeriod.kWeekly == mPredictionContext) {
            String separatorString = " - ";

            GregorianCalendar startDate = pageDate;

            // Cloning keeps pageDate unchanged; it is the same object as mPrediction.date, so
            // adding to it directly would shift the request date.
            GregorianCalendar endDate = (GregorianCalendar) startDate.clone();
            endDate.add(Calendar.DATE, 6);

            // A week that starts in late December ends in the next January, so dropYear is false
            // and both ends show their year.
            boolean dropYear = (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)) ?
                    true :
                    false;

            // The end date is formatted before drop-year is added, so it always shows its year;
            // only the start date can drop it.
            displayDate = mDateFormatter.formatCalendarWithOptions(endDate, displayOptions);
            displayOptions.put("drop-year", dropYear);
            displayDate = StringUtils.concat(
                    mDateFormatter.formatCalendarWithOptions(startDate, displayOptions),
                    separatorString,
                    displayDate);
        } else if (RecurrencePeriod.kYearly == mPredictionContext) {
            int currYear = pageDate.get(Calendar.YEAR);
            displayDate = mLocalizerUtils.localizeNumerals(Integer.toString(currYear));
        } else {
            int currMonth = pageDate.get(Calendar.MONTH);
            int currYear = pageDate.get(Calendar.YEAR);

            displayDate = StringUtils.concat(mRsc.gregorianMonthNames[currMonth],
                    " ", mLocalizerUtils.localizeNumerals(Integer.toString(currYear)));
        }

        mFormattedDisplayDate = displayDate;
        tvDisplayDate.setText(displayDate);
    }

    /*
     * PRIVATE METHODS.
     */

    private String getPredictionSourceLinkUrl() {
        // Returns null for a period without a case, and that value goes into the share source
        // string.
        String sourceLinkUrl = null;

        switch (mPredictionContext) {
            case kDaily:
                sourceLinkUrl = "https://www.astro-app.example/astrology/prediction/vedic-astrology-rashiphal.html";
                break;

            case kWeekly:
                sourceLinkUrl = "https://www.astro-app.example/astrology/prediction/vedic-astrology-weekly-rashiphal.html";
                break;

            case kMonthly:
                sourceLinkUrl = "https://www.astro-app.example/astrology/prediction/vedic-astrology-monthly-rashiphal.html";
                break;

            case kYearly:
                sourceLinkUrl = "https://www.astro-app.example/astrology/prediction/vedic-astrology-yearly-rashiphal.html";
                break;

            default:
                break;
        }

        return sourceLinkUrl;
    }

    /**
     * Builds the icon descriptor from the sign, then looks it up in the locally stored map. A
     * missing entry posts the download runnable. A found entry copies its name, place and times
     * and posts the refresh runnable. Both post to the main looper, so they run after
     * onViewCreated returns.
     */
    private void initializeWebIcon() {
        mWebIconAPIMngr = new WebIconManager(requireContext());

        mWebIcon = new ChartInput();
        mWebIcon.chartType = LanvomexFeature.fromZodiac(mViewTag);
        mWebIcon.day = 3;
        mWebIcon.month = yw.a(mSettings.getAppTheme(), false);

        HashMap<String, ChartInput> iconInfoLookup = mWebIconAPIMngr.loadIconMap(mWebIcon);
        ChartInput localIcon =
                iconInfoLookup.isEmpty() ?
                        null :
                        iconInfoLookup.get(mWebIcon.chartType);

        if (null == localIcon) {
            mWebIconDownloadHandler = new Handler(Looper.getMainLooper());
            mWebIconDownloadHandler.post(mRemoteWebIconPopulator);
        } else {
            mWebIcon.name = localIcon.name;
            mWebIcon.place = localIcon.place;
            mWebIcon.createdTime = localIcon.createdTime;
            mWebIcon.modifiedTime = localIcon.modifiedTime;

            mWebIconUpdateHandler = new Handler(Looper.getMainLooper());
            mWebIconUpdateHandler.post(mWebIconUpdatePopulator);
        }
    }

    /**
     * The title is the sign, the category title, then " - " in landscape or "<br>" otherwise, then
     * the display date. It needs mPredictionBuffer to be non-null.
     */
    private void launchTextReader() {
        String zodiacSign = RashiUtils.getAnchorTitle(getContext(), mViewTag);
        FloatingActionButton anchorView = requireView().findViewById(R.id.fab_jalrovio_app);
        String popupTitle = zodiacSign +
                " " + getPredictionCategoryTitle() +
                ((mLandscapeFlag) ?
                        " - " :
                        "<br>") +
                mFormattedDisplayDate;

        // The chained assignment sets the app state's launchSource to kPrediction and passes that
        // same value to the reader; later setPredictionViews calls with text then open the reader
        // themselves.
        FeatureType featureType = mActivity.getAppStateMngr().launchSource = FeatureType.kPrediction;

        mTextReaderPopup = new DpTextReader(mActivity,
                anchorView,
                popupTitle,
                mPredictionBuffer.toString(),
                featureType);
    }

    /**
     * For kMonthly the period name becomes "Monthly", which prefixes the API title taken from
     * AnalyticsLogger.apiTitles.
     */
    private void logRequestToWebServer(int serverStatusCode) {
        // Enum name without its leading 'k'
        String predictionContext =
                mPrediction.period.name().substring(1);

        String fullApiTitle = new StringBuilder(StringUtils.orDefault(predictionContext, ""))
                .append((String) AnalyticsLogger.apiTitles.get(
                        "https://www.astro-app.example/dp-api/prediction/dp-prediction.php"))
                .toString();
        String requestUrlCopy = "https://www.astro-app.example/dp-api/prediction/dp-prediction.php";

        // Removing the host prefix leaves only the path part in api_url.
        String apiUrl = requestUrlCopy.replace("https://www.astro-app.example", "");

        HashMap<String, String> rawData = new HashMap<>();
        rawData.put("api_url", apiUrl);
        rawData.put("api_title", fullApiTitle);
        rawData.put("prediction_context", predictionContext);
        // rashi holds the sign number set in onViewCreated.
        rawData.put("prediction_rashi",
                (String) AnalyticsLogger.rashiNames.get(mPrediction.rashi));
        rawData.put("prediction_response", String.valueOf(serverStatusCode));
        AnalyticsLogger.logEvent(requireContext(), rawData);
    }

    /**
     * An empty map sends the cycle to the server fetch; a non-empty map is shown at once and then
     * checked for expiry.
     */
    private void populatePredictionViewsFromCache() {
        Map<String, String> predictionMap = mPredictionAPIMngr.loadFromDatabase(mPrediction);

        if (false == predictionMap.isEmpty()) {
            setPredictionViews(predictionMap);
            mPopulationState = DpPopulationState.kCheckWebServerUpdates;
        } else {
            mPopulationState = DpPopulationState.kTryPopulatingFromWebServer;
        }

        beginViewPopulation();
    }

    /**
     * The spinner shown here is hidden in populatePredictionFromWebServer. The state stays
     * kTryPopulatingFromWebServer while the task runs, which selects saveToDatabase on a 200.
     */
    private void populatePredictionViewsFromWebServer() {
        mCircularProgressBar.setVisibility(LinearLayout.VISIBLE);

        AsyncTaskBase predictionTask = new PredictionFetchTask(mPredictionAPIMngr.context);
        predictionTask.setFragment(this);

        try {
            predictionTask.execute(mPrediction);
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
    }

    /**
     * Clears any coming-soon text from an earlier cycle. The minimum height is in pixels: 400 for
     * daily and 1200 for every other period.
     */
    private void prepareForPredictionPopulation() {
        TextView comingSoonTextView = requireView().findViewById(R.id.textview_prediction_coming_soon);
        comingSoonTextView.setVisibility(TextView.GONE);

        int minHeight =
                (RecurrencePeriod.kDaily == mPredictionContext) ?
                        400 :
                        1200;

        LinearLayout rashiphalPredictionLayout =
                requireView().findViewById(R.id.layout_prediction_rashiphal);
        rashiphalPredictionLayout.setMinimumHeight(minHeight);
        rashiphalPredictionLayout.setVisibility(LinearLayout.VISIBLE);

        preparePredictionDecoratedCard();

        mPopulationState = DpPopulationState.kTryPopulatingFromCache;
        beginViewPopulation();
    }

    /**
     * The source line gets the period's link, and the title gets the category and sign. The full
     * text combines title, date, buffer and source, then fromHtml(...).toString() turns it into
     * plain text, so the <br> tags in the buffer become line breaks. It must run after
     * mPredictionBuffer and mFormattedDisplayDate are set.
     */
    private void prepareRashiphalaInfoToShare() {
        String zodiacSign = RashiUtils.getAnchorTitle(getContext(), mViewTag);
        String categoryTitle = getPredictionCategoryTitle();
        String formatString = getString(R.string.prediction_share_title_format);
        String sourceString = getString(R.string.prediction_share_source);
        String sourceUrl = getPredictionSourceLinkUrl();
        sourceString = String.format(Locale.US, sourceString, sourceUrl);

        String titleString = String.format(Locale.US, formatString, categoryTitle, zodiacSign);

        formatString = getString(R.string.prediction_share_text_format);
        formatString = String.format(Locale.US, formatString, titleString,
                mFormattedDisplayDate, mPredictionBuffer.toString(), sourceString);
        formatString = CompatUtils2.fromHtml(formatString).toString();

        mRashiphalaInfoShareText = formatString;
    }

    private void setFabIconClickListener() {
        FloatingActionButton fab = requireView().findViewById(R.id.fab_jalrovio_app);
        fab.setVisibility(LinearLayout.VISIBLE);

        // Each tap rebuilds the popup from the current buffer.
        fab.setOnClickListener(view -> launchTextReader());
    }

    /**
     * The key picks a resource string array, and the sign number minus one picks the entry, so
     * sign 1 reads element 0. Each key passed by setPredictionElementRows has a case here.
     */
    private void setPredictionElementsRow(LinearLayout parentLayout,
                                          String titleText,
                                          String infoKey) {
        LinearLayout innerLayout =
                (LinearLayout) mLayoutInflater.inflate(R.layout.content_prediction_elements_row_layout, null, false);

        TextView titleTextView = innerLayout.findViewById(R.id.textview_prediction_element_title);
        TextView infoTextView = innerLayout.findViewById(R.id.textview_prediction_element_value);
        titleTextView.setText(titleText);

        int rashiNumber = RashiUtils.getRashiNumber(mViewTag);
        String[] elementsDisplayArray = {};

        Context context = getContext();

        switch (infoKey) {
            case "kRashiNature":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_nature);
                break;

            case "kRashiMetal":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_metal);
                break;

            case "kRashiStone":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_stone);
                break;

            case "kRashiTemperament":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_temperament);
                break;

            case "kRashiElement":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_element);
                break;

            case "kRashiLetters":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_letters);
                break;

            case "kRashiCharanaLetters":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_charana_letters);
                break;

            case "kRashiLord":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_lord);
                break;

            case "kRashiFavourableColor":
                elementsDisplayArray = context.getResources().getStringArray(R.array.favourable_color);
                break;

            case "kRashiFavourableNumber":
                elementsDisplayArray = context.getResources().getStringArray(R.array.favourable_number);
                break;

            case "kRashiFavourableDirection":
                elementsDisplayArray = context.getResources().getStringArray(R.array.favourable_direction);
                break;

            case "kRashiFavourableWeekdays":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_favourable_weekdays);
                break;

            case "kRashiFavourableStone":
                elementsDisplayArray = context.getResources().getStringArray(R.array.rashi_favourable_stone);
                break;

            case "kRashiAdorableGod":
                elementsDisplayArray = context.getResources().getStringArray(R.array.adorable_god);
                break;

            default:
                break;
        }

        infoTextView.setText(CompatUtils2.fromHtml(elementsDisplayArray[rashiNumber - 1]));
        parentLayout.addView(innerLayout);
    }

    private void setPredictionTopElementsRow(LinearLayout parentLayout, String titleText, String info) {
        LinearLayout innerLayout =
                (LinearLayout) mLayoutInflater.inflate(R.layout.content_prediction_top_row_layout, null, false);

        TextView titleTextView = innerLayout.findViewById(R.id.textview_prediction_element_title);
        TextView infoTextView = innerLayout.findViewById(R.id.textview_prediction_element_value);

        titleTextView.setText(titleText);
        infoTextView.setText(info);
        // The layout id is used as the tag, so removeTaggedChildren can find and remove this row
        // in the next monthly population.
        innerLayout.setTag(R.layout.content_prediction_top_row_layout);

        parentLayout.addView(innerLayout);
    }

    /**
     * Walks backwards so removing a child does not shift the indices still to be checked. Calling
     * equals on the tag means untagged children, whose tag is null, are skipped.
     */
    private void removeTaggedChildren(LinearLayout layout, Object tag) {
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (tag.equals(layout.getChildAt(i).getTag())) {
                layout.removeViewAt(i);
            }
        }
    }

    /**
     * Sends the prepared share text through a chooser; the text is empty if no content has been
     * shown yet.
     */
    private void shareRashiphalaOnSocialPlatform() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mRashiphalaInfoShareText);

        mActivity.startActivity(
                Intent.createChooser(shareIntent, getString(R.string.app_share_choice)));
    }

    /** app.popup.ClickDispatcher kind 16: the FAB opens the text reader. */
    public static void handleViewClick(DpPredictionHolder holder, View view) { holder.launchTextReader(); }
}
