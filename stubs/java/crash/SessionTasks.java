/*
 * Stand-in for crash.SessionTasks, Firebase Crashlytics' session task starter as
 * app.fensarel.DispatchingCallable names it. The app never runs it, so a call fails plainly.
 */
package crash;

import session.SessionData;
import tasks.TaskResult;

public class SessionTasks {
    public static TaskResult start(SessionTasks tasks, SessionData session) {
        throw new UnsupportedOperationException("SessionTasks.start");
    }
}
