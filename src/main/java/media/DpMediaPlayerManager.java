package media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.torbetra.core.views.settings.reminder.DpReminderSettings;

/**
 * Plays the alarm sound chosen in the reminder settings, looped on the alarm stream. When the
 * player cannot open the sound, it is played as a ringtone instead.
 */
public final class DpMediaPlayerManager {
    public final MediaPlayer mediaPlayer;
    public Ringtone ringtone;
    private boolean mPrepared;

    public DpMediaPlayerManager(Context context) {
        Uri alarmUri = Uri.parse(
                DpReminderSettings.getSingletonInstance(context).getAlarmRingtoneUri());
        AudioAttributes alarmAudio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(alarmAudio);
        try {
            mediaPlayer.setDataSource(context, alarmUri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mPrepared = true;
        } catch (Exception e) {
            ringtone = RingtoneManager.getRingtone(context, alarmUri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(alarmAudio);
            }
        }
    }

    public void start() {
        if (mPrepared) {
            mediaPlayer.start();
        } else if (ringtone != null) {
            ringtone.play();
        }
    }

    public void release() {
        if (ringtone != null) {
            ringtone.stop();
        }
        mediaPlayer.release();
    }
}
