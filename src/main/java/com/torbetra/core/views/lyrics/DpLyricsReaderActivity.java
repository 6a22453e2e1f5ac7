/*
 * Shows one lyrics text in an activity, drawing it from a local Room cache when possible and from
 * the web server otherwise. Population runs as a small state machine. beginViewPopulation
 * dispatches on mPopulationState, and each step sets the next state and calls it again. The order
 * is begin, then cache, then either a server fetch or a freshness check, then done, which resets
 * to begin. Server fetches run in LyricsLoadTask, and populateLyricsFromWebServer accepts a
 * response status for such a request, updates cache and views, and closes the cycle. The shared
 * LyricsRequest in mLyricsMeta carries category, sub-category, id, language and timestamps through
 * every step.
 */
package com.torbetra.core.views.lyrics;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.app_introduction.SdkCompatHelper;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import color.ColorResolver;

import app.constants.Destination;
import app.constants.FeatureType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import device.DeviceUtils;

import insets.InsetTypes;

import app.lyrics.LyricsLoadTask;
import app.lyrics.LyricsManager;

import app.lyrics.db.StackFrameBuilder;
import app.lyrics.db.LyricsEntity;

import app.lyrics.model.LyricsRequest;

import app.support.CompatUtils;
import app.support.CompatUtils2;

import app.widget.AnalyticsLogger;

import app.ui.common.ItemState;

import errors.ErrorReporter;



import dialogs.DialogUtils;
import androidx.room.util.CursorUtil;
import logging.ErrorLogger;

import shared.PersonDao;

/**
 * onCreate must run before anything else here, because it creates mLyricsMeta and mLyricsAPIMngr,
 * which every population step reads.
 */
public class DpLyricsReaderActivity extends DpActivity {
    /**
     * Supplies the cache DAO, app context, task host activity and response-map builder used by the
     * population steps; it is created in onCreate.
     */
    private LyricsManager mLyricsAPIMngr;
    /**
     * Current step of the population cycle; populateLyricsFromWebServer also reads it to choose
     * between inserting a new cache row and rewriting an existing one.
     */
    protected DpPopulationState mPopulationState;
    /**
     * Action bar title from the intent extras, reused as the heading for deity-name lists and as
     * the reader popup title; null when no extras arrive.
     */
    private String mAnchorString;
    /**
     * Destination from the intent, kUndefined without extras; it decides which languages the popup
     * offers and whether the title view is shown.
     */
    private Destination mCurrentViewTag;
    /**
     * Request key and payload shared by all steps. Category, sub-category, id and language select
     * the row, while the text and the two timestamps are filled from cache or server.
     */
    private LyricsRequest mLyricsMeta;
    /**
     * Held so onDestroy can dismiss it; the reference is replaced each time the reader button is
     * tapped.
     */
    private DpTextReader mTextReaderPopup;

    /**
     * Each handler advances the state and calls back in, so one call can run several steps
     * synchronously until a server task starts or the done state is reached. A call made while a
     * server task is pending runs that pending state's step again.
     */
    private void beginViewPopulation() {
        switch (mPopulationState) {
            case kPopulationBegin:
                /**
                 * Begin view population.
                 */
                prepareForLyricsPopulation();
                break;
            case kTryPopulatingFromCache:
                /**
                 * Try to populate views from data in cache.
                 * 1. If data found in cache, populate views.
                 * 2. Else, call web server.
                 */
                populateLyricsViewsFromCache();
                break;
            case kTryPopulatingFromWebServer:
                /**
                 * Try to populate views by calling the web server.
                 */
                populateLyricsViewsFromWebServer();
                break;
            case kCheckWebServerUpdates:
                /**
                 * Check if population needs refreshing with fresher data from the
                 * server.
                 */
                checkForWebServerUpdates();
                break;
            // Reaching done does no work of its own; it only rearms the cycle so the next call,
            // such as one from selectLanguage, starts again at the cache.
            case kPopulationDone:
                /**
                 * View population has finished, reset to beginning state.
                 */
                mPopulationState = DpPopulationState.kPopulationBegin;
        }
    }

