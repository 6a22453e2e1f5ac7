/*
 * Stand-in for cc.a_2, the AbsoluteCornerSize of the Material shape library (obfuscated) as app.support.RequestBuilder names it.
 */
package cc;

public class a_2 implements c_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }
}
