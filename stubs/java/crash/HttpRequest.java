/*
 * Stand-in for the Firebase Crashlytics file store's directories and its array-to-list helper, which
 * app.fensarel.DispatchingCallable names HttpRequest (io.HttpRequest, the app's chart builder, is
 * another class under the same name).
 */
package crash;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpRequest {
    public File container;
    public File selection;
    public File data;

    /** The array as a list; a null array (an unreadable directory) gives an empty list. */
    public static List listOf(Object[] items) {
        return items == null ? new ArrayList() : new ArrayList(Arrays.asList(items));
    }
}
