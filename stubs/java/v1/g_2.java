/*
 * Stand-in for v1.g_2, the request client of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package v1;

public class g_2 extends p2.h0_2 {
}
