/*
 * Stand-in for the Play services OnSuccessListener as the in-app update code names it
 * (app.tasks.ResultListener): told a task's result.
 */
package app.tasks;

public interface ResultListener {
    void accept(Object result);
}
