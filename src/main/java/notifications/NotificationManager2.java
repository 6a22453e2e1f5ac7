package notifications;

import android.app.Activity;
import android.content.Context;

/**
 * The notification side of an activity: the activity that asks for the notification permission
 * and the application context its prompt time is kept in.
 */
public final class NotificationManager2 {
  public final Context context;
  public final Activity activity;

  public NotificationManager2(Activity activity) {
    this.activity = activity;
    this.context = activity.getApplicationContext();
  }
}
