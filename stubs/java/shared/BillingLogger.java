/*
 * Stand-in for the Play Billing library's event logger (imported as shared.BillingLogger): the
 * stand-in writes each billing event to android.util.Log under "BillingClient".
 */
package shared;

import android.util.Log;

public final class BillingLogger {
    public void logEvent(Object entry) {
        Log.d("BillingClient", String.valueOf(entry));
    }
}
