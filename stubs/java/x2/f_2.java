/*
 * Stand-in for x2.f_2, the Deferred-to-future adapter of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package x2;

public final class f_2 {
    private f_2() {}

    public static tc.a_2 c(Object deferred) {
        throw new UnsupportedOperationException("f_2.c");
    }
}
