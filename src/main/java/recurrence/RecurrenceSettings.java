package recurrence;

import java.io.Serializable;
import java.util.GregorianCalendar;

public final class RecurrenceSettings implements Serializable {
    public GregorianCalendar date;
    public Long lastPollTimestamp;
    public String predictionText;
    public String language;
    public RecurrencePeriod period;
    /**
     * -1 is the default rashi. date stays null until set.
     */
    public int rashi = -1;
    public Long predictionTimestamp;
    public String olsonTimezone;

    public RecurrenceSettings() {
        this.date = null;
        this.period = RecurrencePeriod.kUndefined;
        this.language = "";
        this.olsonTimezone = "";
        // predictionTimestamp and lastPollTimestamp both start as 0 and share one boxed Long.
        Long valueOf = 0L;
        this.predictionTimestamp = valueOf;
        this.lastPollTimestamp = valueOf;
        this.predictionText = "";
    }
}
