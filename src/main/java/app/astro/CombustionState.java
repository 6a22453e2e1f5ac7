package app.astro;

/**
 * Enumeration class to represent combustion state.
 */
public enum CombustionState {

    /**
     * No codes are attached here, so reordering the constants changes their ordinal() values.
     */
    kUndefined,
    kCombusted,
    kIlluminated,
    kNeverCombusted,
    kNotKnown;
}
