/*
 * Stand-in for hd.g_2, a coroutine context builder of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package hd;

public final class g_2 {
    private g_2() {}

    public static Object a(Object element) {
        throw new UnsupportedOperationException("g_2.a");
    }
}
