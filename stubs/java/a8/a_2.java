/*
 * Stand-in for a8.a_2, an obfuscated class of a library merged into app.support.CompatUtils2:
 * the tag handler that fromHtml hands to Html.fromHtml below API 24. a, b and c are the settings
 * the caller sets; it handles no tag beyond Html's own.
 */
package a8;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public final class a_2 implements Html.TagHandler {
    public boolean a;
    public Object b;
    public int c;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
