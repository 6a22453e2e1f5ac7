/*
 * Stand-in for the Play services Tasks SuccessContinuation: the result of a successful task
 * turned into the next task.
 */
package tasks;

public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
