/*
 * Immutable pair of an enabled flag and a label, copied from a TextValue builder, with value
 * equality over both fields; DEFAULT_OPTIONS is built once from a builder whose enabled is set to
 * false.
 */
package app.auth;

import app.constants.TextValue;
import common.api.DefaultHolder;

import java.util.Arrays;
import java.util.Objects;

final public class AuthOptions implements DefaultHolder {
    final public static AuthOptions DEFAULT_OPTIONS;
    final public boolean enabled;
    final public String label;

    static {
        TextValue defaultBuilder = new TextValue();
        defaultBuilder.enabled = Boolean.FALSE;
        DEFAULT_OPTIONS = new AuthOptions(defaultBuilder);
    }

    public AuthOptions(TextValue defaultGoogleSignInAccountBuilder) {
        enabled = defaultGoogleSignInAccountBuilder.enabled;
        label = defaultGoogleSignInAccountBuilder.text;
    }

    @Override
    final public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions other = (AuthOptions) obj;
        return Objects.equals(null, null) && enabled == other.enabled && Objects.equals(label, other.label);
    }

    @Override
    final public int hashCode() {
        // Hashes the same two fields that equals compares, in a fixed order after a leading null,
        // so equal options give equal hash codes.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(enabled), label});
    }
}
