package app.buffer;

import codec.Codec;

import java.nio.ByteBuffer;

public abstract class FlatBufferReader {
    public ByteBuffer buffer;
    public int offset;
    public int mode;
    public int length;

    public FlatBufferReader() {
        // Lazily create the shared codec instance.
        if (Codec.shared == null) {
            Codec.shared = new Codec();
        }
    }

    // Reads the short at the given offset past the base offset, or 0 when it lies beyond the length.
    public final int getShortAt(int relOffset) {
        // Any relOffset at or past length reads as 0 without touching the buffer; otherwise
        // position is offset plus relOffset.
        return relOffset < this.length ? buffer.getShort(offset + relOffset) : 0;
    }
}
