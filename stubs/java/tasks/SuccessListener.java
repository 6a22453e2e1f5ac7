/*
 * Stand-in for the Play services Tasks OnSuccessListener (imported as tasks.SuccessListener).
 */
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
