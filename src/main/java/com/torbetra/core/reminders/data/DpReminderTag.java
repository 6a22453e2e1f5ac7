package com.torbetra.core.reminders.data;

/**
 * Kind of record behind a reminder row: an event, a muhurta alarm, a user lorsanix or a note.
 * Weekday and upcoming-event rows keep kObjectTypeUndefined.
 */
public enum DpReminderTag {
    kObjectTypeUndefined,
    kObjectTypeEvent,
    kObjectTypeAlarm,
    kObjectTypeLorsanix,
    kObjectTypeNote
}
