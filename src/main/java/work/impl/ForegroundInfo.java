/*
 * Immutable value pairing a notification id and foreground service type with a Notification.
 * Equality and hash compare all three fields.
 */
package work.impl;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    /**
     * The parameters come in a different order from the fields: id, then service type, then
     * notification.
     */
    public ForegroundInfo(int notificationId_, int foregroundServiceType_, Notification notification_)
    {
        notificationId = notificationId_;
        notification = notification_;
        foregroundServiceType = foregroundServiceType_;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }
        if(other != null && ForegroundInfo.class == other.getClass())
        {
            ForegroundInfo fi = (ForegroundInfo) other;
            // The cheap int comparisons run first. A null notification makes this comparison
            // throw.
            return notificationId == fi.notificationId
                    && foregroundServiceType == fi.foregroundServiceType
                    && notification.equals(fi.notification);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // For example, id 1 and type 0 give 31 × (31 × 1 + 0) = 961, and the notification's hash
        // is added to that.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public final String toString()
    {
        return "ForegroundInfo{"
                + "mNotificationId=" + notificationId
                + ", mForegroundServiceType=" + foregroundServiceType
                + ", mNotification=" + notification
                + '}';
    }
}
