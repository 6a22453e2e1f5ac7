/*
 * Holds one row mapped by queryRows, with paired first and second fields for names, genders,
 * date-times and geo data. As an Interval, its lower bound is cloudId and its upper bound is id.
 * Fields start at zero or empty values, except id and the two timestamps, which start null.
 */
package app.fensarel;

import app.model.Interval;

public final class FensaRel implements Interval {

    public Long id = null;

    public Long cloudId = 0L;

    public Short localSub = (short) 0;

    public String nameFirst = "";

    public String nameSecond = "";

    public Integer genderFirst = 0;

    public Integer genderSecond = 0;

    public String datetimeFirst = "";

    public String datetimeSecond = "";

    public String geoDataFirst = "";

    public String geoDataSecond = "";

    public String ayanamsha = "";

    public Integer pointsObtained = 0;

    public Integer unionRecommendation = 0;

    public String pdfName = "";

    public String localTag = "";

    public String modificationTimestamp = null;

    public String creationTimestamp = null;

    @Override // app.model.Interval
    public final Long getLower() {
        return this.cloudId;
    }

    @Override // app.model.Interval
    public final Long getUpper() {
        return this.id;
    }
}
