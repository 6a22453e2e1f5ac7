package app.lyrics.model;

import java.io.Serializable;

/**
 * One lyrics text as the app asks for it and caches it: the list or dashboard card fills in the
 * category, sub-category (the lyrics key) and id, and the reader carries it as the intent extra
 * "kLyricsMeta". The reader sets the language; the web request (LyricsLoadTask) fills in the text
 * and the text's server timestamp; lastPollTimestamp is when the server was last asked, in
 * seconds. The cache row is LyricsManager.toLyricsEntity of it.
 */
public final class LyricsRequest implements Serializable {

    public String category;

    public String subCategory;

    public int lyricsId;

    public String language;

    public String lyricsText;

    public Long lyricsTimestamp = 0L;

    public Long lastPollTimestamp = 0L;

    // The list item's icon (drawable resource id), or -1.
    public int iconResourceId;
}
