// Stand-in for the library object that eventreminder/EventReminderDao's merged factory role builds from its five providers; only the constructor called there.
package exitads;

import calendardata.DateTimeInfo;
import calendardata.Kundali;
import network.ApiClient;
import settings.Preferences;

public final class ExitAdController {
    public final ApiClient apiClient;
    public final ApiClient secondApiClient;
    public final Preferences preferences;
    public final DateTimeInfo dateTimeInfo;
    public final Kundali kundali;

    public ExitAdController(ApiClient apiClient, ApiClient secondApiClient, Preferences preferences,
            DateTimeInfo dateTimeInfo, Kundali kundali) {
        this.apiClient = apiClient;
        this.secondApiClient = secondApiClient;
        this.preferences = preferences;
        this.dateTimeInfo = dateTimeInfo;
        this.kundali = kundali;
    }
}
