package recurrence;

import java.io.Serializable;
import java.util.GregorianCalendar;

public final class RecurrenceSettings implements Serializable {
    public GregorianCalendar date;
    public Long endMillis;
    public String location;
    public String name;
    public RecurrencePeriod period;
    /**
     * -1 is the default repeat count. date stays null until set.
     */
    public int repeatCount = -1;
    public Long startMillis;
    public String summary;

    public RecurrenceSettings() {
        this.date = null;
        this.period = RecurrencePeriod.kUndefined;
        this.name = "";
        this.summary = "";
        // startMillis and endMillis both start as 0 and share one boxed Long.
        Long valueOf = 0L;
        this.startMillis = valueOf;
        this.endMillis = valueOf;
        this.location = "";
    }
}
