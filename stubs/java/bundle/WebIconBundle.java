// Stand-in for the crash report's exception record (Crashlytics report model) built by app/webicon/db/WebIconDao's merged builder role; only the constructor called there.
package bundle;

public final class WebIconBundle {
    public final String type;
    public final String reason;
    public final FrameList frames;
    public final ExtraInfo causedBy;
    public final int overflowCount;

    public WebIconBundle(String type, String reason, FrameList frames, ExtraInfo causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
