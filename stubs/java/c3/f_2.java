/*
 * Stand-in for c3.f_2, a value class of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package c3;

public class f_2 {
}
