/*
 * Caches server predictions in a shared Room database, looked up by date, period label, language
 * and rashi, and turns the stored JSON text into a map of display strings. The settings object is
 * the shared state. loadFromDatabase fills its text and timestamps from the first matching row.
 * isCacheExpired compares its poll time against one hour. fetchFromServer runs PredictionFetchTask
 * on it. saveToDatabase, updateEntry and updatePredictionTimestamp write it back through toEntity.
 * All database work goes through the dao's RoomDatabase, and writes other than the insert are
 * wrapped in transactions.
 */
package app.prediction;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import app.date.DateFormatter;


import errors.ErrorReporter;

import app.support.CompatUtils;


import com.torbetra.core.api.prediction.database.DpPredictionDB;
import com.torbetra.core.utils.async.AsyncTaskBase;

import androidx.room.Room;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import recurrence.RecurrencePeriod;
import recurrence.RecurrenceSettings;

import logging.ErrorLogger;

import shared.PersonDao;

/**
 * Repository for fetching and caching prediction data.
 *
 * <p>Encapsulates the database operations and server communication
 * related to predictions.
 */
public final class PredictionRepository {

    /**
     * One hour, in seconds. It is compared with the difference between the current time and
     * lastPollTimestamp, both in seconds.
     */
    public static final Long CACHE_EXPIRY_SECONDS = 3600L;

    public final Context context;
    /**
     * The process-wide instance, shared by every repository once created.
     */
    public final DpPredictionDB database;

    public PredictionRepository(Context context) {
        this.context = context;
        // Create the shared database instance once.
        if (DpPredictionDB.predictionDbInstance == null) {
            Class<DpPredictionDB> databaseClass = DpPredictionDB.class;
            synchronized (databaseClass) {
                if (DpPredictionDB.predictionDbInstance == null) {
                    DpPredictionDB.predictionDbInstance = Room.databaseBuilder(context.getApplicationContext(), databaseClass,
                            "CalendarAppPrediction.db").allowMainThreadQueries().build();
                }
            }
        }
        this.database = DpPredictionDB.predictionDbInstance;
    }

