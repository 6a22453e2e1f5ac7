/*
 * Stand-in for app.consent.ConsentRequest, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package app.consent;

public class ConsentRequest {
    public Object admobAppId;
    public Object appInfo;
    public Object debugParams;
    public Object deviceInfo;
    public Object languageCode;
    public Object screenInfo;
    public Object sdkInfo;
    public Object storedInfos;
    public Object tagForUnderAgeOfConsent;
    public ConsentRequest() {}
}