    /**
     * Landscape hides the system UI and sets the toolbar to 100 pixels high, while portrait
     * restores the bars and uses 160; onCreate repeats the landscape branch for the starting
     * orientation.
     */
    private void handleOrientationChange(int orientation) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                toolbar.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            DeviceUtils.enterFullScreen(this);
            params.height = 100;
        } else {
            // API 30 and up show the bars through a WindowInsetsController, which may be null;
            // older releases clear the fullscreen window flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller =
                        SdkCompatHelper.getWindowInsetsController(
                                getWindow().getDecorView());
                if (null != controller) {
                    SdkCompatHelper.show(controller,
                            InsetTypes.barTypes());
                }
            } else {
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            params.height = 160;
        }

        toolbar.setLayoutParams(params);
    }

    /**
     * Maps the tapped item to an ISO 639-1 code. Items not listed leave the code empty, and the
     * click is then reported as unhandled by returning false.
     */
    public boolean selectLanguage(MenuItem item) {
        String lang = "";
        int menuItem = item.getItemId();
        if (R.id.action_language_english == menuItem) {
            lang = "en";
        } else if (R.id.action_language_hindi == menuItem) {
            lang = "hi";
        } else if (R.id.action_language_gujarati == menuItem) {
            lang = "gu";
        } else if (R.id.action_language_marathi == menuItem) {
            lang = "mr";
        } else if (R.id.action_language_tamil == menuItem) {
            lang = "ta";
        } else if (R.id.action_language_malayalam == menuItem) {
            lang = "ml";
        } else if (R.id.action_language_telugu == menuItem) {
            lang = "te";
        } else if (R.id.action_language_kannada == menuItem) {
            lang = "kn";
        } else if (R.id.action_language_bengali == menuItem) {
            lang = "bn";
        } else if (R.id.action_language_oriya == menuItem) {
            lang = "or";
        }

        /** If we are setting the same language again, we don't do anything. */
        if (!lang.equals("") && !lang.equalsIgnoreCase(mLyricsMeta.language)) {
            mLyricsMeta.language = lang;
            // The held timestamp is the old language's text; without this reset the server answers
            // 304 for the new language and its text is never fetched.
            mLyricsMeta.lyricsTimestamp = 0L;
            // Restarting reads the cache first for the new language, and a cache hit puts that
            // row's timestamp back over the zero, so only misses or stale rows reach the server.
            beginViewPopulation();
            return true;
        }

        return false;
    }

    /**
     * Builds the popup anchored at the language menu item and styled through the theme's
     * popupMenuStyle attribute. Removing an id that is absent from the menu does nothing, so the
     * repeated removals are harmless.
     */
    @SuppressWarnings("SameReturnValue")
    public boolean showLanguageShortcutsMenu(MenuItem item) {
        // Trigger the language selection popup window.
        final View menuItemView = findViewById(R.id.language_option_menu);
        PopupMenu popup = new PopupMenu(new ContextThemeWrapper(this,
                mThemeUtils.resolveAttrResourceId(R.attr.popupMenuStyle)),
                menuItemView);
        popup.getMenuInflater().inflate(R.menu.app_language_shortcuts,
                popup.getMenu());
        popup.getMenu().removeItem(R.id.action_language_assamese);
        popup.getMenu().removeItem(R.id.action_language_bengali);
        popup.getMenu().removeItem(R.id.action_language_gujarati);
        popup.getMenu().removeItem(R.id.action_language_marathi);
        popup.getMenu().removeItem(R.id.action_language_oriya);
        popup.getMenu().removeItem(R.id.action_language_sanskrit);

        // Kannada, Malayalam, Telugu and Tamil stay on offer only for the kLyricsNamaRamayanam
        // destination; every other destination loses them here.
        if (mCurrentViewTag != Destination.kLyricsNamaRamayanam) {
            popup.getMenu().removeItem(R.id.action_language_kannada);
            popup.getMenu().removeItem(R.id.action_language_malayalam);
            popup.getMenu().removeItem(R.id.action_language_sanskrit);
            popup.getMenu().removeItem(R.id.action_language_telugu);
            popup.getMenu().removeItem(R.id.action_language_tamil);
        }

        // selectLanguage receives the chosen item, and returning true marks the toolbar click as
        // consumed.
        popup.setOnMenuItemClickListener(this::selectLanguage);
        popup.show();
        return true;
    }

    /**
     * launchSource is set to kLyrics in app state before the reader is built. The new reader is
     * stored so onDestroy can dismiss it.
     */
    public void openTextReaderPopup(FloatingActionButton view, String stringActionbar,
                                     String lyricsText,
                                     View popupContainerView) {
        getAppStateMngr().launchSource = FeatureType.kLyrics;
        mTextReaderPopup = new DpTextReader(this, view, stringActionbar,
                lyricsText, FeatureType.kLyrics);
    }

    /**
     * Sends one analytics event per server response. The title is looked up in
     * AnalyticsLogger.apiTitles by the full endpoint address, and the host is stripped so only the
     * path is logged as api_url, together with the request's category and sub-category.
     */
    private void logRequestToWebServer() {
        /** Log user interested in lyrics on analytics. */
        String actionID = (String) AnalyticsLogger.apiTitles.get(
                "https://www.almanac-app.example/dp-api/lyrics/dp-lyrics.php");
        String actionURL = "https://www.almanac-app.example/dp-api/lyrics/dp-lyrics.php".replace(
                "https://www.almanac-app.example", "");
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("api_url", actionURL);
        analyticsParams.put("api_title", actionID);
        analyticsParams.put("lyrics_category",
                mLyricsMeta.category);
        analyticsParams.put("lyrics_subcategory",
                mLyricsMeta.subCategory);
        AnalyticsLogger.logEvent(this, analyticsParams);
    }

    /**
     * Looks up the row that matches all four key fields. A null key is bound as NULL, and because
     * "column = NULL" never matches in SQL, such a request always misses the cache and falls
     * through to the server step.
     */
    private void populateLyricsViewsFromCache() {
        Map<String, String> responseMap = new HashMap<>();
        String category = mLyricsMeta.category;
        String subCategory = mLyricsMeta.subCategory;
        String language = mLyricsMeta.language;
        int lyricsId = mLyricsMeta.lyricsId;
        StackFrameBuilder lyricsDao = mLyricsAPIMngr.lyricsCache;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lyrics_table Where lyrics_category = ?  AND lyrics_sub_category = ?  AND lyrics_id = ?  AND language = ? ", 4);
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        if (subCategory == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, subCategory);
        }
        query.bindLong(3, lyricsId);
        if (language == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, language);
        }
        ((RoomDatabase) lyricsDao.pc).assertNotMainThread();
        // Room's main-thread assertion runs before the query. The cursor and pooled query are
        // released in the finally block even if a column lookup throws.
        Cursor cursor = DBUtil.query((RoomDatabase) lyricsDao.pc, query, false, null);
        ArrayList<LyricsEntity> cachedEntries;
        try {
            // Column indexes are resolved by name once, so the loop does not depend on the SELECT
            // * column order; a missing column throws before any row is read.
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics_category");
            int subCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics_sub_category");
            int lyricsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics_id");
            int youtubeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "youtube_id");
            int lyricsTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics_text");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int lyricsTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lyrics_timestamp");
            int lastPollTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_poll_timestamp");
            cachedEntries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LyricsEntity entity = new LyricsEntity();
                entity.category = cursor.isNull(categoryIndex) ? null
                        : cursor.getString(categoryIndex);
                entity.subCategory = cursor.isNull(subCategoryIndex) ? null
                        : cursor.getString(subCategoryIndex);
                entity.lyricsId = cursor.getInt(lyricsIdIndex);
                entity.youtubeId = cursor.isNull(youtubeIdIndex) ? null
                        : cursor.getString(youtubeIdIndex);
                entity.lyricsText = cursor.isNull(lyricsTextIndex) ? null
                        : cursor.getString(lyricsTextIndex);
                entity.language = cursor.isNull(languageIndex) ? null
                        : cursor.getString(languageIndex);
                // Nullable timestamp columns stay null rather than becoming 0, so an unset value
                // stays distinct from epoch zero.
                entity.lyricsTimestamp = cursor.isNull(lyricsTimestampIndex) ? null
                        : Long.valueOf(cursor.getLong(lyricsTimestampIndex));
                entity.lastPollTimestamp = cursor.isNull(lastPollTimestampIndex) ? null
                        : Long.valueOf(cursor.getLong(lastPollTimestampIndex));
                cachedEntries.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Only the first matching row is used. Its text and timestamps are copied into mLyricsMeta
        // so the response map, the freshness check and any later server request all see the cached
        // version.
        if (cachedEntries.size() > 0) {
            mLyricsMeta.lyricsTimestamp = cachedEntries.get(0).lyricsTimestamp;
            mLyricsMeta.lastPollTimestamp = cachedEntries.get(0).lastPollTimestamp;
            mLyricsMeta.lyricsText = cachedEntries.get(0).lyricsText;
            responseMap = mLyricsAPIMngr.buildResponseMap(mLyricsMeta);
        }
        // An empty map from buildResponseMap is treated as a miss, just like finding no row.
        if (!responseMap.isEmpty()) {
            /** Fetched lyrics data from cache, set it to views. */
            setLyricsViews(responseMap);

            /** Check for any updates on the web server. */
            mPopulationState = DpPopulationState.kCheckWebServerUpdates;
        } else {
            /** Lyrics data was not found in cache, try getting it from server. */
            mPopulationState = DpPopulationState.kTryPopulatingFromWebServer;
        }
        // Recursing here moves straight on to checkForWebServerUpdates or to the server fetch.
        beginViewPopulation();
    }

    /**
     * Starts the fetch and returns with the state still kTryPopulatingFromWebServer, which makes a
     * later 200 response insert a new cache row. A failure to start is only logged, and the cycle
     * stays in that state.
     */
    private void populateLyricsViewsFromWebServer() {
        AsyncTaskBase loadTask = new LyricsLoadTask(mLyricsAPIMngr.activity);
        try {
            loadTask.execute(mLyricsMeta);
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
    }

    private void prepareForLyricsPopulation() {
        /** Start by trying to populate from the cache. */
        mPopulationState = DpPopulationState.kTryPopulatingFromCache;
        beginViewPopulation();
    }

    /**
     * Shows the floating button and binds it to open the reader with this title and the raw HTML
     * lyrics string. Each call replaces the earlier listener, so the latest text is the one
     * opened.
     */
    private void setFabIconClickListener(String lyricsTitle,
                                         String lyricsContent) {
        final FloatingActionButton jalrovioAppLaunchBtn =
                findViewById(R.id.fab_jalrovio_app);
        jalrovioAppLaunchBtn.setVisibility(View.VISIBLE);
        jalrovioAppLaunchBtn.setOnClickListener(
                view -> openTextReaderPopup(jalrovioAppLaunchBtn,
                        lyricsTitle, lyricsContent, view));
    }

    /**
     * Refreshes only when the network is up and the last poll is older than
     * LyricsManager.CACHE_DURATION, with both sides in seconds since the epoch. For example, a
     * last poll at 1,000 with now at 1,000 plus CACHE_DURATION gives a difference equal to the
     * limit, which is not greater, so no request is made. Without network the time test is skipped
     * entirely.
     */
    public void checkForWebServerUpdates() {
        /** Check if the data from cache is too old. */
        boolean needToRefreshLyricsData = CompatUtils.isNetworkAvailable(
                mLyricsAPIMngr.appContext)
                && (new Date().getTime() / 1000L)
                - mLyricsMeta.lastPollTimestamp >
                LyricsManager.CACHE_DURATION;

        /** If we need refresh, make a server request now. */
        if (needToRefreshLyricsData) {
            // The state stays kCheckWebServerUpdates so a later 200 response rewrites the existing
            // row instead of inserting one. Returning here keeps the cycle open until that
            // response arrives.
            AsyncTaskBase loadTask = new LyricsLoadTask(mLyricsAPIMngr.activity);
            try {
                loadTask.execute(mLyricsMeta);
                return;
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
                return;
            }
        }
        // A fresh cache or no network finishes the cycle, which rearms it for the next language
        // change.
        mPopulationState = DpPopulationState.kPopulationDone;
        beginViewPopulation();
    }

    public Destination getFragmentViewTag() {
        return mCurrentViewTag;
    }

    /**
     * Kept separate so the layout is in place before any findViewById call in onCreate.
     */
    public void includeContentViewLayout() {
        setContentView(R.layout.activity_show_lyrics);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Adjusts toolbar height and system bars for the new orientation after the superclass has
        // applied the configuration.
        handleOrientationChange(newConfig.orientation);
    }

    /**
     * Invoke everything called at activity startup here.
     *
     * @param savedInstanceState reference to the activity's earlier state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A blank request is created first so mLyricsMeta is never null, even when the intent
        // carries no extras.
        mLyricsMeta = new LyricsRequest();
        mPopulationState = DpPopulationState.kPopulationBegin;
        // The manager is built before any population step, since every step reads its cache,
        // context or task host.
        mLyricsAPIMngr = new LyricsManager(this);

        /** Set the activity content from a layout resource. */
        includeContentViewLayout();

        loadBannerAd();
        // Matches the landscape branch of handleOrientationChange for an activity that starts
        // sideways.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            DeviceUtils.enterFullScreen(this);
            Toolbar toolbar = findViewById(R.id.toolbar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL;
            params.height = 100;
            toolbar.setLayoutParams(params);
        }

        Bundle extra = getIntent().getExtras();
        Destination receivedFragmentTag = Destination.kUndefined;
        if (null != extra) {
            mAnchorString = extra.getString("kActionbarTitle");
            receivedFragmentTag = (Destination) extra.getSerializable(
                    "kViewTag");

            // The deserialized request replaces the blank one, keeping the key fields the caller
            // set; its language is then forced to Hindi whatever it carried.
            mLyricsMeta =
                    CompatUtils2.getSerializable(extra,
                            "kLyricsMeta",
                            LyricsRequest.class);

            /**
             * The language starts as Hindi; the language selector can
             * change it later.
             */
            mLyricsMeta.language = "hi";
        }

        // Tag and title are set before population starts, because a cache hit fills the views
        // synchronously through setLyricsViews, which reads both.
        setFragmentViewTag(receivedFragmentTag);
        updateToolbarTitle(mAnchorString);
        beginViewPopulation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it
        // is present.
        getMenuInflater().inflate(R.menu.drik_lanvomex_prominent_options, menu);
        // Both menus are inflated before the tint loop, so every icon, the language selector
        // included, gets the white focused-text color.
        updateMenuProminentOptionsTitle(menu);
        getMenuInflater().inflate(R.menu.language_selector, menu);

        MenuItem language_selector_item = menu.findItem(R.id.language_option_menu);
        int overflowColor = ColorResolver.getColor(
                getApplicationContext(),
                R.color.theme_universal_white_focused_text);
        // SRC_ATOP keeps each icon's alpha shape and replaces its colors with the tint.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(
                overflowColor,
                PorterDuff.Mode.SRC_ATOP
        );
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i)
                    .getIcon();
            if (drawable != null) {
                // If we don't mutate the drawable, then all drawable's with this
                // id will have a color filter.
                drawable.mutate();
                drawable.setColorFilter(filter);
            }
        }

        language_selector_item.setOnMenuItemClickListener(
                this::showLanguageShortcutsMenu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The reader popup is dismissed before the superclass teardown so its window does not
        // outlive the activity.
        if (null != mTextReaderPopup) {
            mTextReaderPopup.dismiss();
            mTextReaderPopup = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs a screen view on every resume, not only on first creation.
        HashMap<String, String> analyticsParams =
                yw.t(
                        "screen_class",
                        "DpLyricsReaderActivity"
                );
        analyticsParams.put("screen_name",
                getString(R.string.analytics_screen_lyrics_reader_activity));
        AnalyticsLogger.logScreenView(this, analyticsParams);
    }

    /**
     * Handles a finished server request by HTTP status. 200 stores the new text, 304 only
     * refreshes the poll time, and 404 tells the user nothing exists. Any other status shows a
     * network or parse error unless the activity is finishing. Every branch then closes the cycle
     * and logs the request.
     */
    public void populateLyricsFromWebServer(int responseCode) {
        if (200 == responseCode) {
            /**
             * If response successful, parse the response.
             */
            mLyricsMeta.lastPollTimestamp = new Date().getTime() /
                    1000L;

            Map<String, String> responseMap = mLyricsAPIMngr.buildResponseMap(
                    mLyricsMeta);
            // A 200 whose map comes back empty writes nothing and changes no view.
            if (!responseMap.isEmpty()) {
                setLyricsViews(responseMap);
                // The state shows which path started the request. A cache miss inserts a new row,
                // while a freshness check rewrites the existing one through handle inside a
                // transaction.
                if (DpPopulationState.kTryPopulatingFromWebServer ==
                        mPopulationState) {
                    LyricsEntity entity = LyricsManager.toLyricsEntity(mLyricsMeta);
                    // An insert that clashes with an existing row is printed and reported, and the
                    // views keep the new text.
                    try {
                        mLyricsAPIMngr.lyricsCache.insert(entity);
                    } catch (SQLiteConstraintException e) {
                        e.printStackTrace();
                        ErrorReporter.report();
                    }
                } else {
                    LyricsEntity entity = LyricsManager.toLyricsEntity(mLyricsMeta);
                    StackFrameBuilder lyricsDao = mLyricsAPIMngr.lyricsCache;
                    ((RoomDatabase) lyricsDao.pc).assertNotMainThread();
                    ((RoomDatabase) lyricsDao.pc).beginTransaction();
                    // setTransactionSuccessful is reached only if handle returns; otherwise
                    // endTransaction rolls the change back and the exception propagates.
                    try {
                        ((PersonDao) lyricsDao.file).handle(entity);
                        ((RoomDatabase) lyricsDao.pc).setTransactionSuccessful();
                    } finally {
                        ((RoomDatabase) lyricsDao.pc).endTransaction();
                    }
                }
            }
        } else if (304 == responseCode) {
            /** Server side version is same as the cache version. */
            mLyricsMeta.lastPollTimestamp = new Date().getTime() /
                    1000L;
            // Only the poll time changes. The shared update statement binds the new time first,
            // then the four key fields in the same order as the cache query, so the next freshness
            // check counts from now.
            LyricsEntity entity = LyricsManager.toLyricsEntity(mLyricsMeta);
            String category = mLyricsMeta.category;
            String subCategory = mLyricsMeta.subCategory;
            String language = mLyricsMeta.language;
            int lyricsId = mLyricsMeta.lyricsId;
            Long lastPollTimestamp = entity.lastPollTimestamp.longValue();
            StackFrameBuilder lyricsDao = mLyricsAPIMngr.lyricsCache;
            ((RoomDatabase) lyricsDao.pc).assertNotMainThread();
            SupportSQLiteStatement statement =
                    ((SharedSQLiteStatement) lyricsDao.importance).acquire();
            if (lastPollTimestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, lastPollTimestamp);
            }
            if (category == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, category);
            }
            if (subCategory == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, subCategory);
            }
            statement.bindLong(4, lyricsId);
            if (language == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, language);
            }
            // The outer finally returns the statement to the shared pool even when the transaction
            // throws.
            try {
                ((RoomDatabase) lyricsDao.pc).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) lyricsDao.pc).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) lyricsDao.pc).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) lyricsDao.importance).release(statement);
            }
        } else if (404 == responseCode) {
            /**
             * Invalid request, lyrics data not found for the given
             * meta-data combination. Inform the user.
             */
            ItemState viewMeta = new ItemState();
            viewMeta.description =
                    getString(R.string.string_lyrics_not_available_message);
            // selected is always set for the not-found message; in the error branch below it is
            // set only for a missing network.
            viewMeta.selected = true;
            DialogUtils.showDialog(this, viewMeta);
        } else if (!isFinishing()) {
            String errMsg;
            boolean isNetworkErr = false;
            // Without network the failure is shown as a connectivity error; with network any other
            // status is shown as a parse error.
            if (!CompatUtils.isNetworkAvailable(getApplicationContext())) {
                errMsg = getString(R.string.string_no_internet_error);
                isNetworkErr = true;
            } else {
                errMsg = getString(R.string.string_json_parse_error);
            }

            ItemState viewMeta = new ItemState();
            viewMeta.description = errMsg;
            viewMeta.selected = isNetworkErr;
            DialogUtils.showDialog(this, viewMeta);
        }

        // Done rearms the cycle at begin without doing further work.
        mPopulationState = DpPopulationState.kPopulationDone;
        beginViewPopulation();

        // Logging runs after every status, errors included.
        logRequestToWebServer();
    }

    // setters.
    public void setFragmentViewTag(Destination tag) {
        mCurrentViewTag = tag;
    }

    /**
     * Shows the heading only for the six deity-names destinations; for every other destination the
     * view keeps the visibility and text from its layout.
     */
    public void setLyricsTitle() {
        TextView lyricsTitle = findViewById(R.id.textview_lyrics_title);
        if (mCurrentViewTag ==
                Destination.kLyricsDeitiesNames1000 ||
                mCurrentViewTag ==
                        Destination.kLyricsDeitiesNames108 ||
                mCurrentViewTag ==
                        Destination.kLyricsDeitiesNames32 ||
                mCurrentViewTag ==
                        Destination.kLyricsDeitiesNames24 ||
                mCurrentViewTag ==
                        Destination.kLyricsDeitiesNames21 ||
                mCurrentViewTag ==
                        Destination.kLyricsDeitiesNames12) {
            lyricsTitle.setVisibility(View.VISIBLE);
            lyricsTitle.setText(mAnchorString);
        }
    }

    /**
     * Called from both the cache and the server paths. The lyrics_data entry is HTML, rendered
     * through CompatUtils2.fromHtml for display, while the raw string goes to the reader button.
     * The end decoration is revealed only once text exists.
     */
    public void setLyricsViews(Map<String, String> responseMap) {
        setLyricsTitle();

        TextView lyricsText = findViewById(R.id.textview_lyrics);
        String plainText = responseMap.get("lyrics_data");
        lyricsText.setText(CompatUtils2.fromHtml(plainText));

        final ImageView endDecor = findViewById(
                R.id.imageview_lyrics_end_decoration);
        endDecor.setVisibility(View.VISIBLE);
        setFabIconClickListener(mAnchorString, plainText);
    }

    /**
     * Steps in the order beginViewPopulation normally visits them; kTryPopulatingFromWebServer and
     * kCheckWebServerUpdates are alternatives that follow the cache step.
     */
    public enum DpPopulationState {
        kPopulationBegin,
        kTryPopulatingFromCache,
        kTryPopulatingFromWebServer,
        kCheckWebServerUpdates,
        kPopulationDone;
    }
}
