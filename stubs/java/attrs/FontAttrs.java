/*
 * Stand-in for AndroidX core's font styleables (androidx.core.R.styleable.FontFamily and
 * FontFamilyFont, imported as attrs.FontAttrs) that the font XML parser merged into
 * app.support.CompatUtils reads; both are AndroidX's own arrays.
 */
package attrs;

public final class FontAttrs {
    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int[] FONT_FAMILY_FONT = androidx.core.R.styleable.FontFamilyFont;

    private FontAttrs() {
    }
}
