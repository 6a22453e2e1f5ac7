/*
 * Stand-in for the Play services Tasks OnCompleteListener (imported as tasks.CompleteListener).
 */
package tasks;

public interface CompleteListener {
    void onComplete(Task task);
}
