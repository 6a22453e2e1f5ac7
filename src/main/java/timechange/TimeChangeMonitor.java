/*
 * Pairs an activity with a SystemEventReceiver in time-change mode and provides the shared
 * IntentFilter for registering it. receiverRegistered starts false and is not changed here.
 */
package timechange;

import android.content.Intent;
import android.content.IntentFilter;

import com.torbetra.core.views.activity.base.DpActivity;

/*
Receives device time change events for an activity.
 */
public final class TimeChangeMonitor {

    public static final IntentFilter timeFilter;

    static {
        timeFilter = new IntentFilter();
        // Time ticks arrive every minute, but SystemEventReceiver acts only on the other two
        // actions.
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
    }

    public TimeChangeMonitor(DpActivity activity) {
        this.activity = activity;
        this.receiverRegistered = false;
        this.receiver = new SystemEventReceiver(this, this.activity);
    }

    public final DpActivity activity;
    public boolean receiverRegistered;

    public final SystemEventReceiver receiver;
}
