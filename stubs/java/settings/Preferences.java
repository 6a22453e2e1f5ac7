// Stand-in for a library settings type that eventreminder/EventReminderDao's merged factory role hands to ExitAdController; named as a type only there.
package settings;

public interface Preferences {
}
