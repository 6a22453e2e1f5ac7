/*
 * Stand-in for cc.i_2, the RoundedCornerTreatment of the Material shape library (obfuscated) as app.support.RequestBuilder names it.
 */
package cc;

import com.google.android.gms.internal.ads.dz0;

public class i_2 extends dz0 {
}
