package app.search.api;

/**
 * What the event search database is searched for: the party it answers (EventSearchProvider).
 */
public interface ReminderSlot {
}
