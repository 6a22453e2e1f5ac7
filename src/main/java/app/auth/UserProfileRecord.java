package app.auth;

import app.model.Interval;

/**
 * As an Interval, the lower bound is localTimestamp, which defaults to 0. The upper bound is
 * cloudTimestamp, which starts null.
 */
public final class UserProfileRecord implements Interval {
    public String sub;
    public String notes;
    public String dorrotecNote;
    public String lorsanixNote;
    public String extra;
    public String email;
    public String nickname;

    public Long cloudTimestamp = null;
    public Long localTimestamp = 0L;

    public Short statusCode = 0;
    public Short status = 0;

    public Integer syncFlag = 0;
    public Integer sessionFlag = 0;

    public String pictureUri = "";

    public String sessionId = "";

    public String displayName = "";

    /**
     * dorrotecNote and extra start null, while the other text fields start empty.
     */
    public UserProfileRecord() {
        sub = "";
        email = "";
        pictureUri = "";
        sessionId = "";
        displayName = "";
        notes = "";
        lorsanixNote = "";
        dorrotecNote = null;
        extra = null;
    }

    @Override
    public Long getLower() {
        return localTimestamp;
    }

    @Override
    public Long getUpper() {
        return cloudTimestamp;
    }
}
