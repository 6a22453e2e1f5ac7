package channels;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * Builds and registers the app's notification channels (API 26+): each with its description,
 * sound, lights and vibration, shown on the lock screen and as a badge.
 */
public final class ChannelApi {
    private ChannelApi() {}

    public static NotificationChannel newChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }

    /** Lights and vibration. */
    public static void applyAlertSettings(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.rgb(0xE6, 0x51, 0x00));
        channel.enableVibration(true);
    }

    /** Badge and lock-screen visibility. */
    public static void applyDisplaySettings(NotificationChannel channel) {
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }

    public static void setGroup(NotificationChannel channel, String groupId) {
        channel.setGroup(groupId);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static void createChannelGroup(NotificationManager manager,
                                          NotificationChannelGroup group) {
        manager.createNotificationChannelGroup(group);
    }
}
