/*
 * Serves as a task success listener, an activity-result callback and a lifecycle observer for one
 * DpActivity. The integer type picks which static DpActivity forwarder gets each event. On task
 * success it launches the activity's auth result launcher.
 */
package app.signin;

import android.content.IntentSender;

import androidx.lifecycle.Observer;

import com.torbetra.core.views.activity.base.DpActivity;

import identity.IntentHolderParcel;

import java.util.List;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import tasks.SuccessListener;

public final class ActivityCallback implements SuccessListener,
        ActivityResultCallback, Observer {
    public final int callbackType;
    public final DpActivity activity;

    public ActivityCallback(DpActivity activity, int type) {
        this.callbackType = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // Type 3 forwards the list as a cloud auth event, and every other type forwards it as list
        // items.
        switch (this.callbackType) {
            case 3:
                DpActivity.forwardCloudAuthEvent(activity,
                        (List<?>) o);
                break;
            default:
                DpActivity.forwardListItemsEvent(activity,
                        (List<?>) o);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Throws ClassCastException unless the success value is an IntentHolderParcel.
        IntentSender intentSender = ((IntentHolderParcel) o).pendingIntent.getIntentSender();
        IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender)
                .setFillInIntent(null).setFlags(0, 0).build();
        this.activity.getAuthResultLauncher().launch(request);
    }

    @Override
    public final void onActivityResult(Object o) {
        // Type 1 goes to the request-code handler, and any other type, such as the 0 that signIn
        // uses, goes to the auth handler.
        switch (this.callbackType) {
            case 1:
                DpActivity.forwardRequestCodeActivityResult(activity, (ActivityResult) o);
                break;
            default:
                DpActivity.forwardAuthActivityResult(activity, (ActivityResult) o);
        }
    }
}