    /**
     * Loads prediction data from the local database and parses it into a Map.
     */
    public final HashMap loadFromDatabase(RecurrenceSettings recurrenceSettings) {
        // Stays empty when no row matches; in that case the settings object is not changed either.
        HashMap predictionMap = new HashMap<>();

        String predictionDateString = DateFormatter.formatIsoDate(recurrenceSettings.date);
        RecurrencePeriod predictionPeriod = recurrenceSettings.period;
        String predictionLanguage = recurrenceSettings.language;
        int predictionType = recurrenceSettings.rashi;

        DorrotecAnchorBinder predictionDao = database.getPredictionDao();
        String periodLabel = predictionPeriod.label;
        // Placeholders are bound in order: the date, the period label against prediction_type, the
        // language and the rashi.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM prediction_text Where date = ?  AND prediction_type = ?  AND language = ?  AND rashi = ? ", 4);
        // Room binding needs an explicit bindNull for a null value, so each nullable key picks
        // bindNull or bindString.
        if (predictionDateString == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, predictionDateString);
        }
        if (periodLabel == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, periodLabel);
        }
        if (predictionLanguage == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, predictionLanguage);
        }
        query.bindLong(4, predictionType);
        ((RoomDatabase) predictionDao.dorrotecPagerFragment).assertNotSuspendingTransaction();
        // The query runs outside any transaction and without cancellation support; the column
        // indexes below are looked up by name, so a missing column throws.
        Cursor cursor = DBUtil.query((RoomDatabase) predictionDao.dorrotecPagerFragment, query, false, null);
        List<PredictionText> predictionDetails;
        try {
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int rashiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rashi");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "prediction_type");
            int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "prediction_text");
            int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int predictionTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "prediction_timestamp");
            int lastPollTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "last_poll_timestamp");
            predictionDetails = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PredictionText entity = new PredictionText();
                entity.date = cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn);
                entity.rashi = cursor.getInt(rashiColumn);
                entity.predictionType = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                entity.predictionText = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                entity.language = cursor.isNull(languageColumn) ? null : cursor.getString(languageColumn);
                entity.predictionTimestamp = cursor.isNull(predictionTimestampColumn)
                        ? null : Long.valueOf(cursor.getLong(predictionTimestampColumn));
                entity.lastPollTimestamp = cursor.isNull(lastPollTimestampColumn)
                        ? null : Long.valueOf(cursor.getLong(lastPollTimestampColumn));
                predictionDetails.add(entity);
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even if reading a row
            // throws.
            cursor.close();
            query.release();
        }

        // Only the first matching row is used, even if several share the same four keys.
        if (predictionDetails.size() > 0) {
            // isCacheExpired reads lastPollTimestamp.
            recurrenceSettings.predictionTimestamp = predictionDetails.get(0).predictionTimestamp;
            recurrenceSettings.lastPollTimestamp = predictionDetails.get(0).lastPollTimestamp;

            String info = predictionDetails.get(0).predictionText;
            recurrenceSettings.predictionText = info;
            // The text from the row is also copied into the settings, so a later update or save
            // writes it back unchanged unless a fetch replaces it.
            predictionMap = parsePrediction(info);
        }
        return predictionMap;
    }

    /**
     * Fetches prediction from server and waits for the response code.
     */
    public final int fetchFromServer(RecurrenceSettings recurrenceSettings) {
        AsyncTaskBase predictionFetchTask = new PredictionFetchTask(context);
        // Stays 500 if execute or get throws, or if the result is null and unboxing it throws
        // inside the try.
        int responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
        try {
            // get() returns the task's status code, while the task has already written the fetched
            // text and timestamp into the same settings object.
            Integer result = (Integer) predictionFetchTask.execute(recurrenceSettings).get();
            responseCode = result;
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
        return responseCode;
    }

    /**
     * Saves prediction data to the local database.
     */
    public final void saveToDatabase(RecurrenceSettings recurrenceSettings) {
        PredictionText prediction = toEntity(recurrenceSettings);
        DpPredictionDB predictionDB = database;
        DorrotecAnchorBinder predictionDao = predictionDB.getPredictionDao();
        try {
            // A constraint failure on insert is reported and ignored, and the cleanup below still
            // runs.
            predictionDao.insertPredictionText(prediction);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }

        // Clear outdated info from database.
        GregorianCalendar currentCalendar = (GregorianCalendar)
                recurrenceSettings.date.clone();
        if (RecurrencePeriod.kDaily.equals(recurrenceSettings.period)) {
            currentCalendar.add(GregorianCalendar.DAY_OF_MONTH, -2);
        } else if (RecurrencePeriod.kMonthly.equals(recurrenceSettings.period)) {
            currentCalendar.add(GregorianCalendar.MONTH, -2);
        } else if (RecurrencePeriod.kYearly.equals(recurrenceSettings.period)) {
            currentCalendar.add(GregorianCalendar.YEAR, -2);
        } else if (RecurrencePeriod.kWeekly.equals(recurrenceSettings.period)) {
            currentCalendar.add(GregorianCalendar.DAY_OF_MONTH, -14);
        }
        String deleteTillDate = DateFormatter.formatIsoDate(currentCalendar);
        DorrotecAnchorBinder deleteDao = predictionDB.getPredictionDao();
        String periodLabel = recurrenceSettings.period.label;
        ((RoomDatabase) deleteDao.dorrotecPagerFragment).assertNotSuspendingTransaction();
        // The shared delete statement takes two placeholders: the cutoff date, then the period
        // label, so only rows of this period are affected.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) deleteDao.primaryInfluenceTextView).acquire();
        if (deleteTillDate == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, deleteTillDate);
        }
        if (periodLabel == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, periodLabel);
        }
        // The delete commits only if executeUpdateDelete returns normally. The outer finally gives
        // the shared statement back even when the transaction fails.
        try {
            ((RoomDatabase) deleteDao.dorrotecPagerFragment).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase) deleteDao.dorrotecPagerFragment).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) deleteDao.dorrotecPagerFragment).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) deleteDao.primaryInfluenceTextView).release(statement);
        }
    }

    /**
     * Checks if the cached prediction is expired based on the cache expiry duration.
     */
    public final boolean isCacheExpired(RecurrenceSettings recurrenceSettings) {
        // With no network, the cache is always treated as fresh, so a stale row is shown rather
        // than attempting a fetch.
        if (!CompatUtils.isNetworkAvailable(context)) {
            // Do not refresh if network is not available.
            return false;
        }

        // lastPollTimestamp is in seconds. Example: stored 1000, now 4601
        // gives 3601 > 3600, so it is expired. A difference of exactly 3600 is not expired.
        long databaseTimeStamp = recurrenceSettings.lastPollTimestamp;
        Date now = new Date();
        // Milliseconds are divided by 1000 to match the seconds stored in lastPollTimestamp.
        long currentTimeStamp = now.getTime() / 1000;
        return (currentTimeStamp - databaseTimeStamp) > CACHE_EXPIRY_SECONDS;
    }

    /**
     * Updates an existing prediction entry in the database.
     */
    public final void updateEntry(RecurrenceSettings recurrenceSettings) {
        // The whole entity, including text and both timestamps, is passed to the dao's PersonDao
        // handler inside one transaction. An exception there skips setTransactionSuccessful, so
        // nothing is committed.
        PredictionText prediction = toEntity(recurrenceSettings);
        DorrotecAnchorBinder predictionDao = database.getPredictionDao();
        ((RoomDatabase) predictionDao.dorrotecPagerFragment).assertNotSuspendingTransaction();
        ((RoomDatabase) predictionDao.dorrotecPagerFragment).beginTransaction();
        try {
            ((PersonDao) predictionDao.secondaryGrahaDorrotecLinearLayout).handle(prediction);
            ((RoomDatabase) predictionDao.dorrotecPagerFragment).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) predictionDao.dorrotecPagerFragment).endTransaction();
        }
    }

    /**
     * Updates the last poll timestamp for an existing prediction entry.
     */
    public final void updatePredictionTimestamp(RecurrenceSettings recurrenceSettings) {
        // Only the poll timestamp is rewritten, on the row matching the same four keys that
        // loadFromDatabase queries by. The other fields of the entity are used just to locate that
        // row.
        PredictionText prediction = toEntity(recurrenceSettings);
        DorrotecAnchorBinder predictionDao = database.getPredictionDao();
        String date = prediction.date;
        String predictionType = prediction.predictionType;
        String language = prediction.language;
        int rashi = prediction.rashi;
        // Requires lastPollTimestamp to be set. Unboxing a null here throws NullPointerException.
        Long lastPollTimestamp = prediction.lastPollTimestamp.longValue();
        ((RoomDatabase) predictionDao.dorrotecPagerFragment).assertNotSuspendingTransaction();
        // Bound in order: the timestamp, then the date, the prediction type (period label), the
        // language and the rashi.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) predictionDao.secondaryInfluenceTextView).acquire();
        if (lastPollTimestamp == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, lastPollTimestamp);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (predictionType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, predictionType);
        }
        if (language == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, language);
        }
        statement.bindLong(5, rashi);
        // Same commit-then-release pattern as the delete in saveToDatabase: a failed update rolls
        // back, and the statement is always returned to the dao.
        try {
            ((RoomDatabase) predictionDao.dorrotecPagerFragment).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase) predictionDao.dorrotecPagerFragment).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) predictionDao.dorrotecPagerFragment).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) predictionDao.secondaryInfluenceTextView).release(statement);
        }
    }

    /**
     * Mirrors the row layout: the date is stored as its ISO string and the period as its label, so
     * entities written here match the query keys that loadFromDatabase binds.
     */
    public static PredictionText toEntity(RecurrenceSettings recurrenceSettings) {
        String date = DateFormatter.formatIsoDate(recurrenceSettings.date);
        PredictionText entity = new PredictionText();
        entity.rashi = recurrenceSettings.rashi;
        entity.date = date;
        entity.predictionText = recurrenceSettings.predictionText;
        entity.predictionType = recurrenceSettings.period.label;
        entity.language = recurrenceSettings.language;
        entity.predictionTimestamp = recurrenceSettings.predictionTimestamp;
        entity.lastPollTimestamp = recurrenceSettings.lastPollTimestamp;
        return entity;
    }

    /**
     * Returns a map with up to eight fixed keys. On any exception, including null or malformed
     * text or a missing post_response object, it keeps only the keys added before the failure, or
     * none. optString yields an empty string for absent fields, so present keys never map to null.
     */
    public static HashMap parsePrediction(String info) {
        HashMap<String, String> predictionMap = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(info);
            JSONObject response = obj.getJSONObject("post_response");

            predictionMap.put("kPredictionOpen",
                    response.optString("prediction_open"));
            predictionMap.put("kPredictionClose",
                    response.optString("prediction_close"));
            predictionMap.put("kPredictionDate",
                    response.optString("prediction_date"));

            JSONArray predictionArray = response.optJSONArray("prediction");
            StringBuilder resultString = new StringBuilder();
            if (predictionArray != null) {
                // Each entry becomes "title : description", and every description except the last
                // is followed by two <br>. For example, [{A,x},{B,y}] gives "A : x<br><br>B : y".
                // An empty title skips its prefix, and an empty description adds no separator.
                for (int index = 0; index < predictionArray.length(); index += 1) {
                    JSONObject predObj = predictionArray.optJSONObject(index);

                    String tag = predObj.optString("title");
                    String content = predObj.optString("description");
                    if (!tag.isEmpty()) {
                        resultString.append(tag).append(" : ");
                    }
                    if (!content.isEmpty()) {
                        resultString.append(content);
                        if (index != predictionArray.length() - 1) {
                            resultString.append("<br>").append("<br>");
                        }
                    }
                }
            }
            predictionMap.put("kPredictionInfoKey", resultString.toString());

            final JSONObject remediesObj = response.optJSONObject("remedies");
            String remediesString = "";
            if (remediesObj != null) {
                String tag = remediesObj.optString("title");
                String content = remediesObj.optString("description");
                // Built only when a remedies object exists; an object with both fields missing
                // still yields " : ".
                remediesString = tag + " : " + content;
            }
            predictionMap.put("kPredictionRemediesInfoKey", remediesString);

            JSONObject predictionMantraObj = response.optJSONObject("remedies_mantra");
            StringBuilder predictionMantraString = new StringBuilder();
            if (predictionMantraObj != null) {
                JSONArray hiMantraArray = predictionMantraObj.optJSONArray("hi_mantra");
                JSONArray enMantraArray = predictionMantraObj.optJSONArray("en_mantra");
                // Every mantra line ends with <br>. An extra <br> separates the two language
                // groups. For example, hi ["a"] with en ["b"] gives "a<br><br>b<br>".
                if (hiMantraArray != null) {
                    for (int index = 0; index < hiMantraArray.length(); index += 1) {
                        predictionMantraString.append(hiMantraArray.optString(index))
                                .append("<br>");
                    }
                }
                if (enMantraArray != null) {
                    predictionMantraString.append("<br>");
                    for (int index = 0; index < enMantraArray.length(); index += 1) {
                        predictionMantraString.append(enMantraArray.optString(index))
                                .append("<br>");
                    }
                }
            }
            predictionMap.put("kPredictionRemediesMantraKey",
                    predictionMantraString.toString());

            predictionMap.put("kPredictionAuspiciousDays",
                    response.optString("auspicious_days"));
            predictionMap.put("kPredictionInauspiciousDays",
                    response.optString("inauspicious_days"));
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
        return predictionMap;
    }
}
