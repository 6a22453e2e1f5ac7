/*
 * Stand-in for cc.j_2, the ShapeAppearanceModel of the Material shape library (obfuscated) as app.support.RequestBuilder names it.: four corner treatments, four corner sizes, four edges.
 */
package cc;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

public class j_2 {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;
    public EdgeTreatment i;
    public EdgeTreatment j;
    public EdgeTreatment k;
    public EdgeTreatment l;

    public j_2(int kind) {
    }
}
