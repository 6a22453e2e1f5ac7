/*
 * Stand-in for sc.f_2, a callback interface of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package sc;

public interface f_2 {
    void a(c3.f_2 value);
}
