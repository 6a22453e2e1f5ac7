/*
 * Stand-in for app.request.RequestSuspendBlock, the suspend block that runs a request of kotlinx.coroutines / the Kotlin runtime (obfuscated) as the code merged into
 * app.request.RequestExecutor or app.support.ForwardingPair names it. The app never runs that code, so a call fails plainly.
 */
package app.request;

public class RequestSuspendBlock {
    public RequestSuspendBlock(Object executor, v1.a_2 request, Object continuation) {
    }
}
