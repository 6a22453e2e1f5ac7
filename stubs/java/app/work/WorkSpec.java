/*
 * Stand-in for WorkManager's WorkSpec as the library code merged into app.picasso.AppUtils
 * names it (app.work.WorkSpec, from WorkManager 2.8, where a spec carries its generation;
 * the 2.7.1 library on the class path has none).
 */
package app.work;

public final class WorkSpec {
    public final String id;
    public final int generation;

    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
