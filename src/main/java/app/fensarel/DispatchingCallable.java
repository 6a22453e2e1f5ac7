/*
 * Runs one of several unrelated background jobs chosen by taskKind, each reading its inputs from
 * the two untyped fields firstArg and secondArg and casting them to the types that kind expects.
 * call() is the entry point. Kinds 0 to 2 map Room query rows through queryRows. Kinds 3 to 8
 * cover the user-agent lookup, WebView setup, signal collection, a measurement store query and the
 * app-instance-id lookup. Kind 9 runs a Runnable, kind 11 passes firstArg to
 * CrashController.process, and kind 10 and above go through createTask. The query given to kinds 0
 * to 2 is released in finalize, not after its rows are read.
 */
package app.fensarel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import adclient.AdFlags;
import adclient.DataCollectionState;

import adutil.AdLogger;
import adutil.CsiDispatcher;
import adutil.CsiState;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.cf_2;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.kr0;

import app.common.RequestBodies;

import crash.CrashController;
import crash.ReportFilter;
import crash.SessionTasks;



import eventreminder.EventReminder;
import eventreminder.EventReminderDao;

import androidx.room.util.CursorUtil;
import helpers.ReportContinuation;
import helpers.ReportJob;

import io.FileCleaner;
import crash.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import measurement.AppInfo;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.MeasurementHost;
import measurement.MeasurementManager;
import measurement.MeasurementStore;

import muhurtareminder.MuhurtaReminder;
import muhurtareminder.MuhurtaReminderDao;

import session.SessionData;

import signals.ClickSignalSource;
import signals.SignalRequest;

import tasks.PendingTask;
import tasks.TaskResult;
import tasks.TaskSignal;

public final class DispatchingCallable implements Callable {
    /**
     * Second input; its type depends on taskKind, for example a DAO for kinds 1 and 2, a Context
     * for kinds 3 and 4, and a ReportJob for kind 10.
     */
    public final Object secondArg;
    public final Object firstArg;
    /**
     * Selects the job in call(); values 12 and above fall through to createTask's default branch
     * and start a session task.
     */
    public final int taskKind;

