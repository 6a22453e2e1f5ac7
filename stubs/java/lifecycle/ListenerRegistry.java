/*
 * Stand-in for the Play services GoogleApiManager reset on sign-out (imported as
 * lifecycle.ListenerRegistry): the stand-in clients keep no connections, so there is nothing to
 * reset.
 */
package lifecycle;

public final class ListenerRegistry {
    private ListenerRegistry() {}

    public static void reset() {
    }
}
