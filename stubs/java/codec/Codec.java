/*
 * Stand-in for the FlatBuffers UTF-8 codec (imported as codec.Codec): the shared instance that
 * app.buffer.FlatBufferReader creates on first use.
 */
package codec;

public final class Codec {
    public static Codec shared;
}
