// Stand-in for a library service type that eventreminder/EventReminderDao's merged factory role hands to ExitAdController; named as a type only there.
package network;

public interface ApiClient {
}
