/*
 * Bridges the SDK callback interface dw to the owning GrahaCode. Each call to u, whatever its
 * arguments, invokes d0 on the owner's current listener.
 */
package ads;

import com.google.android.gms.internal.ads.dw;
import com.google.android.gms.internal.ads.lv;

public final class AdEventForwarder implements dw {
    public final GrahaCode owner;

    public AdEventForwarder(GrahaCode owner) { this.owner = owner; }

    @Override
    public final void u(String event, int errorCode, String msg, boolean enableIm) {
        // Notifies the owner's listener, if any
        lv listener;
        if ((listener = owner.listener) != null) listener.d0();
    }
}
