package codec;

/**
 * Helpers for enums kept as plain ints, and for starting string builders.
 *
 * An enum kept as an int holds 0 for "no value" and 1..n for its constants in declaration order,
 * so a constant's ordinal is its int minus one.
 */
public final class FlagCodec {

    private FlagCodec() {
    }

    /**
     * The ordinal of an enum value kept as an int. 0 stands for a null value and throws, as
     * calling ordinal() on null would.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }

    /**
     * Two enum values kept as ints are the same constant.
     */
    public static boolean matches(int first, int second) {
        return first == second;
    }

    /**
     * All constants, in order, of the enum kept as ints with the given kind: 3 is the lorsanix
     * input type (3 constants), 5 the widget refresh type (reminder types 1 to 5).
     */
    public static int[] values(int kind) {
        int count;
        switch (kind) {
            case 3:
                count = 3;
                break;
            case 5:
                count = 5;
                break;
            default:
                throw new IllegalArgumentException("unknown enum kind " + kind);
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * A builder holding the text followed by the suffix, for the caller to append to.
     */
    public static StringBuilder builderOf(Object text, Object suffix) {
        return new StringBuilder().append(text).append(suffix);
    }
}
