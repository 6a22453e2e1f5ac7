/*
 * Stand-in for view.InsetsBuilder29, the AndroidX WindowInsetsCompat.BuilderImpl29 as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

public class InsetsBuilder29 extends InsetsBuilderImpl {
    public InsetsBuilder29(WindowInsetsState insets) {
        super(insets);
    }
}
