/*
 * Stand-in for p2.h0_2, a coroutine scope and its async builder of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package p2;

public class h0_2 {
    public static Object a(Object context, Object block) {
        throw new UnsupportedOperationException("h0_2.a");
    }
}
