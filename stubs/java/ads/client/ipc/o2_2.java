/*
 * Stand-in for ads.client.ipc.o2_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package ads.client.ipc;

public class o2_2 {
    public o2_2() {}
}
