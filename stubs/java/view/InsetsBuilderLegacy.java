/*
 * Stand-in for view.InsetsBuilderLegacy, the AndroidX WindowInsetsCompat.BuilderImpl20 as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

public class InsetsBuilderLegacy extends InsetsBuilderImpl {
    public InsetsBuilderLegacy(WindowInsetsState insets) {
        super(insets);
    }
}
