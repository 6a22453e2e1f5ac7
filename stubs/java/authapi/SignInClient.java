/*
 * Stand-in for the Identity SignInClient (One Tap sign-in, imported as authapi.SignInClient).
 * There is no Google account service: "begin sign-in" answers with the pending intent of the
 * stand-in sign-in screen (SignInHubActivity), which signs in the account that the setting
 * "torbetra.signin.account" names, a system property or else a string in the shared preferences
 * "torbetra.signin" (the account's email; optional "torbetra.signin.name" gives its display
 * name). With no account set, sign-in is cancelled. Sign-out forgets nothing but the session.
 */
package authapi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.remote.SignOutRemoteCall;
import common.api.ApiClient;
import helpers.SignInRemoteCall;
import identity.IntentHolderParcel;
import identity.SignInCredential;
import identity.SignInOptions;

public final class SignInClient extends ApiClient {
    public final SignInOptions options;
    /** The account the last sign-in chose, if any. */
    public String accountName;

    public SignInClient(Context context, SignInOptions options) {
        super(context);
        this.options = options;
    }

    @Override
    protected Object run(Object remoteCall) {
        if (remoteCall instanceof SignInRemoteCall) {
            Intent intent = new Intent(context, SignInHubActivity.class);
            return new IntentHolderParcel(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        if (remoteCall instanceof SignOutRemoteCall) {
            accountName = null;
            return null;
        }
        throw new IllegalArgumentException("Unknown remote call " + remoteCall);
    }

    /** The credential of a sign-in screen's result; a cancelled sign-in throws. */
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            throw new ApiException(new Status(Status.CANCELED, "Sign-in was cancelled."));
        }
        accountName = data.getStringExtra(SignInHubActivity.EXTRA_ID);
        return new SignInCredential(accountName,
                data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME), null,
                data.getStringExtra(SignInHubActivity.EXTRA_TOKEN));
    }
}
