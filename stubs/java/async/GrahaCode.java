/*
 * Stand-in for the Play services Task as the merged Firebase code names it (async.GrahaCode):
 * the same type as tasks.TaskResult, implemented by tasks.Task.
 */
package async;

import tasks.TaskResult;

public interface GrahaCode extends TaskResult {
}
