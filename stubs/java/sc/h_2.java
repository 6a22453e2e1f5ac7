/*
 * Stand-in for sc.h_2, the Kotlin Intrinsics of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package sc;

public final class h_2 {
    private h_2() {}

    /** checkNotNullParameter. */
    public static void h(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
