/*
 * Stand-in for measurement.AppInfo, the Firebase Analytics measurement app record (zzo) as
 * app.fensarel.DispatchingCallable names it: the app id and its consent string.
 */
package measurement;

public class AppInfo {
    public String appId;
    public String consentString;
}
