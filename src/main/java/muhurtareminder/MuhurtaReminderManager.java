package muhurtareminder;

import android.content.Context;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.torbetra.core.views.view_model.DpPostman;
import com.google.android.gms.internal.ads.yw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.date.DateFormatter;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.LocationRecord;

/**
 * Stores muhurta reminders in muhurta_reminder_table and keeps their alarm slots in step, the
 * way EventReminderManager does for event reminders. A reminder travels as a LocationRecord with
 * the muhurta code in eventCode and the muhurta date-time in eventDate.
 */
public final class MuhurtaReminderManager {
    public final Context context;

    public DpPostman postman = null;

    public final ReminderAlarmScheduler reminderList;

    public final MuhurtaReminderDao reminderDao;

    public MuhurtaReminderManager(Context context) {
        this.context = context;
        this.reminderList = new ReminderAlarmScheduler(context);
        this.reminderDao = DpJalroVioDB.getInstance(context).muhurtaReminderDao();
    }

    public static LocationRecord toModel(MuhurtaReminder entity) {
        LocationRecord m = new LocationRecord();
        m.reminderId = entity.id;
        m.eventCode = entity.muhurtaCode;
        m.eventDate = entity.muhurtaDateTime;
        m.title = entity.title;
        m.description = entity.description;
        m.reminderDateTime = entity.reminderDateTime;
        return m;
    }

    public static MuhurtaReminder toDbEntity(LocationRecord model) {
        MuhurtaReminder e = new MuhurtaReminder();
        e.id = model.reminderId;
        e.muhurtaCode = model.eventCode;
        e.muhurtaDateTime = model.eventDate;
        e.title = model.title;
        e.description = model.description;
        e.reminderDateTime = model.reminderDateTime;
        return e;
    }

    /**
     * Sets the reminder date-time (reminderDateTime) to the muhurta date-time less the muhurta reminder
     * offset of the reminder settings, and tells whether that moment is still ahead. Both
     * date-times are yyyy-MM-dd HH:mm:ss. The caller shows any message.
     */
    public static boolean canScheduleReminder(Context context, LocationRecord reminder, boolean quiet) {
        int offsetSeconds = DpReminderSettings.getSingletonInstance(context).getMuhurtaReminderTimeOffset();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date muhurtaMoment = DateFormatter.parseDate(dateTimeFormat, reminder.eventDate);
        if (muhurtaMoment == null) {
            return false;
        }
        Calendar alarm = Calendar.getInstance();
        alarm.setTime(muhurtaMoment);
        alarm.add(Calendar.SECOND, -offsetSeconds);
        reminder.reminderDateTime = dateTimeFormat.format(alarm.getTime());
        return alarm.getTime().after(new Date());
    }

    /** Inserts the reminder (its own id is dropped) and returns the new row id. */
    public final long insertReminder(LocationRecord reminder) {
        MuhurtaReminder entity = toDbEntity(reminder);
        entity.id = null;
        return reminderDao.insert(entity);
    }

    /**
     * Deletes the reminder and takes it off the alarm slot of its reminder date-time. Peers hear
     * of it unless syncPeers is true.
     */
    public final void deleteReminder(LocationRecord reminder, boolean syncPeers) {
        MuhurtaReminder stored = reminderDao.getById(reminder.reminderId);
        if (stored != null) {
            reminder = toModel(stored);
        }
        int numReminders = reminderDao.deleteById(reminder.reminderId);
        reminderList.removeMuhurtaReminder(reminder.reminderId, reminder.reminderDateTime);
        if (numReminders > 0 && !syncPeers && postman != null) {
            ArrayList msg = yw.s("muhurta-reminder-db-updated");
            postman.deliverPostToPeers(msg);
        }
    }

    public final ArrayList<LocationRecord> getAllReminders() {
        ArrayList<LocationRecord> out = new ArrayList<>();
        for (MuhurtaReminder reminder : reminderDao.getAll()) {
            out.add(toModel(reminder));
        }
        return out;
    }

    public final long getReminderCount() {
        return reminderDao.getCount();
    }
}
