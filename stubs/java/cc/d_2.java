/*
 * Stand-in for cc.d_2, the CutCornerTreatment of the Material shape library (obfuscated) as app.support.RequestBuilder names it.
 */
package cc;

import com.google.android.gms.internal.ads.dz0;

public class d_2 extends dz0 {
}
