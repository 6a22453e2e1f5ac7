/*
 * Enumerates feature kinds, with kUndefined first at ordinal zero.
 */
package app.constants;

/* Feature List */
public enum FeatureType {
    kUndefined,
    kPrediction,
    kEventMuhurta,
    kLyrics
}
