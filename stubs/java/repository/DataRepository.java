// Stand-in for a library type (a clock) that app/lyrics/db/StackFrameBuilder's merged factory role hands to DateTimeInfo; named as a type only there.
package repository;

public interface DataRepository {
}
