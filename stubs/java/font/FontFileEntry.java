/*
 * Stand-in for AndroidX core's FontResourcesParserCompat.FontFileResourceEntry (imported as
 * font.FontFileEntry): one <font> element read by app.support.CompatUtils.
 */
package font;

/**
 * Fields are public here, while AndroidX keeps them private behind getters such as getWeight.
 */
public final class FontFileEntry {
    public final int weight;
    public final int ttcIndex;
    public final int resourceId;
    public final String fileName;
    public final String variationSettings;
    public final boolean italic;

    public FontFileEntry(int weight, int ttcIndex, int resourceId, String fileName, String variationSettings,
            boolean italic) {
        this.weight = weight;
        this.ttcIndex = ttcIndex;
        this.resourceId = resourceId;
        this.fileName = fileName;
        this.variationSettings = variationSettings;
        this.italic = italic;
    }
}
