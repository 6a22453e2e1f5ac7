package app.astro;

import java.io.Serializable;

/**
 * Type-safe class that wraps an 'int' value.
 *
 * <p>Subclasses of the same type are equal when their wrapped values are
 * equal.</p>
 */
public abstract class IntValue implements Serializable {

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { // reference comparison
            return true;
        }

        // Comparing exact classes keeps Bhava(1) and Division(1) unequal even though they wrap the
        // same int.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        IntValue that = (IntValue) obj;
        return this.value == that.value;
    }

    @Override
    public final int hashCode() {
        // The hash is the wrapped value, so value must stay unchanged while an instance is a map
        // key.
        return value;
    }

    public int value;
}
