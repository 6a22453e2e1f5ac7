/*
 * Stand-in for the AndroidX ActivityResultLauncher of an IntentSenderRequest (imported as
 * app.result.ResultLauncher): starts the request's IntentSender for a result from its activity.
 */
package app.result;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

public final class ResultLauncher {
    public final Activity activity;
    public final int requestCode;

    public ResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void launch(SenderRequest request) {
        try {
            activity.startIntentSenderForResult(request.intentSender, requestCode, request.fillInIntent,
                    request.flagsMask, request.flagsValues, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.e("ResultLauncher", "the intent sender was cancelled", e);
        }
    }
}
