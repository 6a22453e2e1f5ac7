/*
 * Stand-in for graphics.InsetValues, the AndroidX Insets as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package graphics;

public class InsetValues {
    public static InsetValues of(int left, int top, int right, int bottom) {
        throw new UnsupportedOperationException("InsetValues.of");
    }
}