    /**
     * Takes secondArg before the kind and firstArg after it, while the other constructor takes
     * firstArg, secondArg, kind, so callers must match argument positions to the overload they
     * use.
     */
    public DispatchingCallable(Object secondArg, int taskKind, Object firstArg) {
        this.taskKind = taskKind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    public DispatchingCallable(Object firstArg, Object secondArg, int taskKind) {
        this.taskKind = taskKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Handles kind 10 and any kind above 11. For kind 10, firstArg is a Boolean, unboxed here, so
     * null throws NullPointerException, and secondArg is a ReportJob. False deletes the cached
     * reports and returns a result built by kr0.k from null. True completes the data-collection
     * signal and chains the job's task on the controller's worker executor.
     */
    public final TaskResult createTask() {
        switch (this.taskKind) {
            case 10: {
                Boolean enabled = (Boolean) this.firstArg;
                TaskResult result;
                if (!enabled) {
                    if (Log.isLoggable("\ud83d\udc7b", Log.VERBOSE)) {
                        Log.v("\ud83d\udc7b", "Deleting cached crash reports...", null);
                    }
                    // Only report files accepted by the controller's filter are deleted here; the
                    // three file-store directories below are then emptied of every listed entry.
                    ReportJob reportJob = (ReportJob) this.secondArg;
                    CrashController controller = (CrashController) reportJob.controller;
                    ReportFilter filter = CrashController.reportFilter;
                    // listOf wraps the listFiles array, and each delete result is ignored, so a
                    // file that cannot be removed stays without any error being raised.
                    for (File file : (List<File>) HttpRequest.listOf(((File) controller.reportsDirectory.value).listFiles(filter))) {
                        file.delete();
                    }
                    HttpRequest directories = ((FileCleaner) ((CrashController) reportJob.controller).fileStore.value).request;
                    FileCleaner.deleteAll(HttpRequest.listOf(((File) directories.container).listFiles()));
                    FileCleaner.deleteAll(HttpRequest.listOf(((File) directories.selection).listFiles()));
                    FileCleaner.deleteAll(HttpRequest.listOf(((File) directories.data).listFiles()));
                    ((CrashController) reportJob.controller).deletionSignal.complete(null);
                    // The deletion signal has been completed before this result is produced.
                    result = kr0.k(null);
                } else {
                    if (Log.isLoggable("\ud83d\udc7b", Log.DEBUG)) {
                        Log.d("\ud83d\udc7b", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = enabled;
                    ReportJob reportJob = (ReportJob) this.secondArg;
                    DataCollectionState collection = ((CrashController) reportJob.controller).dataCollection;
                    if (!booleanValue) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskSignal) collection.source).complete(null);
                    // The data-collection signal is completed first; continueWith then runs
                    // ReportContinuation on the workers executor, and the continuation is also
                    // handed that executor and this callable.
                    Executor executor = (Executor) ((CrashController) reportJob.controller).workers.executor;
                    result = ((PendingTask) reportJob.task).continueWith(executor, new ReportContinuation(this, executor, 0));
                }
                return result;
            }
            default:
                // From call() this branch is reached only for kinds 12 and above: secondArg is the
                // SessionTasks and firstArg the SessionData.
                return SessionTasks.start((SessionTasks) this.secondArg, (SessionData) this.firstArg);
        }
    }

    /**
     * Kind 0 maps rows to FensaRel, kind 1 to EventReminder, any other to MuhurtaReminder;
     * firstArg is the query and secondArg the DAO.
     */
    public final ArrayList queryRows() {
        switch (this.taskKind) {
            case 0: {
                // Each branch passes false for copying and null for the cancellation signal, so
                // the live cursor is read directly and must be closed in the finally block.
                Cursor cursor = DBUtil.query((RoomDatabase) ((FormPresenter) this.secondArg).owner, (RoomSQLiteQuery) this.firstArg, false, null);
                ArrayList arrayList;
                try {
                    // getColumnIndexOrThrow throws if the result lacks any listed column; the
                    // finally block still closes the cursor in that case.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cloudIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
                    int localSubIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
                    int nameFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
                    int nameSecondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
                    int genderFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
                    int genderSecondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
                    int datetimeFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
                    int datetimeSecondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
                    int geoDataFirstIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
                    int geoDataSecondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
                    int ayanamshaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
                    int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
                    int recommendationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
                    int pdfNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
                    int localTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
                    int modificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
                    int creationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
                    // Sized from the row count so appending every mapped row never has to grow the
                    // list.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FensaRel fensaRel = new FensaRel();
                        // A SQL NULL sets the field to null, replacing FensaRel's non-null
                        // default; for example a NULL cloud_id leaves cloudId null rather than 0.
                        fensaRel.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        fensaRel.cloudId = cursor.isNull(cloudIdIndex) ? null : Long.valueOf(cursor.getLong(cloudIdIndex));
                        fensaRel.localSub = cursor.isNull(localSubIndex) ? null : Short.valueOf(cursor.getShort(localSubIndex));
                        fensaRel.nameFirst = cursor.isNull(nameFirstIndex) ? null : cursor.getString(nameFirstIndex);
                        fensaRel.nameSecond = cursor.isNull(nameSecondIndex) ? null : cursor.getString(nameSecondIndex);
                        fensaRel.genderFirst = cursor.isNull(genderFirstIndex) ? null : Integer.valueOf(cursor.getInt(genderFirstIndex));
                        fensaRel.genderSecond = cursor.isNull(genderSecondIndex) ? null : Integer.valueOf(cursor.getInt(genderSecondIndex));
                        fensaRel.datetimeFirst = cursor.isNull(datetimeFirstIndex) ? null : cursor.getString(datetimeFirstIndex);
                        fensaRel.datetimeSecond = cursor.isNull(datetimeSecondIndex) ? null : cursor.getString(datetimeSecondIndex);
                        fensaRel.geoDataFirst = cursor.isNull(geoDataFirstIndex) ? null : cursor.getString(geoDataFirstIndex);
                        fensaRel.geoDataSecond = cursor.isNull(geoDataSecondIndex) ? null : cursor.getString(geoDataSecondIndex);
                        fensaRel.ayanamsha = cursor.isNull(ayanamshaIndex) ? null : cursor.getString(ayanamshaIndex);
                        fensaRel.pointsObtained = cursor.isNull(pointsIndex) ? null : Integer.valueOf(cursor.getInt(pointsIndex));
                        fensaRel.unionRecommendation = cursor.isNull(recommendationIndex) ? null : Integer.valueOf(cursor.getInt(recommendationIndex));
                        fensaRel.pdfName = cursor.isNull(pdfNameIndex) ? null : cursor.getString(pdfNameIndex);
                        fensaRel.localTag = cursor.isNull(localTagIndex) ? null : cursor.getString(localTagIndex);
                        fensaRel.modificationTimestamp = cursor.isNull(modificationIndex) ? null : cursor.getString(modificationIndex);
                        fensaRel.creationTimestamp = cursor.isNull(creationIndex) ? null : cursor.getString(creationIndex);
                        arrayList.add(fensaRel);
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
            case 1: {
                // secondArg must be an EventReminderDao here; its database field supplies the
                // RoomDatabase the query runs against.
                Cursor cursor = DBUtil.query((RoomDatabase) ((EventReminderDao) this.secondArg).database, (RoomSQLiteQuery) this.firstArg, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_code");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_date");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        EventReminder eventReminder = new EventReminder();
                        eventReminder.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        eventReminder.eventCode = cursor.isNull(eventCodeIndex) ? null : Long.valueOf(cursor.getLong(eventCodeIndex));
                        eventReminder.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        eventReminder.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        eventReminder.eventDate = cursor.isNull(eventDateIndex) ? null : cursor.getString(eventDateIndex);
                        eventReminder.reminderDateTime = cursor.isNull(reminderIndex) ? null : cursor.getString(reminderIndex);
                        arrayList.add(eventReminder);
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
            default: {
                // Kind 2 from call() lands here, and any other value reaching queryRows is handled
                // the same way, with secondArg cast to MuhurtaReminderDao.
                Cursor cursor = DBUtil.query((RoomDatabase) ((MuhurtaReminderDao) this.secondArg).database, (RoomSQLiteQuery) this.firstArg, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int muhurtaCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_code");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int muhurtaDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_date_time");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        MuhurtaReminder muhurtaReminder = new MuhurtaReminder();
                        muhurtaReminder.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        muhurtaReminder.muhurtaCode = cursor.isNull(muhurtaCodeIndex) ? null : Long.valueOf(cursor.getLong(muhurtaCodeIndex));
                        muhurtaReminder.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        muhurtaReminder.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        muhurtaReminder.muhurtaDateTime = cursor.isNull(muhurtaDateTimeIndex) ? null : cursor.getString(muhurtaDateTimeIndex);
                        muhurtaReminder.reminderDateTime = cursor.isNull(reminderIndex) ? null : cursor.getString(reminderIndex);
                        arrayList.add(muhurtaReminder);
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
        }
    }

    /**
     * Each branch casts firstArg and secondArg to the types its job needs, so a pair built for a
     * different kind throws ClassCastException.
     */
    @Override
    public final Object call() {
        // persist stays false unless the user agent is read from secondArg's preferences;
        // appInstanceId stays null unless kind 8 passes both consent checks.
        boolean persist = false;
        String appInstanceId = null;
        switch (this.taskKind) {
            case 0:
            case 1:
            case 2:
                return queryRows();
            case 3: {
                // When firstArg is non-null, its preferences are read but never written; only a
                // null firstArg makes the lookup use secondArg's preferences and set persist.
                Context context = (Context) this.firstArg;
                Context appContext = (Context) this.secondArg;
                SharedPreferences sharedPreferences;
                if (context != null) {
                    AdLogger.log("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                } else {
                    AdLogger.log("Attempting to read user agent from local cache.");
                    sharedPreferences = appContext.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                    persist = true;
                }
                // With an empty default, a missing key and a stored empty string both reach the
                // WebSettings fallback below.
                String string = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(string)) {
                    AdLogger.log("Reading user agent from WebSettings");
                    // secondArg supplies the Context for the default user agent on both paths, so
                    // it must be non-null even when firstArg is set.
                    string = WebSettings.getDefaultUserAgent(appContext);
                    // Only the local cache is written back
                    if (persist) {
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        AdLogger.log("Persisting user agent.");
                    }
                }
                return string;
            }
            case 4:
                CsiState csiState = CsiDispatcher.state;
                // The database file sits under secondArg's database directory, and its absolute
                // path is what setDatabasePath receives.
                String absolutePath = ((Context) this.secondArg).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) this.firstArg;
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                // Pinch zoom stays available through the built-in controls while the on-screen
                // zoom buttons are hidden.
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is pinned to 100 percent only when the flag registered under cf_2.A0
                // is true; otherwise the current setting is kept.
                if (((Boolean) AdFlags.instance.registry.get(cf_2.A0)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            case 5:
                // firstArg is the ClickSignalSource and secondArg the String passed to
                // getClickSignals.
                return ((ClickSignalSource) this.firstArg).getClickSignals((String) this.secondArg);
            case 6:
                SignalRequest signalRequest = (SignalRequest) this.firstArg;
                ds dsVar = (ds) this.secondArg;
                // The request's own source is passed first, followed by fields z, A, B and C of
                // secondArg in that order.
                return signalRequest.collect(signalRequest.source, dsVar.z, dsVar.A, dsVar.B, dsVar.C);
            case 7:
                MeasurementHost host = (MeasurementHost) this.secondArg;
                // The manager is initialized before its store is read; checkInitialized then
                // validates the store before it is queried with firstArg as a String.
                host.manager.ensureInitialized();
                MeasurementStore store = host.manager.store;
                MeasurementManager.checkInitialized(store);
                return store.query((String) this.firstArg);
            case 8:
                MeasurementManager manager = (MeasurementManager) this.secondArg;
                AppInfo appInfo = (AppInfo) this.firstArg;
                String appId = appInfo.appId;
                // An empty appId is rejected before any consent lookup.
                RequestBodies.requireNonEmpty(appId);
                ConsentSettings consent = manager.consentFor(appId);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                // Both the consent stored for this appId and appInfo's consent string, parsed with
                // 100, must allow analytics storage; if either denies it, a warning is logged and
                // null is returned.
                if (consent.allows(consentType) && ConsentSettings.parse(100, appInfo.consentString).allows(consentType)) {
                    appInstanceId = manager.instanceFor(appInfo).getAppInstanceId();
                } else {
                    manager.log().warning.write("Analytics storage consent denied. Returning null app instance id");
                }
                return appInstanceId;
            case 9:
                // For kind 9, firstArg runs as a Runnable on the calling thread, and call()
                // returns null.
                switch (this.taskKind) {
                    case 9:
                        ((Runnable) this.firstArg).run();
                        break;
                    default:
                        CrashController.process((CrashController) this.secondArg, (String) this.firstArg);
                        break;
                }
                return null;
            case 10:
                return createTask();
            case 11:
                // Kind 11 takes the default branch: secondArg is the CrashController, and firstArg
                // is the String it processes; call() returns null.
                switch (this.taskKind) {
                    case 9:
                        ((Runnable) this.firstArg).run();
                        break;
                    default:
                        CrashController.process((CrashController) this.secondArg, (String) this.firstArg);
                        break;
                }
                return null;
            default:
                // Kinds 12 and above are delegated to createTask, the same as kind 10.
                return createTask();
        }
    }

    /**
     * For kinds 0 to 2, firstArg is the RoomSQLiteQuery run by queryRows, and it is released here
     * rather than at the end of queryRows; other kinds defer to Object.finalize.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.taskKind) {
            case 0:
            case 1:
            case 2:
                ((RoomSQLiteQuery) this.firstArg).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
