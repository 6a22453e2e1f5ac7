/*
 * Stand-in for cc.j_2, the ShapeAppearanceModel of the Material shape library (obfuscated) as app.support.RequestBuilder names it.: four corner treatments, four corner sizes, four edges.
 */
package cc;

import com.google.android.gms.internal.ads.dz0;

public class j_2 {
    public dz0 a;
    public dz0 b;
    public dz0 c;
    public dz0 d;
    public c_2 e;
    public c_2 f;
    public c_2 g;
    public c_2 h;
    public e_2 i;
    public e_2 j;
    public e_2 k;
    public e_2 l;

    public j_2(int kind) {
    }
}
