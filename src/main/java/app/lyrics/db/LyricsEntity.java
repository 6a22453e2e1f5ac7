package app.lyrics.db;

/**
 * One row of lyrics_table, keyed by category, sub-category, lyrics id and language. Defaults keep
 * every field non-null until assigned.
 */
public final class LyricsEntity {

    public String category = "";

    public String subCategory = "";

    public int lyricsId = 0;

    public String youtubeId = "";

    public String lyricsText = "";

    public String language = "";

    public Long lyricsTimestamp = 0L;

    public Long lastPollTimestamp = 0L;

}
