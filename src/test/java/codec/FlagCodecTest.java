package codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlagCodecTest {

    /** The lorsanix input type is stored as its index and read back as the same value. */
    @Test
    public void storedIndexReadsBackTheSameValue() {
        for (int value : FlagCodec.values(3)) {
            assertEquals(value, FlagCodec.values(3)[FlagCodec.ordinal(value)]);
        }
        assertEquals(2, FlagCodec.ordinal(3));
    }

    @Test(expected = NullPointerException.class)
    public void unsetValueHasNoOrdinal() {
        FlagCodec.ordinal(0);
    }
}
