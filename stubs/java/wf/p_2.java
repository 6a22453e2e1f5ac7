/*
 * Stand-in for wf.p_2, a coroutine dispatcher holder of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package wf;

public final class p_2 {
    public static Object a;

    private p_2() {}
}
