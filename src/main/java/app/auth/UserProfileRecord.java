package app.auth;

import app.model.Interval;

/**
 * As an Interval, the lower bound is cloudId, which defaults to 0. The upper bound is
 * id, which starts null.
 */
public final class UserProfileRecord implements Interval {
    public String name;
    public String groupTag;
    public String modificationTimestamp;
    public String note;
    public String creationTimestamp;
    public String birthDatetime;
    public String image;

    public Long id = null;
    public Long cloudId = 0L;

    public Short trashBit = 0;
    public Short localSub = 0;

    public Integer datetimeOffset = 0;
    public Integer gender = 0;

    public String ayanamsha = "";

    public String geoData = "";

    public String dorrotecTag = "";

    /**
     * modificationTimestamp and creationTimestamp start null, while the other text fields start empty.
     */
    public UserProfileRecord() {
        name = "";
        birthDatetime = "";
        ayanamsha = "";
        geoData = "";
        dorrotecTag = "";
        groupTag = "";
        note = "";
        modificationTimestamp = null;
        creationTimestamp = null;
    }

    @Override
    public Long getLower() {
        return cloudId;
    }

    @Override
    public Long getUpper() {
        return id;
    }
}
