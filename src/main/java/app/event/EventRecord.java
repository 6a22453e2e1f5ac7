/*
 * Holds the mutable fields of one user event, each with a default, and formats its stored time
 * with seconds appended.
 */
package app.event;

import app.model.BaseRecord;

import app.welroro.DateTimeValue;

/**
 * Defines attributes representing a user event.
 */
public final class EventRecord extends BaseRecord {
  public boolean allDay = false;
  public int reminderMinutes = 0;
  public int repeatCount = 0;
  public long reminderTime = 0;
  public String title = "";
  public String description = "";
  public EventType type = EventType.kBirthday;
  public String time = "";
  public long timestamp;
  public String notes;
  public OffsetMode offset = OffsetMode.kOffsetZero;
  public int alertCount = 2;

  public final DateTimeValue calendarDate = new DateTimeValue();

  /**
   * Appends ":00", so "09:30" becomes "09:30:00"; a null or empty time gives "" instead of ":00".
   */
  public String getFullTime() {
    return (null == this.time || this.time.isEmpty())
           ? "" : new StringBuilder().append(this.time).append(":00").toString();
  }
}
