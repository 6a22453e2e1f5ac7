package app.upgrade;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.torbetra.core.views.activity.base.DpActivity;

import java.util.HashMap;
import java.util.Map;

import app.calendar.FestivalChannel;
import app.push.prefs.FirebaseRegistrationStore;

/**
 * The buttons of the festival notification dialog. OK (kind 0) stores the chosen channels as the
 * FCM topics bitmap (bit channelId - 1 per channel) and each channel's switch; cancel (kind 1)
 * keeps the stored choice. Both close the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DpActivity activity;
    public final HashMap<FestivalChannel, Boolean> choices;
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(DpActivity activity, HashMap<FestivalChannel, Boolean> choices,
                                Dialog dialog, int kind) {
        this.activity = activity;
        this.choices = choices;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            FirebaseRegistrationStore.getInstance(activity);
            long topicsBitmap = 0L;
            SharedPreferences.Editor editor = FirebaseRegistrationStore.preferences.edit();
            for (Map.Entry<FestivalChannel, Boolean> choice : choices.entrySet()) {
                if (choice.getValue()) {
                    topicsBitmap |= 1L << (choice.getKey().channelId - 1);
                }
                editor.putBoolean(choice.getKey().channelSlug, choice.getValue());
            }
            editor.apply();
            FirebaseRegistrationStore.setFcmTopicsBitmap(topicsBitmap);
        }
        dialog.dismiss();
    }
}
