/*
 * Keeps a local Room table of web icons in step with a remote icon service.
 * loadTimestampsAndRefresh starts a WebIconTask when the network is up and the group's oldest poll
 * is over a day old. saveResponse upserts each icon in a reply, and updatePollTimestamp stamps
 * polled rows. loadIconMap turns rows back into ChartInput objects keyed by feature code, and
 * trackFetchEvent logs each fetch's HTTP status. Rows are matched by group, theme and type, or by
 * feature code, theme and type when the group is undefined; ChartInput carries these as ayanamsha,
 * month and day.
 */
package app.web;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import okhttp3.Response;

import app.net.WebServices;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.fragment.app.Fragment;


import com.torbetra.core.api.images.web_icons.database.DpWebIconDB;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.google.android.gms.internal.ads.yw;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;


import ads.client.ipc.StringUtils;

import app.analytics.ChartInput;
import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;

import org.json.JSONObject;

import app.webicon.db.WebIconDao;
import app.webicon.db.WebIconEntity;


import app.support.CompatUtils;

import app.widget.AnalyticsLogger;

import errors.ErrorReporter;

import logging.ErrorLogger;

import androidx.room.Room;

/**
 * Utility class for working with the web icons api.
 */
public final class WebIconManager {

    /* Max age for web icon, in seconds. */
    public static final Long maxAgeSeconds = 86400L;

    public final Context context;
    public final WebIconDao dao;

