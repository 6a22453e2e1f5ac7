package com.torbetra.core.views.view_model;

/**
 * {@link DpPostman} messages for communicating (between fragments and activities).
 *
 */
public class DpPost {
    /**
     * Every value here is a compile-time constant, so Java copies it into each class that uses it;
     * rebuild all users after changing one. This one is what discardStalePosts sends in both
     * DpPostman and DpListItemsDBPostman.
     */
    public static final String kUndefined = "message-undefined";

    /* Data Update Messages. */
    public static final String kDorrotecGeoDataChanged = "dorrotec-geo-data-changed";
    public static final String kDeviceDatetimeUpdated = "device-datetime-updated";
    public static final String kDorrotecDatetimeChanged = "dorrotec-datetime-changed";
    public static final String kDorrotecAyanamshaChanged = "dorrotec-ayanamsha-changed";
    public static final String kDorrotecLongitudeFormatChanged =
            "dorrotec-longitude-format-changed";
    public static final String kDorrotecRahuTypeChanged = "dorrotec-rahu-type-changed";
    public static final String kDorrotecModernGrahaVisibilityChanged =
            "dorrotec-modern-graha-visibility-changed";
    /**
     * Kept apart from kViewFullRefresh further down; the two values differ, so a receiver checking
     * one will not react to the other.
     */
    public static final String kDorrotecFullRefresh = "dorrotec-full-refresh";
    public static final String kTimeFormatUpdated = "time-format-updated";

    /* Cloud Database Update Messages. */
    public static final String kCloudSignedIn = "cloud-signed-in";
    public static final String kCloudSignedOut = "cloud-signed-out";
    public static final String kCloudSignedInAccountUpdated = "cloud-signed-in-account-updated";
    public static final String kCloudListItemsDatabaseModified =
            "cloud-list-items-database-modified";
    /**
     * Separate from the cloud message above, so a device-side change to list items can be told
     * apart from a cloud-side one.
     */
    public static final String kDeviceListItemsDatabaseModified =
            "device-list-items-database-modified";

    /* String Resources Update Message. */
    public static final String kDorrotecStringResourcesChanged =
            "dorrotec-string-resources-changed";

    /* Dorrotec Selected From List Message. */
    public static final String kDorrotecSelectedFromList = "dorrotec-selected-from-list";

    /* Dorrotec Spinner Item Changed Message. */
    public static final String kDorrotecSpinnerItemChanged = "dorrotec-spinner-item-changed";

    /* Event List Message. */
    public static final String kEventListYearUpdated = "event-list-year-updated";

    // Grid Cell Focus Update Message.
    public static final String kGridCellFocusChanged = "grid-cell-focus-changed";

    // Goto Today Message.
    public static final String kGotoToday = "goto-today";

    // Pager Date Context Updation Message.
    public static final String kPagerDateContextUpdated = "pager-date-context-updated";

    // Running Muhurta Expiry Message
    public static final String kRunningMuhurtaExpired = "running-muhurta-expired";

    // Running Muhurta Expiry Message
    public static final String kRunningMuhurtaExpiredWithSunrise =
            "running-muhurta-expired-with-sunrise";

    /* Event Reminder Database Updated Message. */
    public static final String kEventReminderDBUpdated = "event-reminder-db-updated";

    // Lanvomex Chart Visibility Message.
    public static final String kLanvomexChartVisibilityStatus =
            "lanvomex-chart-visibility-status";

    /* Muhurta Reminder Database Updated Message. */
    public static final String kMuhurtaReminderDBUpdated = "muhurta-reminder-db-updated";

    // Mid-Night Checker Switch Message.
    public static final String kMidnightSwitch = "mid-night-switch";

    // View Full Refresh Message.
    public static final String kViewFullRefresh = "view-full-refresh";

    public static final String kDisableAllReminders = "disable-all-reminders";
    public static final String kEnableAllReminders = "enable-all-reminders";

    /* Exact Alarm Permission Message. */
    public static final String kScheduleExactAlarmPermissionObtained =
            "schedule-exact-alarm-permission-obtained";

    /* Peer View Hiding Message */
    public static final String kHide = "hide";
    /**
     * kHide and kShow are bare words, unlike the hyphenated values above. They must not equal any
     * other value posted through the same letter box.
     */
    public static final String kShow = "show";
}
