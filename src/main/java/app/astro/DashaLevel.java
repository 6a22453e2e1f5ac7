package app.astro;

/**
 *  Enumeration class to represent Dasha levels.
 */
public enum DashaLevel {

    /**
     * Declaration order fixes ordinal(), and kUndefined holds ordinal 0.
     */
    kUndefined,
    kMahaDasha,
    kAntaraDasha,
    kPratyantaraDasha,
    kSookshmaDasha,
    kPranaDasha
}
