// Stand-in for the crash report session event's application part (Crashlytics report model), named as a type by daldemex/DaldeMexDao's merged builder role; no members are called there.
package report;

public abstract class EventApp {
}
