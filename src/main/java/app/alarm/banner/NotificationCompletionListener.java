/*
 * When the notification tone plays to its end, stops the MediaPlayer and cancels the activity's
 * vibrator so vibration does not outlast the sound.
 */
package app.alarm.banner;

import android.media.MediaPlayer;
import android.os.Vibrator;

import com.renviBex.fullAlarm.activity.NotificationActivity;

public final class NotificationCompletionListener implements MediaPlayer.OnCompletionListener {
    public final NotificationActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        NotificationActivity activity = this.activity;
        mediaPlayer.stop();
        // The vibrator is read from the activity at completion time, not when the listener is
        // built.
        Vibrator vibrator = activity.vibrator;
        vibrator.cancel();

    }

    public NotificationCompletionListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
