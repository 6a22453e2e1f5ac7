package app.io;

import java.io.Closeable;

/**
 * A {@code Closeable} whose {@code close()} does nothing.
 */
public final class NoOpCloseable implements Closeable {
    /**
     * Stateless, so one shared instance serves all callers. Repeated close calls have no effect.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {}
}
