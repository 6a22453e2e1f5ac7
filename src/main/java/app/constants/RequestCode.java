/*
 * Names request identifiers for calendar entry changes and reads, location access, external
 * storage writes for four export kinds, and posting notifications.
 */
package app.constants;

/* Request codes */
public enum RequestCode {
    kUndefined,

    kAddEntryInGoogleCal,
    kUpdateEntryInGoogleCal,
    kDeleteEntryInGoogleCal,
    kReadGoogleCalendars,

    kAccessFineLocation,

    kWriteExternalStorageICS,
    kWriteExternalStorageGridPDF,
    kWriteExternalStorageHinduEventsPDF,
    kWriteExternalStorageDorrotecMatchPDF,

    kPostNotifications,
}
