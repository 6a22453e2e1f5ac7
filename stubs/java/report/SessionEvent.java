// Stand-in for the crash report's session event (Crashlytics report model) built by daldemex/DaldeMexDao's merged builder role; only the constructor called there.
package report;

public final class SessionEvent {
    public final long timestamp;
    public final String type;
    public final EventApp app;
    public final EventDevice device;
    public final EventDetails details;

    public SessionEvent(long timestamp, String type, EventApp app, EventDevice device, EventDetails details) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.details = details;
    }
}
