/*
 * Stand-in for adclient.AdFlags, the Google Mobile Ads SDK's flag holder as app.fensarel.DispatchingCallable
 * names it: its registry answers each flag's default value (like ads.client.ipc.ClientFlags).
 */
package adclient;

import ads.client.ipc.ClientFlags;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final ClientFlags.Store registry = new ClientFlags.Store();

    private AdFlags() {}
}
