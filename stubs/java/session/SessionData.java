/*
 * Stand-in for session.SessionData, a Firebase Crashlytics session as app.fensarel.DispatchingCallable
 * names it.
 */
package session;

public class SessionData {
}
