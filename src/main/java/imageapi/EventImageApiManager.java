package imageapi;

import android.content.Context;

/**
 * Per-screen holder of the event image service. The screens that show event images (alarm list,
 * day preview, upcoming-events widget) make one; the icons themselves come from resources.
 */
public final class EventImageApiManager {
    public final Context context;

    public EventImageApiManager(Context context) {
        this.context = context;
    }
}
