/*
 * Stand-in for com.google.android.gms.internal.ads.y7_2, the obfuscated kotlinx.coroutines
 * ClosedSendChannelException: a send to a channel closed without a cause.
 */
package com.google.android.gms.internal.ads;

public class y7_2 extends IllegalStateException {
    public y7_2(String message) {
        super(message);
    }
}
