/*
 * Stand-in for crash.CrashController, Firebase Crashlytics' core (CrashlyticsController) as
 * app.fensarel.DispatchingCallable names it. Only the members that class names; the app never runs
 * that code (it uses DispatchingCallable only for its Room queries), so a call fails plainly.
 */
package crash;

import adclient.DataCollectionState;
import lazy.LazyValue;
import tasks.TaskSignal;

public class CrashController {
    /** Worker threads of the controller. */
    public static class Workers {
        public Object executor;
    }

    /** Picks the crash report files of the reports directory. */
    public static ReportFilter reportFilter = new ReportFilter();

    public LazyValue reportsDirectory;
    public LazyValue fileStore;
    public TaskSignal deletionSignal;
    public DataCollectionState dataCollection;
    public Workers workers;

    public static void process(CrashController controller, String report) {
        throw new UnsupportedOperationException("CrashController.process");
    }
}
