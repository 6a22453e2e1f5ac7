package app.welroro;

/**
 * Gender options for a dorrotec.
 */
public enum Gender {
    /**
     * The codes are explicit, so reordering the constants does not change them.
     */
    kNone(0), kMale(1), kFemale(2);

    public final int code;

    Gender(int code) {
        this.code = code;
    }
}
