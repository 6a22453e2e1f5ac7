package app.astro;

/**
 * Enumeration class to represent Ayanamsha values.
 */
public enum Ayanamsha {

    kAyanamshaNone(""),
    kAyanamshaChitraPaksha("chitra-paksha"),
    kAyanamshaBVRamana("bv-ramana"),
    kAyanamshaKrishnamurtiPaddhati("krishnamurthi-paddhati"),
    kAyanamshaTropical("tropical");


    /**
     * Constructor to create an Enum value with a label string.
     */
    Ayanamsha(String label) {
        label_ = label;
    }

    /**
     * Provides equivalent enum value corresponding to an integer value.
     */
    public static Ayanamsha fromCode(int code) {
        // Codes 1 to 4 follow declaration order, so for them the result's ordinal() equals the
        // code. Any other code, including 0 and negatives, falls back to kAyanamshaNone.
        switch (code) {
            case 1: return kAyanamshaChitraPaksha;
            case 2: return kAyanamshaBVRamana;
            case 3: return kAyanamshaKrishnamurtiPaddhati;
            case 4: return kAyanamshaTropical;
            default: return kAyanamshaNone;
        }
    }

    /**
     * Provides equivalent enum value corresponding to a string label.
     */
    public static Ayanamsha fromLabel(String label) {
        // Matching is exact and case-sensitive against each constant's label_. Unknown labels give
        // kAyanamshaNone, and a null label throws NullPointerException.
        switch (label) {
            case "chitra-paksha": return kAyanamshaChitraPaksha;
            case "bv-ramana": return kAyanamshaBVRamana;
            case "krishnamurthi-paddhati": return kAyanamshaKrishnamurtiPaddhati;
            case "tropical": return kAyanamshaTropical;
            default: return kAyanamshaNone;
        }
    }

    public final String label_;
}
