package app.webicon.db;

/**
 * One row of web_icon, keyed by icon code, theme and icon type.
 */
public final class WebIconEntity {
    public int iconCode = 0;
    public String iconName = "";
    public String iconGroup = "";
    public String iconType = "";
    public String theme = "";
    public String iconWebUrl = "";
    public Long iconTimestamp = 0L;
    public Long lastPollTimestamp = 0L;
}
