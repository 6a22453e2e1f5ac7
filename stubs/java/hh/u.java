/*
 * Stand-in for hh.u, the image loader (Picasso) under another obfuscated name: the same loader
 * as we.y_2 (u.d() gives it).
 */
package hh;

import android.content.Context;

import com.google.android.gms.internal.ads.hl;

import ee.e_2;
import we.g0_2;
import we.k_2;
import we.y_2;

public final class u extends y_2 {
    private u(Context context, k_2 dispatcher, e_2 cache, hl requestTransformer, g0_2 stats) {
        super(context, dispatcher, cache, requestTransformer, stats);
    }
}
