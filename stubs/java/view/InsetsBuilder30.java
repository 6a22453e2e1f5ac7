/*
 * Stand-in for view.InsetsBuilder30, the AndroidX WindowInsetsCompat.BuilderImpl30 as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

public class InsetsBuilder30 extends InsetsBuilderImpl {
    public InsetsBuilder30(WindowInsetsState insets) {
        super(insets);
    }
}
