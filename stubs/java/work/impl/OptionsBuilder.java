/*
 * Stand-in for the Play services Api.AbstractClientBuilder (imported as work.impl.OptionsBuilder):
 * the client builder an Api is made with. The merged library statics in app.support.CompatUtils and
 * CompatUtils2 make it with the kind number of their obfuscated builder; app.auth.AuthApis with none.
 */
package work.impl;

public final class OptionsBuilder {
    public final int kind;

    public OptionsBuilder() {
        this(0);
    }

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
