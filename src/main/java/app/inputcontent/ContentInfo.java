package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Wrapper around {@link android.view.inputmethod.InputContentInfo}.
 *
 * <p>All implementations provide:
 * <ul>
 *   <li>The <em>content URI</em> pointing to the actual data.</li>
 *   <li>The <em>MIME description</em> — a {@link android.content.ClipDescription}
 *       describing the content.</li>
 *   <li>An optional <em>link URI</em>.</li>
 * </ul>
 */
public interface ContentInfo {

    /**
     * Returns the content URI.
     *
     * @return the content URI
     */
    Uri getContentUri();

    /**
     * Returns the MIME description associated with the content.
     *
     * @return the {@link ClipDescription}
     */
    ClipDescription getDescription();

    /**
     * Returns the optional link URI associated with the content.
     *
     * @return the link URI
     */
    Uri getLinkUri();

    /**
     * Requests read permission for the content URI.
     */
    void requestPermission();

    /**
     * Returns the underlying raw object.
     *
     * @return the wrapped instance
     */
    Object getRawInfo();
}
