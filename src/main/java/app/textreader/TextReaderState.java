package app.textreader;

/**
 * What a text reader popup's close button and its dismiss listener share: whether the popup was
 * already closed, so that the launch source is reset only once per popup.
 */
public final class TextReaderState {
    public boolean dismissed;
}
