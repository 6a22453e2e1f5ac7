/*
 * Stand-in for cc.j_2, the ShapeAppearanceModel of the Material shape library (obfuscated) as app.support.RequestBuilder names it.: four corner treatments, four corner sizes, four edges.
 */
package cc;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;

public class j_2 {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;
    public e_2 i;
    public e_2 j;
    public e_2 k;
    public e_2 l;

    public j_2(int kind) {
    }
}
