/*
 * Keeps event reminders in a Room table and links each one to an alarm slot in the DatabaseHelper
 * held by ReminderAlarmScheduler. Each slot is looked up by its reminder date-time string and
 * holds a list of reminder ids. Callers work with LocationRecord, which toModel and toDbEntity
 * convert to and from the EventReminder entity; writes go through the DAO's adapters inside a
 * transaction. adjustReminderTime computes a reminder's alarm date-time from the settings, and
 * rescheduleAll reruns it for every stored reminder, moving each id from its old slot to its new
 * one. A post goes to peers after changes, but only when postman is set.
 */
package app.reminder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.torbetra.core.views.view_model.DpPostman;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import app.reminder.scheduler.ReminderAlarmScheduler;

import shared.InsertAdapter;
import shared.PersonDao;

import app.db.DatabaseHelper;

import app.storage.LocationRecord;
import app.storage.SavedState;

import app.date.DateFormatter;

import eventreminder.EventReminder;
import eventreminder.EventReminderDao;

import collection.ReminderGroup;

public final class EventReminderManager
{
    public final Context context;

    /**
     * Optional and null by default; while it is null, neither deleteReminder nor rescheduleAll
     * sends a peer post.
     */
    public DpPostman postman = null;

    // Reminder list
    public final ReminderAlarmScheduler reminderList;

    // Date/time formatters
    public final SimpleDateFormat dateFormat;
    /**
     * Same yyyy-MM-dd HH:mm:ss pattern that adjustReminderTime writes into reminderDateTime.
     */
    public final SimpleDateFormat dateTimeFormat;
    public final DateFormatter dateUtil;

    // Room DB
    public final EventReminderDao reminderDao;

    public EventReminderManager(Context context) {
        this.context = context;
        this.reminderList = new ReminderAlarmScheduler(context);

        // A fixed US locale keeps digits and field order the same on every device, so stored
        // strings parse back the same way.
        Locale defaultLocale = Locale.US;
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", defaultLocale);
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", defaultLocale);
        this.dateUtil = new DateFormatter(context);

        // Shared database instance; the DAO taken from it backs every query and write below.
        DpJalroVioDB roomDb = DpJalroVioDB.getInstance(context);
        this.reminderDao = roomDb.eventReminderDao();
    }

    /**
     * Copies exactly the six reminder fields into a new record, and no other LocationRecord field
     * is set.
     */
    public static LocationRecord toModel(EventReminder entity) {
        LocationRecord m = new LocationRecord();
        m.reminderId = entity.id;
        m.eventCode = entity.eventCode;
        m.eventDate = entity.eventDate;
        m.title = entity.title;
        m.description = entity.description;
        m.reminderDateTime = entity.reminderDateTime;
        return m;
    }

    /**
     * Inverse of toModel: reminderId becomes id, so the entity can target the existing row when
     * passed to the update adapter.
     */
    public static EventReminder toDbEntity(LocationRecord entity) {
        EventReminder e = new EventReminder();

        e.id = entity.reminderId;
        e.eventCode = entity.eventCode;
        e.eventDate = entity.eventDate;
        e.title = entity.title;
        e.description = entity.description;
        e.reminderDateTime = entity.reminderDateTime;

        return e;
    }

    /**
     * Works on a copy whose id is cleared, so the caller's event keeps its reminderId; the result
     * is the row id reported by insertAndReturnId.
     */
    public final long insertReminder(LocationRecord event) {
        EventReminder entity = toDbEntity(event);
        entity.id = null;
        EventReminderDao dao = this.reminderDao;
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        ((RoomDatabase) dao.database).beginTransaction();
        long rowId;
        // Success is marked only after the insert returns, so if the insert throws, endTransaction
        // closes the transaction without that mark and the exception reaches the caller.
        try {
            rowId = ((InsertAdapter) dao.insertAdapter).insertAndReturnId(entity);
            ((RoomDatabase) dao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.database).endTransaction();
        }
        return rowId;
    }

