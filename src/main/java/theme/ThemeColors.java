package theme;

import android.content.Context;

import app.grid.drawables.ThemeDrawables;

/**
 * Colours of the current theme for HTML text (the lyrics reader's titles and refrains).
 */
public final class ThemeColors {
    private final ThemeDrawables themeDrawables;

    public ThemeColors(Context context) {
        themeDrawables = new ThemeDrawables(context);
    }

    /** The colour the theme gives the attribute. */
    public int resolveColor(int attrResId) {
        return themeDrawables.resolveColorAttr(attrResId);
    }

    /** The text in a font tag of the attribute's colour. */
    public String colored(int attrResId, String text) {
        return ThemeDrawables.wrapWithColor(text, String.format("%06x", resolveColor(attrResId) & 0xffffff));
    }
}