    /**
     * The database is one process-wide instance shared by every manager, built on first use from
     * the application context. The second null check under the class lock keeps two threads from
     * both building it. Main-thread queries are allowed, so Room accepts the queries below on the
     * UI thread.
     */
    public WebIconManager(Context context) {
        this.context = context;

        if (DpWebIconDB.webIconDbInstance == null) {
            synchronized (DpWebIconDB.class) {
                if (DpWebIconDB.webIconDbInstance == null) {
                    DpWebIconDB.webIconDbInstance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            DpWebIconDB.class,
                            "ImageStore.db").allowMainThreadQueries().build();
                }
            }
        }
        this.dao = DpWebIconDB.webIconDbInstance.getWebIconDao();
    }

    /**
     * Starts from a copy of iconDetails and overwrites only the fields the JSON names, matching
     * keys without regard to case; unknown keys are skipped. For {"code":"12","icon-name":"a"},
     * the result gets feature code 12 and name a and keeps everything else. A value that fails to
     * parse is logged, and only that key is lost. modification-timestamp goes into createdTime,
     * while modifiedTime always keeps the copied value.
     */
    public static ChartInput parseIconJson(JSONObject iconJson, ChartInput iconDetails) {
        ChartInput webIconDetails = new ChartInput(0);
        webIconDetails.chartType = iconDetails.chartType;
        webIconDetails.name = iconDetails.name;
        webIconDetails.place = iconDetails.place;
        webIconDetails.month = iconDetails.month;
        webIconDetails.day = iconDetails.day;
        webIconDetails.ayanamsha = iconDetails.ayanamsha;
        webIconDetails.createdTime = iconDetails.createdTime;
        webIconDetails.modifiedTime = iconDetails.modifiedTime;

        Iterator<String> iconJsonKeys = iconJson.keys();
        while (iconJsonKeys.hasNext()) {
            String key = iconJsonKeys.next();
            try {
                String value = iconJson.getString(key);
                if (key.equalsIgnoreCase("code")) {
                    webIconDetails.chartType =
                            LanvomexFeature.fromCode(Integer.parseInt(value, 10));
                } else if (key.equalsIgnoreCase("group")) {
                    webIconDetails.ayanamsha = ScreenRoute.fromRoute(value);
                } else if (key.equalsIgnoreCase("url-common-prefix")) {
                    webIconDetails.place = value;
                } else if (key.equalsIgnoreCase("icon-name")) {
                    webIconDetails.name = value;
                } else if (key.equalsIgnoreCase("modification-timestamp")) {
                    webIconDetails.createdTime = Long.parseLong(value, 10);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }
        }

        return webIconDetails;
    }

    /**
     * Maps a ChartInput onto a table row, turning month into a theme string and day into an icon
     * type name; loadIconMap performs the reverse mapping. chartType and ayanamsha must be
     * non-null, because their fields are read directly.
     */
    public static WebIconEntity toEntity(ChartInput iconDetails) {
        WebIconEntity iconEntity = new WebIconEntity();
        iconEntity.iconCode = iconDetails.chartType.value;
        iconEntity.iconName = iconDetails.name;
        iconEntity.iconWebUrl = iconDetails.place;
        iconEntity.theme = yw.c(iconDetails.month);
        iconEntity.iconType = StringUtils.iconTypeName(iconDetails.day);
        iconEntity.iconGroup = iconDetails.ayanamsha.route;
        iconEntity.iconTimestamp = iconDetails.createdTime;
        iconEntity.lastPollTimestamp = iconDetails.modifiedTime;
        return iconEntity;
    }

    /**
     * Loads the oldest creation and poll time of the given web icon group from
     * the database and refreshes the icons when they are older than
     * {@link #maxAgeSeconds}.
     */
    public final void loadTimestampsAndRefresh(ChartInput iconDetails, Fragment fragmentManager) {
        Long timestamp;

        // An undefined group skips both look-ups, so the age check below uses whatever times
        // iconDetails already had.
        if (ScreenRoute.kUndefined != iconDetails.ayanamsha) {
            String groupId = iconDetails.ayanamsha.route;
            String theme = yw.c(iconDetails.month);
            String bgType = StringUtils.iconTypeName(iconDetails.day);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(icon_timestamp) FROM web_icon Where icon_group = ?  AND theme = ?  AND icon_type = ? ", 3);
            if (groupId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, groupId);
            }
            query.bindString(2, theme);
            query.bindString(3, bgType);
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
            try {
                // MIN over no matching rows returns a single NULL, so an empty group leaves
                // createdTime unchanged.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    timestamp = cursor.getLong(0);
                } else {
                    timestamp = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp != null) {
                iconDetails.createdTime = timestamp;
            }
        }

        // Same query for the poll time, so the oldest poll in the group decides whether the whole
        // group is refreshed.
        if (ScreenRoute.kUndefined != iconDetails.ayanamsha) {
            String groupId = iconDetails.ayanamsha.route;
            String theme = yw.c(iconDetails.month);
            String bgType = StringUtils.iconTypeName(iconDetails.day);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(last_poll_timestamp) FROM web_icon Where icon_group = ?  AND theme = ?  AND icon_type = ? ", 3);
            if (groupId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, groupId);
            }
            query.bindString(2, theme);
            query.bindString(3, bgType);
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    timestamp = cursor.getLong(0);
                } else {
                    timestamp = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (timestamp != null) {
                iconDetails.modifiedTime = timestamp;
            }
        }

        // Without a network connection nothing is fetched, even when the data is stale.
        if (CompatUtils.isNetworkAvailable(context)) {
            long lastUpdatedTimestampInSeconds = iconDetails.modifiedTime;
            long currentTimestampInSeconds = new Date().getTime() / 1000;

            // Both sides are in seconds. A last poll at 1,000 with the clock at 90,000 gives
            // 89,000, which is over 86,400, so a refresh starts; a difference of exactly 86,400
            // does not.
            if ((currentTimestampInSeconds - lastUpdatedTimestampInSeconds) >
                    maxAgeSeconds) {
                AsyncTaskBase webIconTask = new WebIconTask(this);
                webIconTask.setFragment(fragmentManager);
                try {
                    // If the task fails to start, the failure is logged and the stale rows stay in
                    // use.
                    webIconTask.execute(iconDetails);
                } catch (Exception e) {
                    ErrorLogger.logError(e, e);
                }
            }
        }
    }

    /**
     * Fetches the icons from the database for the given group and returns the
     * corresponding icon url map.
     *
     * @param iconDetails the icon details used to determine the populated icon
     *                    map
     * @return a map of icon code to icon details
     */
    public final HashMap loadIconMap(ChartInput iconDetails) {
        HashMap iconMap = new HashMap();
        int chartType = iconDetails.chartType.value;
        String groupId = iconDetails.ayanamsha.route;
        String theme = yw.c(iconDetails.month);
        String bgType = StringUtils.iconTypeName(iconDetails.day);

        ArrayList<WebIconEntity> webIcons;
        // A defined group selects every row of that group, theme and type; otherwise the DAO looks
        // rows up by feature code, theme and type.
        if (ScreenRoute.kUndefined != iconDetails.ayanamsha) {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM web_icon Where icon_group = ?  AND theme = ?  AND icon_type = ? ", 3);
            if (groupId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, groupId);
            }
            query.bindString(2, theme);
            query.bindString(3, bgType);
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
            try {
                int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_code");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_name");
                int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_group");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_type");
                int themeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "theme");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_web_url");
                int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_timestamp");
                int pollTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_poll_timestamp");
                webIcons = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    WebIconEntity entity = new WebIconEntity();
                    entity.iconCode = cursor.getInt(codeIndex);
                    entity.iconName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    entity.iconGroup = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
                    entity.iconType = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                    entity.theme = cursor.isNull(themeIndex) ? null : cursor.getString(themeIndex);
                    entity.iconWebUrl = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    entity.iconTimestamp = cursor.isNull(timestampIndex) ? null : Long.valueOf(cursor.getLong(timestampIndex));
                    entity.lastPollTimestamp = cursor.isNull(pollTimestampIndex) ? null : Long.valueOf(cursor.getLong(pollTimestampIndex));
                    webIcons.add(entity);
                }
            } finally {
                cursor.close();
                query.release();
            }
        } else {
            webIcons = dao.findIcons(theme, chartType, bgType);
        }

        Iterator<WebIconEntity> iconIterator = webIcons.iterator();
        while (iconIterator.hasNext()) {
            WebIconEntity webIcon = iconIterator.next();
            ChartInput webIconDetails = new ChartInput();
            webIconDetails.chartType =
                    LanvomexFeature.fromCode(webIcon.iconCode);
            webIconDetails.name = webIcon.iconName;
            webIconDetails.place = webIcon.iconWebUrl;
            webIconDetails.month = yw.a(webIcon.theme, false);
            // Stored type names map back to day: opaque gives 3, transparent gives 2 and any other
            // name gives 1.
            switch (webIcon.iconType) {
                case "opaque":
                    webIconDetails.day = 3;
                    break;
                case "transparent":
                    webIconDetails.day = 2;
                    break;
                default:
                    webIconDetails.day = 1;
            }
            webIconDetails.ayanamsha =
                    ScreenRoute.fromRoute(webIcon.iconGroup);
            webIconDetails.createdTime = webIcon.iconTimestamp;
            webIconDetails.modifiedTime = webIcon.lastPollTimestamp;
            // The stored url is appended to the service's host, and the result is passed through
            // WebServices.url before use.
            webIconDetails.place = WebServices.url("https://www.webicons.example" + webIconDetails.place);

            // The map is keyed by feature code, so when several rows share a code, the last one
            // read wins.
            iconMap.put(webIconDetails.chartType, webIconDetails);

        }
        return iconMap;
    }

    /**
     * Log the web icon fetch response to analytics.
     *
     * @param httpResponse http response for web icon fetch
     * @param iconDetails  the details of the icon being polled
     */
    public final void trackFetchEvent(Response httpResponse,
                                      ChartInput iconDetails) {
        String fullSiteUrl = "https://www.webicons.example/api/images/web-icons/web-icon.php";
        // apiUrl is the path part, /api/images/web-icons/web-icon.php, while the full url is the
        // key for looking up the page title.
        String apiUrl = fullSiteUrl.replace("https://www.webicons.example", "");

        String pageTitle = (String) AnalyticsLogger.apiTitles.get(fullSiteUrl);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("api_url", apiUrl);
        parameters.put("api_title", pageTitle);
        if (ScreenRoute.kUndefined != iconDetails.ayanamsha) {
            parameters.put("web_icon_group", iconDetails.ayanamsha.route);
        } else {
            // Without a group, the feature's enum name names the icon. The first character is
            // dropped, an underscore is put between each lower-then-upper pair, and the whole is
            // lowercased, so kMoonPhase becomes moon_phase.
            String specificScheme =
                    iconDetails.chartType.name().substring(1).replaceAll(
                            "([a-z])([A-Z])",
                            "$1_$2").toLowerCase();
            parameters.put("web_icon_name", specificScheme);
        }
        parameters.put("web_icon_response",
                String.valueOf(httpResponse.code()));
        AnalyticsLogger.logEvent(context, parameters);
    }

    /**
     * Saves the fetched icon details to DB
     */
    public final void saveResponse(String response, ChartInput iconDetails) {
        try {
            // The reply's post_response object holds one entry per icon. Each value is itself a
            // JSON string, which parseIconJson reads on top of iconDetails.
            JSONObject respJson = new JSONObject(response);
            JSONObject webIconsJson = respJson.getJSONObject("post_response");
            Iterator<String> iconJsonKeys = webIconsJson.keys();
            while (iconJsonKeys.hasNext()) {
                String key = iconJsonKeys.next();
                String value = webIconsJson.getString(key);
                JSONObject iconJson = new JSONObject(value);
                ChartInput webIconDetails = parseIconJson(iconJson, iconDetails);
                String theme = yw.c(webIconDetails.month);
                String bgType = StringUtils.iconTypeName(webIconDetails.day);

                // Upsert keyed on theme, feature code and type: insert when no row matches,
                // otherwise update.
                ArrayList<WebIconEntity> iconEntities =
                        dao.findIcons(theme, webIconDetails.chartType.value,
                                bgType);
                if (iconEntities.size() == 0) {
                    dao.insert(toEntity(webIconDetails));
                } else {
                    dao.update(toEntity(webIconDetails));
                }
            }
        } catch (Exception e) {
            // One failure stops the loop: icons saved before it stay saved, and the rest are
            // skipped.
            Log.d("AppLog", e.toString());
            ErrorReporter.report();
        }
    }

    /**
     * Update the poll timestamp for given web icon details.
     *
     * @param iconDetails the details of the icon being polled
     */
    public final void updatePollTimestamp(ChartInput iconDetails) {
        String theme = yw.c(iconDetails.month);
        String bgType = StringUtils.iconTypeName(iconDetails.day);
        // Holds iconDetails.modifiedTime, bound as the statement's first parameter; null binds SQL
        // NULL.
        Long createTimestamp = iconDetails.modifiedTime;

        // With a defined group, the shared statement from extraData binds poll time, group, theme
        // and type. Otherwise the one from overflowCount binds poll time, feature code, theme and
        // type.
        if (ScreenRoute.kUndefined != iconDetails.ayanamsha) {
            String groupId = iconDetails.ayanamsha.route;
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.extraData).acquire();
            if (createTimestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, createTimestamp);
            }
            if (groupId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, groupId);
            }
            statement.bindString(3, theme);
            statement.bindString(4, bgType);
            // The update runs in its own transaction. The shared statement is released in finally,
            // so it returns to the DAO for reuse even when the update throws.
            try {
                ((RoomDatabase) dao.database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) dao.extraData).release(statement);
            }
        } else {
            int chartType = iconDetails.chartType.value;
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.overflowCount).acquire();
            if (createTimestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, createTimestamp);
            }
            statement.bindLong(2, chartType);
            statement.bindString(3, theme);
            statement.bindString(4, bgType);
            try {
                ((RoomDatabase) dao.database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) dao.overflowCount).release(statement);
            }
        }
    }
}
