/*
 * Stand-in for ads.client.ipc.o_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package ads.client.ipc;

public class o_2 {
    public com.google.android.gms.internal.ads.qs a;
    public o_2 d;
    public static ads.client.ipc.o_2 f;
    public String z;
    public o_2() {}
}
