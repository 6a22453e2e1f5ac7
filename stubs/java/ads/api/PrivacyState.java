/*
 * Stand-in for the Google Mobile Ads RequestConfiguration.PublisherPrivacyPersonalizationState
 * (imported as ads.api.PrivacyState).
 */
package ads.api;

public enum PrivacyState {
    DEFAULT,
    ENABLED,
    DISABLED
}
