package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Tells whether the user lets the app post notifications.
 */
public final class NotificationChannelCheck {

    private final Context mContext;

    public NotificationChannelCheck(Context context) {
        mContext = context;
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }
}
