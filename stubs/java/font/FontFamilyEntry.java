/*
 * Stand-in for AndroidX core's FontResourcesParserCompat.FamilyResourceEntry (imported as
 * font.FontFamilyEntry): what the font XML parser merged into app.support.CompatUtils returns.
 */
package font;

public interface FontFamilyEntry {
}
