/*
 * Stand-in for AndroidX core's FontResourcesParserCompat.FontFamilyFilesResourceEntry (imported as
 * font.FontFilesFamilyEntry): a font family made of font files.
 */
package font;

public final class FontFilesFamilyEntry implements FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FontFilesFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
