/*
 * Stand-in for the Google Mobile Ads client flag holder (imported as
 * ads.client.ipc.ClientFlags): store answers each flag's default value.
 */
package ads.client.ipc;

import com.google.android.gms.internal.ads.cf_2;

public final class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();

    /** Reads flags. */
    public static final class Store {
        public Object get(Object flag) {
            return ((cf_2.Flag) flag).defaultValue;
        }
    }

    public final Store store = new Store();

    private ClientFlags() {}
}
