package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Implementation of {@link ContentInfo} that wraps a real
 * {@link InputContentInfo}.
 */
public final class InputContentInfoWrapper implements ContentInfo {

    public final InputContentInfo info;

    /**
     * Creates a wrapper around an existing {@link InputContentInfo}.
     *
     * @param info the InputContentInfo to wrap
     */
    public InputContentInfoWrapper(Object info) {
        // The argument must be an InputContentInfo. Anything else throws ClassCastException here.
        this.info = (InputContentInfo) info;
    }

    /**
     * Creates a new wrapper from the underlying InputContentInfo components.
     */
    public InputContentInfoWrapper(Uri contentUri,
                                   ClipDescription description,
                                   Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        // Grants temporary read access to the content URI. Readers in other processes need this
        // before opening the URI.
        info.requestPermission();
    }

    @Override
    public final Object getRawInfo() {
        // Returns the held instance itself, so changes made through it are seen by this wrapper.
        return info;
    }
}
