package util;

import org.json.JSONObject;

import com.torbetra.core.R;

import theme.ThemeColors;

/**
 * Sections of a chalisa's lyrics HTML (doha, soratha, chhanda): a coloured section title, then
 * the verses "1", "2", ... of the section, one a line.
 */
public final class LyricsSections {
    private LyricsSections() {}

    public static void appendTitle(ThemeColors colors, StringBuilder builder, String title) {
        if (!title.isEmpty()) {
            builder.append("<b>");
            builder.append(colors.colored(R.attr.lyricsMainTitleColor, title));
            builder.append("</b><br>");
        }
    }

    public static void appendVerses(StringBuilder builder, JSONObject verses) {
        for (int i = 1; i <= verses.length(); i++) {
            builder.append(verses.optString(Integer.toString(i)));
            builder.append("<br>");
        }
        builder.append("<br>");
    }
}
