/*
 * Serves one of two roles, chosen by the constructor and recorded in kind. In time-change mode it
 * forwards clock and date changes to the activity held in context. In package mode it waits until
 * a broadcast names the Google Play services package, then calls q() on the target and unregisters
 * itself.
 */
package timechange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbetra.core.views.activity.base.DpActivity;

import x2.c_2;

public final class SystemEventReceiver extends BroadcastReceiver {

    /*
    Constructor for receiving device clock adjust notifications.
     */
    public SystemEventReceiver(TimeChangeMonitor owner, DpActivity context) {
        super();
        this.kind = ID_TIME_CHANGE;
        this.target = owner;
        this.context = context;
    }

    /*
    Constructor for getting notified on Google Play services installation
    completion.
     */
    public SystemEventReceiver(c_2 target) {
        super();
        this.kind = ID_PACKAGE_INSTALLED;
        this.target = target;
    }

    /**
     * Synchronized, and context is cleared afterwards, so repeated or concurrent calls unregister
     * at most once. When context is already null, the call does nothing.
     */
    public void unregister() {
        synchronized (this) {
            if (this.context != null) {
                this.context.unregisterReceiver(this);
            }

            this.context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case ID_TIME_CHANGE:
                String action = intent.getAction();
                // The filter in TimeChangeMonitor also delivers ACTION_TIME_TICK, but only time
                // and date changes reach the activity, so the per-minute ticks are dropped.
                if (action.equals(Intent.ACTION_TIME_CHANGED)
                        || action.equals(Intent.ACTION_DATE_CHANGED)) {
                    ((DpActivity) this.context)
                            .handleDeviceDateTimeUpdateReceiver();
                }
                break;

            case ID_PACKAGE_INSTALLED:
                // Check if the data is related to the package we are
                // waiting for.
                Uri data = intent.getData();
                String package_name = null;
                if (data != null) {
                    // Package broadcasts carry a "package:" URI whose scheme-specific part is the
                    // package name. A broadcast without data leaves the name null.
                    package_name = data.getSchemeSpecificPart();
                }

                // Calling equals on the constant keeps a null name from throwing.
                if ("com.google.android.gms".equals(package_name)) {
                    ((c_2) target).q();
                    unregister();
                }
                break;
        }

    }

    public final int kind;
    public final Object target;
    public Context context;

    private static final int ID_TIME_CHANGE = 0;
    private static final int ID_PACKAGE_INSTALLED = 1;
}
