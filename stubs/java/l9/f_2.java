/*
 * Stand-in for l9.f_2, a Dagger component builder of the consent SDK code merged into
 * app.support.RequestBuilder (obfuscated). The app never runs it, so a call fails plainly.
 */
package l9;

public class f_2 {
    public Object A;

    public f_2(int kind, int flags) {
    }

    public <T> T G() {
        throw new UnsupportedOperationException("f_2.G");
    }
}
