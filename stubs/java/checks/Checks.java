/*
 * Stand-in for the Play services Preconditions helper (imported as checks.Checks).
 */
package checks;

import android.text.TextUtils;

public final class Checks {
    private Checks() {}

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String requireNonEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
