package collection;

import java.util.TreeMap;

import app.storage.LocationRecord;

/**
 * The reminders of one event code, keyed by the time (epoch milliseconds) of their date, in date
 * order. A later reminder on the same date replaces the earlier one.
 */
@SuppressWarnings("serial")
public final class ReminderGroup extends TreeMap<Long, LocationRecord> {
    public void add(long time, LocationRecord reminder) {
        put(time, reminder);
    }
}