    public final void deleteReminder(LocationRecord entity, boolean syncPeers) {
        long eventId = entity.reminderId;
        // The stored row takes precedence over the passed record, so the alarm slot is looked up
        // by the date-time held in the database; when no row has this id, the passed record's
        // date-time is used instead.
        EventReminder entityCopy = this.reminderDao.getById(eventId);
        LocationRecord model = entityCopy != null ? toModel(entityCopy) : null;
        if (model != null) {
            entity = model;
        }

        String reminderDateTime = entity.reminderDateTime;
        // Number of rows removed, which is zero when no row matched; zero also suppresses the peer
        // post below.
        int numReminders = this.reminderDao.deleteById(entity.reminderId);
        Long reminderId = entity.reminderId;

        // Detach the reminder from the alarm scheduled for its date-time
        ReminderAlarmScheduler scheduler = this.reminderList;
        DatabaseHelper alarmDb = scheduler.reminderDatabase;
        // Matches the date-time string exactly; if no slot matches, the alarm store is left
        // unchanged.
        SavedState alarm = alarmDb.getReminderSlotByDateTime(reminderDateTime);
        if (alarm != null) {
            alarm.eventReminderList.remove(reminderId);
            // When cancelAlarmIfEmpty returns true, the slot row is deleted; otherwise the
            // shortened id list is serialized and written back to the event_reminder_list column.
            if (scheduler.cancelAlarmIfEmpty(alarm)) {
                alarmDb.deleteReminderSlot(alarm.id);
            } else {
                String reminderListText = DatabaseHelper.serializeLongList(alarm.eventReminderList);
                alarmDb.updateReminderSlotList(alarm.id, "event_reminder_list", reminderListText);
            }
        }

        // Sent only when a row was actually deleted, syncPeers is false and a postman is set.
        if (numReminders > 0 && !syncPeers && this.postman != null) {
            ArrayList msg = yw.s("event-reminder-db-updated");
            this.postman.deliverPostToPeers(msg);
        }
    }

    /**
     * For each stored reminder, in order: recompute its time, write the row, detach its id from
     * the old slot, then file it under the new date-time. Passing true means adjustReminderTime
     * never shows its toast here.
     */
    public final void rescheduleAll(FragmentActivity activity) {
        ArrayList<LocationRecord> reminders = getAllReminders();
        Iterator<LocationRecord> it = reminders.iterator();
        while (it.hasNext()) {
            LocationRecord event = it.next();

            // Captured before adjustReminderTime overwrites reminderDateTime, because the existing
            // alarm is looked up by the old date-time.
            String oldReminderDateTime = event.reminderDateTime;
            adjustReminderTime(activity, event, true);

            Long reminderId = event.reminderId;
            String newReminderDateTime = event.reminderDateTime;

            // Update Room
            EventReminder dbEntity = toDbEntity(event);
            // Each reminder is updated in its own transaction, so if a later reminder throws, the
            // updates already made for earlier ones stay committed.
            EventReminderDao dao = this.reminderDao;
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            ((RoomDatabase) dao.database).beginTransaction();
            try {
                ((PersonDao) dao.updateAdapter).handle(dbEntity);
                ((RoomDatabase) dao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.database).endTransaction();
            }

            // Update reminder list and schedule alarm
            ReminderAlarmScheduler scheduler = this.reminderList;
            DatabaseHelper alarmDb = scheduler.reminderDatabase;
            // Same detach steps as deleteReminder, but keyed by the date-time captured before the
            // adjustment.
            SavedState alarm = alarmDb.getReminderSlotByDateTime(oldReminderDateTime);
            if (alarm != null) {
                alarm.eventReminderList.remove(reminderId);
                if (scheduler.cancelAlarmIfEmpty(alarm)) {
                    alarmDb.deleteReminderSlot(alarm.id);
                } else {
                    String reminderListText = DatabaseHelper.serializeLongList(alarm.eventReminderList);
                    alarmDb.updateReminderSlotList(alarm.id, "event_reminder_list", reminderListText);
                }
            }
            // Runs whether or not an old slot was found, so the id is filed under the new
            // date-time in both cases.
            scheduler.addEventReminder(reminderId, newReminderDateTime);
        }

        // Deliver posts if any reminder DB modified.
        if (reminders.size() > 0 && this.postman != null) {
            // Sent whenever at least one reminder exists, even if no date-time actually changed.
            ArrayList msg = yw.s("event-reminder-db-updated");
            this.postman.deliverPostToPeers(msg);
        }
    }

    /**
     * Counts the rows with COUNT(*); an empty cursor gives 0, and the int read from the cursor is
     * widened to the long return value.
     */
    public final long getReminderCount() {
        EventReminderDao dao = this.reminderDao;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM events_reminder_table", 0);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, roomSqlQuery, false, null);
        int count;
        try {
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both also run when
            // reading throws.
            cursor.close();
            roomSqlQuery.release();
        }
        return count;
    }

