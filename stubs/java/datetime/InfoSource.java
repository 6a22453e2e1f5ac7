// Stand-in for a library type (a scheduler) that app/lyrics/db/StackFrameBuilder's merged factory role hands to DateTimeInfo; named as a type only there.
package datetime;

public interface InfoSource {
}
