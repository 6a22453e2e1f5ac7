/*
 * Stand-in for the Identity BeginSignInResult (imported as identity.IntentHolderParcel): the
 * pending intent of the sign-in screen.
 */
package identity;

import android.app.PendingIntent;

public final class IntentHolderParcel {
    public final PendingIntent pendingIntent;

    public IntentHolderParcel(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
