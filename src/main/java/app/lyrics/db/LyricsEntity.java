package app.lyrics.db;

/**
 * Defaults keep every field non-null until assigned; language starts at -1.
 */
public final class LyricsEntity {

    public int language = -1;

    public String lyricsCategory = "";

    public String lyricsSubCategory = "";

    public String lyricsId = "";

    public String lyricsText = "";

    public String lyricsTitle = "";

    public Long pollTimestamp = 0L;

    public Long lastUpdated = 0L;

}
