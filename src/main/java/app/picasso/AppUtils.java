/*
 * Static helpers for an Android app. They compute scrollbar offset, extent and range values for a
 * RecyclerView layout, decide chart graha visibility and pick theme-based placeholder images from
 * settings singletons, and load images through the app's ImageLoader. They also cancel, round and
 * reschedule note and widget reminder alarms, resolve parent activities from the manifest, and
 * clear the platform's themed resource cache by reflection. Several helpers call each other: both
 * parent-intent builders resolve names through getParentActivityName, rescheduleNoteReminders
 * rounds times with isDateBeforeNow, updateAllWidgets goes through updateWidgetIfNeeded, and
 * loadImageIntoView takes its placeholder from getEventPlaceholder.
 */
package app.picasso;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import alarms.AlarmScheduler;
import app.astro.Graha;
import app.analytics.LanvomexFeature;
import kotlin.coroutines.Continuation;
import app.date.DateFormatter;
import kotlinx.coroutines.internal.DispatchedContinuation;
import errors.ErrorReporter;
import app.failures.Failures;
import app.imageload.ImageLoadTarget;
import app.imageload.PlaceholderImageCallback;
import app.imaging.ImageLoader;
import app.imaging.ImageRequest;
import app.imaging.ImageRequestBuilder;
import app.imaging.ImageUtils;
import app.imaging.TargetLoadAction;
import app.navigation.ParentActivityHelper;
import app.notes.NoteEntry;
import app.notes.NotesDatabase;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.results.Results;
import kotlinx.coroutines.internal.Symbol;
import app.storage.SavedState;
import app.lorsanix.LorsanixReminderManager;
import time.TimeUtil;
import codec.FlagCodec;
import app.ui.compat.LongSparseArrayCompat;
import weekdayreminders.WeekdaysReminderManager;
import app.work.WorkGenerationalId;
import app.work.WorkSpec;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.notes.reminder.DpNoteReminderService;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.torbetra.core.views.user_lorsanix.adapter.DpHighLightArrayAdapter;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class AppUtils {

    public static Field themedEntriesFieldUnused;
    public static boolean themedEntriesLookupDone;
    /**
     * The ThemedResourceCache class found by flushThemedResourceCache, or null when Class.forName
     * failed; themedResourceCacheLookupDone records that the attempt was made, so a failed lookup
     * is not retried.
     */
    public static Class themedResourceCacheClass;
    public static boolean themedResourceCacheLookupDone;
    /**
     * The accessible mUnthemedEntries field, or null when it could not be found;
     * unthemedEntriesLookupDone marks the attempt so it runs again only if that flag is cleared.
     */
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesLookupDone;
    public static Field themedEntriesSetterUnused;
    public static boolean flagUnused;
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
    public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
    public static final Symbol completingAlready = new Symbol("COMPLETING_ALREADY");
    public static final Symbol completingWaitingChildren = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol completingRetry = new Symbol("COMPLETING_RETRY");
    public static final Symbol tooLateToCancel = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol sealed = new Symbol("SEALED");
    /**
     * Two shared EmptyState instances, one for each value of the boolean passed to the
     * constructor.
     */
    public static final EmptyState cancelledFalse = new EmptyState(false);
    public static final EmptyState cancelledTrue = new EmptyState(true);

    /**
     * Copies only the id and generation of the spec into a new WorkGenerationalId.
     */
    public static final WorkGenerationalId toSnapshot(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.generation);
    }

    /**
     * Returns low when amount is below it and high when amount is above it, e.g. clamp(15, 0, 10)
     * gives 10; when low exceeds high, a value below low still yields low.
     */
    public static int clamp(int amount, int low, int high) {
        return amount < low ? low : amount > high ? high : amount;
    }

    /**
     * Returns 0 when there are no children or items, or when either view is null. Without reverse
     * it counts adapter positions inclusively, so positions 3 and 7 give 5. With itemsInReverse it
     * returns a pixel span instead: the decorated end of endChild minus the decorated start of
     * startChild, capped at the total space.
     */
    public static int countItemsBetween(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean itemsInReverse) {
        if (helper.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        } else if (!itemsInReverse) {
            return Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild)) + 1;
        } else {
            int extend = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            return Math.min(orientationHelper.getTotalSpace(), extend);
        }
    }

    /**
     * Starts from the number of items scrolled past. Without smooth scrollbars that count is
     * returned as is. Otherwise it is scaled by the average pixel size of the visible items, and
     * the amount startChild sits above the start padding is added. Example: positions 4 to 7
     * spanning 400 px give 100 px per item, so 4 items before gives 400; with startAfterPadding 0
     * and decoratedStart -30 the result is 430.
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean smoothScrollbarEnabled, boolean itemsInReverse) {
        if (helper.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int minPosition = Math.min(helper.getPosition(startChild), helper.getPosition(endChild));
        int maxPosition = Math.max(helper.getPosition(startChild), helper.getPosition(endChild));
        // In reverse the items after the last visible one count as scrolled past, e.g. 20 items
        // with max position 7 gives 12; Math.max keeps the result at 0 or more.
        int scrolledElementsBefore = itemsInReverse ? Math.max(0, state.getItemCount() - maxPosition - 1) : Math.max(0, minPosition);
        if (!smoothScrollbarEnabled) {
            return scrolledElementsBefore;
        } else {
            int scrollbarSpan = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
            // The 1 + |difference| is the inclusive count of visible positions, so the divisor is
            // never zero.
            float progress = (float) scrollbarSpan / (float) (1 + Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild)));
            return Math.round((float) scrolledElementsBefore * progress + (float) (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
        }
    }

    /**
     * Without smooth scrollbars the extent is just the item count. With them it is the average
     * pixel size per visible item times the item count, e.g. a 400 px span over 4 visible items
     * with 20 items gives 2000.
     */
    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager helper, boolean smoothScrollbarEnabled) {
        if (helper.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        } else if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        } else {
            int scrollbarSpan = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            return (int) ((float) scrollbarSpan / (float) (1 + Math.abs(helper.getPosition(startChild) - helper.getPosition(endChild))) * (float) state.getItemCount());
        }
    }

    /**
     * The Rahu type is compared ignoring case. Codes 15 and 16 are hidden only for
     * "drawing_chart_rahu", and 13 and 14 only for "drawing_chart_true_rahu". Codes 10 to 12 are
     * hidden only while modern grahas are switched off, and every other code is shown.
     */
    public static boolean isDorrotecGrahaHidden(Context context, Graha graha) {
        DpDorrotecSettings dpDorrotecSettings = DpDorrotecSettings.getSingletonInstance(context);
        boolean graha_is_hidden;
        // getDorrotecRahuType is only read for codes 13 to 16. A Rahu type matching neither name
        // hides none of those codes.
        switch (graha.value) {
            case 15:
                graha_is_hidden = dpDorrotecSettings.getDorrotecRahuType().equalsIgnoreCase("drawing_chart_rahu");
                break;
            case 16:
                graha_is_hidden = dpDorrotecSettings.getDorrotecRahuType().equalsIgnoreCase("drawing_chart_rahu");
                break;
            case 13:
                graha_is_hidden = dpDorrotecSettings.getDorrotecRahuType().equalsIgnoreCase("drawing_chart_true_rahu");
                break;
            case 14:
                graha_is_hidden = dpDorrotecSettings.getDorrotecRahuType().equalsIgnoreCase("drawing_chart_true_rahu");
                break;
            case 10:
                graha_is_hidden = !dpDorrotecSettings.isDorrotecModernGrahaEnabled();
                break;
            case 11:
                graha_is_hidden = !dpDorrotecSettings.isDorrotecModernGrahaEnabled();
                break;
            case 12:
                graha_is_hidden = !dpDorrotecSettings.isDorrotecModernGrahaEnabled();
                break;
            default:
                graha_is_hidden = false;
        }
        return graha_is_hidden;
    }

    /**
     * Any Rahu type other than "drawing_chart_true_rahu" hides codes 15 and 16, so exactly one of
     * the pairs 13/14 and 15/16 is hidden. Code 1 is never visible. Codes 10 to 12 stay visible
     * only while modern grahas are enabled and i is at most 8, e.g. with them enabled, i = 9 hides
     * code 11.
     */
    public static boolean isGrahaVisible(Context context, Graha graha, int i) {
        DpDorrotecSettings dpDorrotecSettings = DpDorrotecSettings.getSingletonInstance(context);
        boolean rahuVisible = true;
        boolean graha_is_visible;

        if (dpDorrotecSettings.getDorrotecRahuType().equalsIgnoreCase("drawing_chart_true_rahu")) {
            rahuVisible = !(13 == graha.value || 14 == graha.value);
        } else {
            rahuVisible = !(15 == graha.value || 16 == graha.value);
        }
        graha_is_visible = rahuVisible;
        if (graha_is_visible && (1 == graha.value)) {
            graha_is_visible = false;
        }
        // Holds the enabled setting: true means modern grahas are on, and the switch hides codes
        // 10 to 12 when it is false.
        boolean modern_graha_is_hidden = dpDorrotecSettings.isDorrotecModernGrahaEnabled();
        switch (graha.value) {
            case 10:
                if (!modern_graha_is_hidden || i > 8) {
                    graha_is_visible = false;
                }
                break;
            case 11:
                if (!modern_graha_is_hidden || i > 8) {
                    graha_is_visible = false;
                }
                break;
            case 12:
                if (!modern_graha_is_hidden || i > 8) {
                    graha_is_visible = false;
                }
                break;
        }
        return graha_is_visible;
    }

    /**
     * Theme names are compared ignoring case. Any theme other than Classic or Dark, including an
     * unknown one, falls back to the default placeholder.
     */
    public static int getEventPlaceholder(Context context) {
        DpSettings dpSettings = DpSettings.getSingletonInstance(context);
        int event_ph;

        if (dpSettings.getAppTheme().equalsIgnoreCase("Classic")) {
            event_ph = R.mipmap.event_placeholder_classic_dull;
        } else if (dpSettings.getAppTheme().equalsIgnoreCase("Dark")) {
            event_ph = R.mipmap.event_placeholder_dark_dull;
        } else {
            event_ph = R.mipmap.event_placeholder_dull;
        }
        return event_ph;
    }

    /**
     * Uses the same theme choice as getEventPlaceholder but returns the image-placeholder set,
     * with the modern image as the fallback.
     */
    public static int getEventImagePlaceholder(Context context) {
        DpSettings dpSettings = DpSettings.getSingletonInstance(context);

        int event_ph;

        if (dpSettings.getAppTheme().equalsIgnoreCase("Classic")) {
            event_ph = R.mipmap.event_image_placeholder_classic_dull;
        } else if (dpSettings.getAppTheme().equalsIgnoreCase("Dark")) {
            event_ph = R.mipmap.event_image_placeholder_dark_dull;
        } else {
            event_ph = R.mipmap.event_image_placeholder_modern_dull;
        }
        return event_ph;
    }

    /**
     * Uses the identity hash, so an overridden hashCode has no effect; an identity hash of 255
     * gives "ff".
     */
    public static final String identityHexString(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * A DispatchedContinuation supplies its own toString. Any other continuation gets its
     * toString, '@' and its identity hex. If building that text throws, the Throwable is wrapped
     * by Failures.create and detected through Results.exceptionOrNull, and the class name replaces
     * the toString text.
     */
    public static final String safeToString(Continuation continuation) {
        Object result;
        if (continuation instanceof DispatchedContinuation) {
            result = continuation.toString();
        } else {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(continuation);
                builder.append('@');
                builder.append(identityHexString(continuation));
                result = builder.toString();
            } catch (Throwable t) {
                result = Failures.create(t);
            }
            Throwable error = Results.exceptionOrNull(result);
            if (error != null) {
                StringBuilder fallbackBuilder = new StringBuilder();
                fallbackBuilder.append(continuation.getClass().getName());
                fallbackBuilder.append('@');
                fallbackBuilder.append(identityHexString(continuation));
                result = fallbackBuilder.toString();
            }
        }
        return (String) result;
    }

    /**
     * Returns the IncompleteState held by a StateBox when that state is non-null. Any other
     * object, a box whose state is null, or a null argument is returned unchanged.
     */
    public static final Object unwrapCompletion(Object obj) {
        StateBox stateBox = obj instanceof StateBox ? (StateBox) obj : null;
        if (stateBox != null) {
            IncompleteState state = stateBox.state;
            if (state != null) {
                return state;
            }
        }
        return obj;
    }

    /**
     * The target is registered with the activity under the feature before loading starts, so the
     * activity holds it while the request runs. A memory-cache hit fills the target at once and
     * removes it from the activity. A miss queues a TargetLoadAction instead.
     */
    public static void loadPredictionImage(DpActivity dpActivity, View fImageView, String predictionImageUrl, LanvomexFeature feature) {
        int prediction_ph;

        ImageLoadTarget picasso_load_target = new ImageLoadTarget(dpActivity, fImageView);
        picasso_load_target.feature = feature;
        picasso_load_target.loadType = 2;
        dpActivity.addPicassoTarget(feature, picasso_load_target);


        if (DpSettings.getSingletonInstance(dpActivity).getAppTheme().equalsIgnoreCase("Classic")) {
            prediction_ph = R.drawable.icon_prediction_placeholder_classic;
        } else {
            prediction_ph = R.drawable.icon_prediction_placeholder_modern;
        }

        ImageRequestBuilder builder = ImageLoader.get().load(predictionImageUrl);
        builder.placeholder(prediction_ph);
        builder.error(prediction_ph);
        long started = System.nanoTime();
        // Throws off the main thread, after the builder exists but before any cache lookup or
        // request.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        boolean hasImage = builder.data.hasImage();
        ImageLoader loader = builder.loader;
        // With no image data, any earlier request for this target is cancelled and no load is
        // started.
        if (!hasImage) {
            loader.cancelRequest(picasso_load_target);
            builder.getPlaceholderDrawable();
        } else {
            ImageRequest request = builder.createRequest(started);
            StringBuilder keyBuilder = ImageUtils.KEY_BUILDER;
            // The key is built in the shared KEY_BUILDER, which is emptied right after so the next
            // key starts from nothing.
            String key = ImageUtils.createKey(request, keyBuilder);
            keyBuilder.setLength(0);
            Bitmap bitmap = loader.getCachedBitmap(key);
            if (bitmap != null) {
                // Served from the memory cache, so the target is filled at once
                loader.cancelRequest(picasso_load_target);
                picasso_load_target.onImageLoaded(new BitmapDrawable(dpActivity.getResources(), bitmap));
                dpActivity.deletePicassoTarget(picasso_load_target.feature);
            } else {
                builder.getPlaceholderDrawable();
                // Queues an asynchronous load that carries the same key and the builder's memory
                // and network policies.
                loader.enqueueAndSubmit(new TargetLoadAction(builder.loader, picasso_load_target, request,
                        builder.memoryPolicy, key, builder.networkPolicy));
            }
        }
    }

    public static boolean isDateBeforeNow(Context context, Date date) {
        // Rounds the Date itself down to a multiple of 600000 ms (10 minutes) since the epoch, so
        // the caller's object changes too, e.g. 10:27:45 becomes 10:20:00.
        date.setTime(date.getTime() - date.getTime() % 600000);
        return date.before(TimeUtil.getCurrentDate(context));
    }

    /**
     * For each note with a reminder set, this cancels its alarm, rounds its time to a 10-minute
     * boundary, writes the rounded time back to the notes table, and adds the reminder again only
     * when that time is not before now. Notes without a reminder are left untouched.
     */
    public static void rescheduleNoteReminders(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ReminderAlarmScheduler reminderScheduler = new ReminderAlarmScheduler(context);
        // Creates the shared NotesDatabase on first use and keeps it in the static instance for
        // later calls.
        if (NotesDatabase.instance == null) {
            NotesDatabase notesDatabase = new NotesDatabase(context, "JalroVioNotes.db", null, 1);
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            NotesDatabase.instance = notesDatabase;
        }
        NotesDatabase notes_db = NotesDatabase.instance;
        ArrayList<NoteEntry> notes_list = notes_db.getAllNotes();

        for (NoteEntry note : notes_list) {
            if (note.reminder == true) {
                //cancel the existing alarm
                long note_entry_id = note.localId;
                AlarmManager alarm_manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent reminder_service_intent = new Intent(context, DpNoteReminderService.class);
                Bundle data = new Bundle();
                data.putLong("kListItemLocalIdKey", note_entry_id);
                reminder_service_intent.putExtras(data);
                // AlarmManager.cancel matches an equivalent PendingIntent: the same service intent
                // and request code, with extras ignored. The request code here is the note id cast
                // to int.
                PendingIntent reminder_service_pending_intent = PendingIntent.getService(context, (int) note_entry_id,
                        reminder_service_intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                alarm_manager.cancel(reminder_service_pending_intent);

                String strDate = note.dateTime;
                // The format has no time zone set, so the text is parsed in the device's default
                // zone.
                Date note_date = DateFormatter.parseDate(format, strDate);

                // Truncates note_date to the 10 minute boundary
                boolean isBeforeNow = isDateBeforeNow(context, note_date);

                // note_date was already rounded in place by isDateBeforeNow, so this text holds
                // the rounded time.
                String updatedStrDate = format.format(note_date);
                note.setDateTime(updatedStrDate);

                // The writable database is opened and closed again for each note's update.
                SQLiteDatabase sqldb = notes_db.getWritableDatabase();

                ContentValues cvUpdate = new ContentValues();
                cvUpdate.put("title", note.title);
                cvUpdate.put("date_time", note.dateTime);
                cvUpdate.put("reminder", note.reminder);
                cvUpdate.put("google_cal_id", note.googleCalId);
                cvUpdate.put("google_cal_event_id", note.googleCalEventId);
                cvUpdate.put("description", note.description);

                // Rewrites every listed column of the row whose _id is the note's localId; only
                // date_time differs from the stored values.
                sqldb.update("notes", cvUpdate, "_id = ?", new String[]{Long.toString(note.localId)});
                sqldb.close();

                Log.d("SampleApp", "Note time in DB updated from " + strDate + " to " + updatedStrDate);

                // Schedule the reminder again only while its time is still ahead
                if(!isBeforeNow) {
                    reminderScheduler.addNoteReminder(note.localId, updatedStrDate);
                    Log.d("SampleApp", note.title + " - Note reminder rescheduled");
                }
            }
        }
    }

    /**
     * Runs in order: Lorsanix reminders, widget refreshes, weekday reminders, then a database refresh
     * before the optional app notification.
     */
    public static void restoreSavedReminders(Context context, SavedState savedState) {
        ArrayList<Long> reminderC = savedState.lorsanixReminderList;
        LorsanixReminderManager lorsanixReminderManager = new LorsanixReminderManager(context);

        // Each saved event id is passed back to the Lorsanix manager to restore its reminder.
        for (long event_entry_id : reminderC) {
            lorsanixReminderManager.restoreReminder(event_entry_id);
        }

        ArrayList<Short> reminderF = savedState.widgetRefreshList;
        ReminderAlarmScheduler reminderAlarmScheduler = new ReminderAlarmScheduler(context);

        for (short reminderF_code : reminderF) {
            // Each saved code indexes FlagCodec.values(5), and a code outside that array throws.
            // The old alarm is cancelled before the refresh is added again, so only one remains.
            int reminder_type = FlagCodec.values(5)[reminderF_code];
            AlarmScheduler.cancelReminder(context, reminder_type);
            reminderAlarmScheduler.addWidgetRefresh(reminder_type);
        }

        ArrayList<Short> reminderE = savedState.weekdayReminderList;
        WeekdaysReminderManager weekdaysReminderManager = new WeekdaysReminderManager(context);

        // Each saved weekday code is rescheduled as it stands.
        for (short default_reminder : reminderE) {
            weekdaysReminderManager.rescheduleReminder(default_reminder);
        }

        // The Boolean is unboxed by the if below, so a null flag throws NullPointerException.
        Boolean restoreDefaultReminder = savedState.notificationFlag;
        ReminderAlarmScheduler defaultReminderAlarmScheduler = new ReminderAlarmScheduler(context);
        DpJalroVioDB db = DpJalroVioDB.getInstance(context);
        // The database refresh runs before any app notification slot is marked.
        db.refresh();

        if (restoreDefaultReminder) {
            DpReminderSettings reminderSettings = DpReminderSettings.getSingletonInstance(context);
            String last_app_notification_time_str = reminderSettings.getAppNotificationTime();

            // Builds tomorrow's date in the default time zone. The text is formatIsoDate's date, a
            // space, the saved notification time and ":00", so a saved 06:30 ends in " 06:30:00".
            Calendar app_notification_updation_date_calendar = Calendar.getInstance(TimeZone.getDefault());
            app_notification_updation_date_calendar.add(Calendar.DAY_OF_MONTH, 1);

            String date_of_app_notification_updation = DateFormatter.formatIsoDate(app_notification_updation_date_calendar)
                    + " " + last_app_notification_time_str + ":00";

            defaultReminderAlarmScheduler.markSlotTriggered(date_of_app_notification_updation);
        }
    }

    /**
     * Returns at once when there is no input connection or the editor already has hint text;
     * editorInfo must be non-null whenever inputConnection is.
     */
    public static void walkParentViews(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        // Walks up to the root of the view hierarchy without acting on any parent
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
        }
    }

    /**
     * First asks ParentActivityHelper, then falls back to the manifest parent name. A parent that
     * has no parent of its own gets a launcher-style main intent; otherwise a plain component
     * intent is built. A NameNotFoundException for this activity becomes IllegalArgumentException,
     * while one for the named parent is logged and gives null.
     */
    public static Intent getParentActivityIntent(Activity activity) {
        Intent parentIntent;
        Intent intent = ParentActivityHelper.getParentActivityIntent(activity);
        if (intent != null) {
            return intent;
        }
        try {
            String parentName = getParentActivityName(activity, activity.getComponentName());
            if (parentName == null) {
                return null;
            }
            ComponentName componentName2 = new ComponentName(activity, parentName);
            try {
                if (getParentActivityName(activity, componentName2) == null) {
                    parentIntent = Intent.makeMainActivity(componentName2);
                } else {
                    parentIntent = new Intent().setComponent(componentName2);
                }
                return parentIntent;
            } catch (PackageManager.NameNotFoundException unused) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Resolves the parent the same way as getParentActivityIntent, but builds the parent component
     * from the given component's package name, and NameNotFoundException reaches the caller.
     */
    public static Intent createParentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        Intent parentIntent;
        String parentName = getParentActivityName(context, componentName);
        if (parentName == null) {
            return null;
        }
        ComponentName componentName3 = new ComponentName(componentName.getPackageName(), parentName);
        if (getParentActivityName(context, componentName3) == null) {
            parentIntent = Intent.makeMainActivity(componentName3);
        } else {
            parentIntent = new Intent().setComponent(componentName3);
        }
        return parentIntent;
    }

    /**
     * Prefers the manifest parentActivityName attribute, then the
     * "android.support.PARENT_ACTIVITY" meta-data, and returns null when neither is set. A value
     * starting with '.' is prefixed with the app's package name, so ".MainActivity" becomes the
     * package name followed by ".MainActivity".
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        int i = Build.VERSION.SDK_INT;
        ActivityInfo activityInfo = packageManager.getActivityInfo(componentName,
                i >= Build.VERSION_CODES.Q ? 269222528 : i >= Build.VERSION_CODES.N ? 787072 : 640);
        String str = activityInfo.parentActivityName;
        if (str != null) {
            return str;
        }
        Bundle bundle2 = activityInfo.metaData;
        if (bundle2 == null) {
            return null;
        }
        String string = bundle2.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        if (string.charAt(0) == '.') {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getPackageName());
            sb.append(string);
            return sb.toString();
        }
        return string;
    }

    /**
     * obj should be a ThemedResourceCache; field.get throws an uncaught IllegalArgumentException
     * for any other object. The class and its private mUnthemedEntries field are looked up by
     * reflection and cached in static fields. The entries are cleared through
     * LongSparseArrayCompat, and a failed step logs and returns without clearing.
     */
    public static void flushThemedResourceCache(Object obj) {
        LongSparseArray unthemedEntries;
        if (!AppUtils.themedResourceCacheLookupDone) {
            try {
                AppUtils.themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            // Set whether or not the lookup succeeded, so a missing class is not searched for
            // again.
            AppUtils.themedResourceCacheLookupDone = true;
        }
        Class cls = AppUtils.themedResourceCacheClass;
        if (cls == null) {
            return;
        }

        if (!AppUtils.unthemedEntriesLookupDone) {
            try {
                Field declaredField = cls.getDeclaredField("mUnthemedEntries");
                AppUtils.unthemedEntriesField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException e2) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e2);
            }
            // Set after the attempt in every case, so a missing field does not trigger another
            // reflective search.
            AppUtils.unthemedEntriesLookupDone = true;
        }
        Field field = AppUtils.unthemedEntriesField;
        if (field == null) {
            return;
        }
        try {
            unthemedEntries = (LongSparseArray) field.get(obj);
        } catch (IllegalAccessException e3) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e3);
            unthemedEntries = null;
        }
        if (unthemedEntries != null) {
            LongSparseArrayCompat.clearArray(unthemedEntries);
        }
    }

    /**
     * Checks four widget providers, each passed its own reminder type, and adds a refresh alarm
     * only for providers that have widgets in place.
     */
    public static void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManagerInstance = AppWidgetManager.getInstance(context);
        ReminderAlarmScheduler reminderAlarmScheduler = new ReminderAlarmScheduler(context);
        updateWidgetIfNeeded(context, "com.torbetra.core.widgets.DpChoghadiyaWidget", appWidgetManagerInstance, 2, reminderAlarmScheduler);
        updateWidgetIfNeeded(context, "com.torbetra.core.widgets.DpPredictionWidget", appWidgetManagerInstance, 4, reminderAlarmScheduler);
        updateWidgetIfNeeded(context, "com.torbetra.core.widgets.DpDainikaLanvomexWidget", appWidgetManagerInstance, 3, reminderAlarmScheduler);
        updateWidgetIfNeeded(context, "com.torbetra.core.widgets.DpUpcomingEventsWidget", appWidgetManagerInstance, 5, reminderAlarmScheduler);
    }

    /**
     * Acts only when at least one widget of class str exists. Saved lists store reminderType - 1,
     * so type 4 is looked up as code 3. A refresh is added when no slot exists at the widget's
     * refresh time or that slot lacks the code, so an existing refresh in the slot is not added
     * twice.
     */
    public static void updateWidgetIfNeeded(Context context, String str, AppWidgetManager appWidgetManager, int reminderType, ReminderAlarmScheduler reminderAlarmScheduler) {
        short reminder_type_code = (short) (reminderType - 1);
        if (appWidgetManager.getAppWidgetIds(new ComponentName(context, str)).length != 0) {
            String key = AlarmScheduler.getWidgetRefreshDateTime(context, reminderType);
            SavedState reminderSaveState = reminderAlarmScheduler.reminderDatabase.getReminderSlotByDateTime(key);
            if (reminderSaveState != null) {
                // The short code is boxed to Short, so it matches the stored Short values.
                if (!reminderSaveState.widgetRefreshList.contains(reminder_type_code)) {
                    reminderAlarmScheduler.addWidgetRefresh(reminderType);
                }
            } else {
                reminderAlarmScheduler.addWidgetRefresh(reminderType);
            }
        }
    }

    /**
     * Resource id 0 is rejected before any request is built. The placeholder follows the theme
     * through getEventPlaceholder, while errors and the callback use event_list_placeholder.
     */
    public static void loadImageIntoView(Context context, ImageView imageView, int imageResId) {
        int event_ph = getEventPlaceholder(context);
        ImageLoader instance = ImageLoader.get();
        if (imageResId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        ImageRequestBuilder builder = new ImageRequestBuilder(instance, null, imageResId);
        builder.placeholder(event_ph);
        builder.error(R.mipmap.event_list_placeholder);
        builder.into(imageView, new PlaceholderImageCallback(imageView, R.mipmap.event_list_placeholder, 2));
    }

    /**
     * Builds 144 entries (24 hours × 6) from 00:00 to 23:50 and sets them as the spinner's items.
     * currTimeStr must match the "%02d:%02d" form exactly, so "9:00" is not found. Errors while
     * capping the popup height are reported, and the list is returned either way.
     */
    public static ArrayList setupTimeSpinner(Context context, String currTimeStr, Spinner mSpinner) {
        ArrayList<String> mTimes = new ArrayList<String>();
        // Create time series.
        for (int hh = 0; hh <= 23; hh++) {
            for (int mm = 0; mm < 60; mm += 10) {
                String mTime = String.format(Locale.US, "%02d:%02d", hh, mm);
                mTimes.add(mTime);
            }
        }

        String[] items = new String[mTimes.size()];
        items = mTimes.toArray(items);

        DpHighLightArrayAdapter mAdapter = new DpHighLightArrayAdapter(context, R.layout.simple_spinner_items, items);

        mSpinner.setAdapter(mAdapter);
        int currTimeIdx = mTimes.indexOf(currTimeStr);

        /**
         * select the time after the given one; when the given time is not
         * in the list the first time is selected
         */
        int newTimeIdx = (currTimeIdx + 1) % mTimes.size();

        mSpinner.setSelection(newTimeIdx);

        /**
         * Limit the height of the spinner popup
         */
        try {
            final Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            // Get private mPopup member variable and try cast to
            // android.widget.ListPopupWindow
            final android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) field.get(mSpinner);
            // The popup is capped at a fixed height of 700 pixels.
            popupWindow.setHeight(700);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            ErrorReporter.report();
        } catch (ClassCastException classCastException) {
            ErrorReporter.report();
        } catch (NoSuchFieldException noSuchFieldException) {
            ErrorReporter.report();
        } catch (IllegalAccessException illegalAccessException) {
            ErrorReporter.report();
        }
        return mTimes;
    }

    /**
     * Parses the note time in the Olson time zone from the settings. It then compares that time
     * with the next 10-minute boundary after now.
     */
    static public boolean isTimeBeforeReminderBoundary(Context context, String noteDateTimeStr) {
        SimpleDateFormat noteDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        noteDateFormat.setTimeZone(TimeZone.getTimeZone(DpSettings.getSingletonInstance(context).getOlsonTz()));

        boolean noteBeforePrevReminderAlarm;
        Date prevReminderAlarmDateTime = TimeUtil.getCurrentDate(context);
        // Rounds now down to a multiple of 600000 ms and adds one step: at 10:23 the boundary is
        // 10:30, so a note at 10:29:59 counts as before it and one at 10:30:00 does not.
        prevReminderAlarmDateTime.setTime(prevReminderAlarmDateTime.getTime() - prevReminderAlarmDateTime.getTime() % 600000 + 600000);
        noteBeforePrevReminderAlarm = DateFormatter.parseDate(noteDateFormat, noteDateTimeStr).before(prevReminderAlarmDateTime);
        return noteBeforePrevReminderAlarm;
    }
}
