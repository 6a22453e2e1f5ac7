package compat;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

/**
 * Notification channel look-ups (API 26+).
 */
public final class NotificationApi {
    private NotificationApi() {}

    /** The channel registered under the id, or null. */
    public static NotificationChannel getChannel(NotificationManager manager, String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public static NotificationChannelGroup newChannelGroup(String groupId, String groupName) {
        return new NotificationChannelGroup(groupId, groupName);
    }
}
