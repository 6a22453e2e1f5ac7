/*
 * Stand-in for tc.a_2, a future of a request result of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package tc;

public interface a_2 {
}
