/*
 * Names each kind of change that can be made to a device registration, pairing every constant with
 * a hyphenated string. The constants cover token changes, topic, location, language and theme
 * changes, app settings, subscription and device software changes, and message delivery or open
 * confirmations.
 */
package app.calendar;

/**
 * Update types.
 */
public enum RegistrationUpdateType {
    /**
     * The default type, used by a new DeviceRegistrationRecord before any update is recorded.
     */
    kUndefined("undefined"),

    kTokenRegistration("token-registration"),

    kTokenUpdate("token-update"),
    kTokenTimestampUpdate("token-timestamp-update"),
    kTopicsUpdate("topics-update"),

    kGeoUpdate("geo-update"),
    kLangUpdate("lang-update"),
    kThemeUpdate("theme-update"),

    // App settings updates.
    kDefaultRashiUpdate("default-rashi-update"),
    kLocalizedNumeralUpdate("localized-numeral-update"),
    kElevationUpdate("elevation-update"),
    kCalendarTypeUpdate("calendar-type-update"),
    kSchoolTypeUpdate("school-type-update"),
    kTimeFormatUpdate("time-format-update"),
    kClockTypeUpdate("clock-type-update"),
    kSunriseTypeUpdate("sunrise-type-update"),
    kArithmeticTypeUpdate("arithmetic-type-update"),

    // Subscription updates.
    kSubscriptionUpdate("subscription-update"),

    // Device info.
    kUpdateDeviceSoftware("device-software-update"),

    // Message confirmations.
    kMessageDeliveryConfirmation("message-delivery-confirmation"),
    kMessageOpenConfirmation("message-open-confirmation");

    /**
     * The hyphenated string given to the constant, such as "geo-update" for kGeoUpdate; it differs
     * from the Java constant name, so code that needs this form must read this field rather than
     * name().
     */
    public final String wireName;

    RegistrationUpdateType(String wireName) {
        this.wireName = wireName;
    }
}
