/*
 * Stand-in for view.InsetsBuilderImpl, the AndroidX WindowInsetsCompat.BuilderImpl as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

import graphics.InsetValues;

public class InsetsBuilderImpl {
    public InsetsBuilderImpl(WindowInsetsState insets) {}

    public void setSystemWindowInsets(InsetValues insets) {
        throw new UnsupportedOperationException("InsetsBuilderImpl.setSystemWindowInsets");
    }

    public WindowInsetsState build() {
        throw new UnsupportedOperationException("InsetsBuilderImpl.build");
    }
}
