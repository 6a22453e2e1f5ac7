/*
 * Stand-in for helpers.ReportJob, Firebase Crashlytics' pending unsent-reports job as
 * app.fensarel.DispatchingCallable names it: the controller and the task it waits on.
 */
package helpers;

public class ReportJob {
    public Object controller;
    public Object task;
}
