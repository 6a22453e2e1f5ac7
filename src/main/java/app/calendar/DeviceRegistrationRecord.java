/*
 * Plain mutable record of one device's registration: locale and timezone, token and device id,
 * creation, update and last-update times, the kind of the latest update, and pending, failure and
 * retry counters. It can be serialized, and the constructor fills every field so that none starts
 * null.
 */
package app.calendar;

import java.io.Serializable;

public final class DeviceRegistrationRecord implements Serializable {
    public String countryCode;

    public boolean enabled;

    public Long createdAt;
    public Long updatedAt;

    public String locale;
    public String timezone;

    public Long lastUpdateTime;
    public RegistrationUpdateType updateType;

    public Long sequenceNumber;
    public int pendingCount;
    public int failureCount;
    public int retryCount;

    public String token;
    public String deviceId;

    public DeviceRegistrationRecord() {
        {   // Initialization.
            // Strings start empty, timestamps start at zero, and the update type starts undefined.
            this.countryCode = "";

            this.enabled = true;

            this.createdAt = (long) 0;
            this.updatedAt = (long) 0;

            this.locale = "";
            this.timezone = "";

            this.lastUpdateTime = (long) 0;
            this.updateType = RegistrationUpdateType.kUndefined;

            // The sequence number starts at the channelId of FestivalChannel.kUndefined, not at a
            // literal zero.
            this.sequenceNumber = (long) FestivalChannel.kUndefined.channelId;
            this.retryCount = 0;
            this.failureCount = 0;
            this.pendingCount = 0;

            this.token = "";
            this.deviceId = "";
        }
    }
}
