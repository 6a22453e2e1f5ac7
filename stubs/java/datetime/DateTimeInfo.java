// Stand-in for the library runtime object that app/lyrics/db/StackFrameBuilder's merged factory role builds from its providers; only the constructor called there.
package datetime;

import repository.DataRepository;
import source.ValueSource;

public final class DateTimeInfo {
    public final DataRepository eventClock;
    public final DataRepository uptimeClock;
    public final InfoSource scheduler;
    public final InfoSettings uploader;
    public final ValueSource initializer;

    public DateTimeInfo(DataRepository eventClock, DataRepository uptimeClock, InfoSource scheduler,
            InfoSettings uploader, ValueSource initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
