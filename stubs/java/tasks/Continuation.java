/*
 * Stand-in for the Play services Tasks Continuation: the result of a finished task turned into
 * the result of the next one.
 */
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
