package shared;

import android.content.Context;

import app.format.EventSelectListener;

/**
 * Hosts the event-type menu (anniversary, birthday, shraddha, upavasa, utsava): the menu's click
 * listener hands the chosen type to selectListener.
 */
public final class EventMenuHost {

    public final Context context;

    /**
     * Receives the chosen event type; none until a screen sets it.
     */
    public EventSelectListener selectListener;

    public EventMenuHost(Context context) {
        this.context = context;
    }
}
