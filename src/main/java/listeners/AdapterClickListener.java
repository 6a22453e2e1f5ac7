package listeners;

import android.view.View;

import com.torbetra.core.views.reminders.adapter.DpAlarmNotificationListAdapter;

/**
 * Routes a list row click to its adapter's static handler, chosen by kind: 3 is a row of the alarm
 * notification list.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final DpAlarmNotificationListAdapter adapter;
    public final int position;
    public final int kind;

    public AdapterClickListener(DpAlarmNotificationListAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                DpAlarmNotificationListAdapter.onListItemClick(adapter, position, view);
                break;
            default:
                break;
        }
    }
}
