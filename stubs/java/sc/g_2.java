/*
 * Stand-in for sc.g_2, a callback interface of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package sc;

import async.GrahaCode;

public interface g_2 {
    void f(GrahaCode code);
}
