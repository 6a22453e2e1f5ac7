/*
 * Stand-in for we.x_2, the image loader's obfuscated request transformer holder: w is the
 * identity transformer (requests go out unchanged).
 */
package we;

import com.google.android.gms.internal.ads.hl;

public final class x_2 {
    public static final hl w = new hl();

    private x_2() {}
}
