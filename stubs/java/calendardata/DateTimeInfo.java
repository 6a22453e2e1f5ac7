// Stand-in for a library type that eventreminder/EventReminderDao's merged factory role hands to ExitAdController; named as a type only there.
package calendardata;

public interface DateTimeInfo {
}
