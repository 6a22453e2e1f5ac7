/*
 * Stand-in for the Google Mobile Ads RequestConfiguration (imported as ads.api.RequestSettings):
 * child-directed and under-age tags, max content rating, test device ids, privacy state.
 */
package ads.api;

import java.util.List;

public final class RequestSettings {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List testDeviceIds;
    public final PrivacyState privacyState;

    public RequestSettings(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
            String maxAdContentRating, List testDeviceIds, PrivacyState privacyState) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.privacyState = privacyState;
    }
}
