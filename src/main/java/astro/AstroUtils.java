package astro;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Arrays;

import app.calendar2.ChannelGroup;
import app.calendar2.FestivalChannel;

/**
 * App-wide helpers imported as astro.AstroUtils.
 */
public final class AstroUtils {

    private AstroUtils() {
    }

    /**
     * 64 characters, one per push channel read from the right: channel id n is at index 64 - n,
     * '0' when the user has turned that notification channel off, else '1'.
     */
    public static String getChannelBitmap(Context context) {
        char[] bits = new char[64];
        Arrays.fill(bits, '1');
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (FestivalChannel channel : FestivalChannel.values()) {
                if (channel.channelId < 1 || channel.channelId > 64) {
                    continue;
                }
                NotificationChannel nc = manager.getNotificationChannel(channel.channelSlug);
                if (nc != null && nc.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    bits[64 - channel.channelId] = '0';
                }
            }
        }
        return new String(bits);
    }

    /**
     * 32 characters, one per channel group read from the right: group id g is at index 32 - g,
     * '0' when the user has blocked that channel group, else '1'.
     */
    public static String getGroupBitmap(Context context) {
        char[] bits = new char[32];
        Arrays.fill(bits, '1');
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (ChannelGroup group : ChannelGroup.values()) {
                if (group.groupId < 1) {
                    continue;
                }
                NotificationChannelGroup ncg = manager.getNotificationChannelGroup(group.channelName);
                if (ncg != null && ncg.isBlocked()) {
                    bits[32 - group.groupId] = '0';
                }
            }
        }
        return new String(bits);
    }
}
