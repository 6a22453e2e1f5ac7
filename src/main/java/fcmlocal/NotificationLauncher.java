/*
 * Reads typed values out of the message map, chooses the activity a tap opens, wraps it in a
 * PendingIntent, picks a channel and builds the notification with a big-text or big-picture style.
 * The topic id is both the PendingIntent request code and the notification id, so a later message
 * on the same topic replaces the earlier notification and its pending intent.
 */
package fcmlocal;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.event_muhurta.DpEventMuhurtaActivity;
import com.torbetra.core.views.web.DpCustomTabsActivity;

import app.calendar.FestivalChannel;

/**
 * Shows a push message (the bundle DpFCMService builds from its payload) as a notification on the
 * message's channel. A tap opens the message's web page in DpCustomTabsActivity, or, for an event
 * message without a web page, the event's page; both get the topic and dispatch date, which
 * record the opening in the push diary.
 */
public final class NotificationLauncher {

    private NotificationLauncher() {
    }

    public static void launch(Context context, ArrayMap<String, Object> message) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The integers are unboxed directly, so the map must hold both as Integer; a missing one
        // throws NullPointerException.
        int topicId = (Integer) message.get("dp_topic_int_value");
        int eventCode = (Integer) message.get("dp_event_code");
        String topicUrl = (String) message.get("dp_topic_web_url");
        String priorityUrl = (String) message.get("dp_priority_web_url");
        String eventDate = (String) message.get("dp_ddmmyyyy_date");

        Intent intent;
        // Both URL strings must be non-null here. The event page is chosen only when neither URL
        // is set and the event code is nonzero. For example, empty URLs with code 0 still open
        // DpCustomTabsActivity with empty URL extras.
        if (topicUrl.isEmpty() && priorityUrl.isEmpty() && 0 != eventCode) {
            intent = new Intent(context, DpEventMuhurtaActivity.class);
        } else {
            intent = new Intent(context, DpCustomTabsActivity.class);
            intent.putExtra("kWebPageURL", topicUrl);
            intent.putExtra("kPriorityWebPageURL", priorityUrl);
            intent.putExtra("fcm_platform", "android");
        }
        intent.putExtra("kEventCode", eventCode);
        intent.putExtra("kEventDateKey", eventDate);
        intent.putExtra("dp_topic_int_value", topicId);
        intent.putExtra("dp_dispatched_yyyymmdd_date",
                (String) message.get("dp_dispatched_yyyymmdd_date"));
        // NEW_TASK lets the activity start from a non-activity context. CLEAR_TOP reuses an
        // existing instance and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT overwrites the extras of a pending intent that already has this
        // request code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, topicId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A channel the app has not created falls back to the updates channel.
        String channelId = (String) message.get("dp_channel_id");
        // Notification channels exist only from API 26; below that, the id is passed on unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(channelId) == null) {
            channelId = FestivalChannel.kDrikUpdates.channelSlug;
        }
        String title = (String) message.get("dp_title");
        String description = (String) message.get("dp_description");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.icon_reminder_notification)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        Bitmap image = (Bitmap) message.get("dp_image_bitmap");
        if (image != null) {
            builder.setLargeIcon(image);
        }
        Bitmap bigImage = (Bitmap) message.get("dp_big_image_bitmap");
        // A big picture replaces the big-text style set above, and the description moves to the
        // summary line.
        if (bigImage != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigImage)
                    .setSummaryText(description));
        }
        manager.notify(topicId, builder.build());
    }
}
