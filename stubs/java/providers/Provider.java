// Stand-in for the dependency-injection Provider (javax.inject.Provider) named by eventreminder/EventReminderDao's merged factory role; only get(), called there.
package providers;

public interface Provider {
    Object get();
}