    /**
     * Adjust reminder time based on user preferences
     * @param context User context
     * @param event Location record of event
     * @param adjustReminderDate False to show a toast when the default reminder time is used.
     */
    public static void adjustReminderTime(Context context, LocationRecord event, boolean adjustReminderDate) {
        DpReminderSettings settings = DpReminderSettings.getSingletonInstance(context);
        // Number of days before the event date that the alarm should fire.
        final int dateOffset = settings.getEventReminderDateOffset();
        String reminderTime = settings.getEventReminderTime();

        Calendar alarmCal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // eventDate must be a yyyy-MM-dd date and reminderTime must be HH:mm, because they are
        // joined and parsed as "yyyy-MM-dd HH:mm:ss". With reminderTime "06:30" and an offset of
        // 2, the alarm falls two days before the event date at 06:30:00.
        Date reminderDate = DateFormatter.parseDate(dateFormat, event.eventDate + " " + reminderTime + ":00");
        alarmCal.setTime(reminderDate);
        alarmCal.add(Calendar.DATE, dateOffset * -1);
        String newAlarmDateTime = dateFormat.format(alarmCal.getTime());

        Date referenceAlarmTime = alarmCal.getTime();
        Calendar currentCal = Calendar.getInstance(TimeZone.getDefault());
        Date currentTime = currentCal.getTime();

        // If the offset alarm has already passed, fall back to 08:00 on the event day itself; if
        // that has passed too, use the next ten-minute mark after now.
        if (referenceAlarmTime.before(currentTime)) {

            newAlarmDateTime = event.eventDate + " 08:00:00";
            Date date = DateFormatter.parseDate(dateFormat, newAlarmDateTime);
            alarmCal.setTime(date);
            referenceAlarmTime = alarmCal.getTime();

            if (referenceAlarmTime.before(currentTime)) {
                // Truncates the epoch milliseconds to a multiple of 600000 and then adds 600000;
                // for example, 14:37:20 becomes 14:40:00, and exactly 14:40:00 becomes 14:50:00.
                long cts = currentTime.getTime();
                cts -= cts % 600000L; // Round up to the next ten-minute mark.
                currentTime.setTime(cts + 600000L);
                newAlarmDateTime = dateFormat.format(currentTime);
            }
            else if (!adjustReminderDate) {
                Toast toast = Toast.makeText(
                        context,
                        context.getString(R.string.event_reminder_default_reminder_time_message),
                        Toast.LENGTH_SHORT
                );
                toast.show();
            }
        }
        // Only reminderDateTime is changed and nothing is saved here, which is why rescheduleAll
        // writes the row after calling this.
        event.reminderDateTime = newAlarmDateTime;
    }

    /**
     * Reads the whole table by mapping each column by hand; getColumnIndexOrThrow throws if a
     * column is missing. Null columns stay null, including id and eventCode, which are boxed
     * Longs.
     */
    public final ArrayList<LocationRecord> getAllReminders() {
        ArrayList<LocationRecord> out = new ArrayList<>();
        EventReminderDao dao = this.reminderDao;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM events_reminder_table", 0);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, roomSqlQuery, false, null);
        ArrayList<EventReminder> dbResults;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_code");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_date");
            int reminderDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
            dbResults = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EventReminder reminder = new EventReminder();
                reminder.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                reminder.eventCode = cursor.isNull(eventCodeIndex) ? null : Long.valueOf(cursor.getLong(eventCodeIndex));
                reminder.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                reminder.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                reminder.eventDate = cursor.isNull(eventDateIndex) ? null : cursor.getString(eventDateIndex);
                reminder.reminderDateTime = cursor.isNull(reminderDateTimeIndex) ? null : cursor.getString(reminderDateTimeIndex);
                dbResults.add(reminder);
            }
        } finally {
            cursor.close();
            roomSqlQuery.release();
        }
        // Conversion to models happens after the cursor has been closed, working on the entities
        // already read.
        for (EventReminder dbItem : dbResults) {
            out.add(toModel(dbItem));
        }
        return out;
    }

    /**
     * Group records by event code.
     * @param events Events to group.
     * @return SparseArray keyed by eventCode.
     */
    public final SparseArray<ReminderGroup> groupByEventCode(ArrayList<EventReminder> events) {
        SparseArray<ReminderGroup> yearEvents = new SparseArray<>();

        for (EventReminder reminder : events) {
            LocationRecord event = toModel(reminder);

            Long entityId = event.eventCode;

            String eventDate = event.eventDate;
            long timestamp;
            try {
                // An unparseable date is reported and the record is grouped with timestamp 0, so
                // it is still added.
                timestamp = this.dateUtil.isoDateFormat.parse(eventDate).getTime();
            } catch (ParseException e) {
                ErrorReporter.report();
                timestamp = 0L;
            }

            // The code is unboxed and then narrowed to int: a null eventCode throws
            // NullPointerException here, and values outside int range wrap, so 4294967297 gives
            // key 1, the same key as code 1.
            int mapKey = (int) ((long) entityId);
            // Looks up the group for this key, creating and storing it on the first record with
            // that key; each record is added with its timestamp.
            ReminderGroup eventGroup = yearEvents.get(mapKey);
            if (eventGroup != null) {
                eventGroup.add(timestamp, event);
            } else {
                eventGroup = new ReminderGroup();
                eventGroup.add(timestamp, event);
                yearEvents.put(mapKey, eventGroup);
            }
        }
        return yearEvents;
    }
}
