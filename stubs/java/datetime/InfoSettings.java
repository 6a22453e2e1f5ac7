// Stand-in for a library type (an uploader) that app/lyrics/db/StackFrameBuilder's merged factory role hands to DateTimeInfo; named as a type only there.
package datetime;

public interface InfoSettings {
}
