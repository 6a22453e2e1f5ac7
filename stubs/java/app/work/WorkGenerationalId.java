/*
 * Stand-in for WorkManager 2.8's WorkGenerationalId (imported as app.work.WorkGenerationalId;
 * the 2.7.1 library on the class path has none): a work spec's id with its generation.
 */
package app.work;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
