/*
 * Stand-in for util.EventMenuHost, the AndroidX InputContentInfoCompat before API 25 (content URI, description, link URI) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package util;

import android.content.ClipDescription;
import android.net.Uri;

public class EventMenuHost {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public EventMenuHost(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int flags) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
