/*
 * Stand-in for AndroidX core's FontResourcesParserCompat.ProviderResourceEntry (imported as
 * font.ProviderFontFamilyEntry): a font family served by a font provider.
 */
package font;

import request.FontProviderRequest;

public final class ProviderFontFamilyEntry implements FontFamilyEntry {
    public final FontProviderRequest request;
    public final int strategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    public ProviderFontFamilyEntry(FontProviderRequest request, int strategy, int timeoutMs,
            String systemFontFamilyName) {
        this.request = request;
        this.strategy = strategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
