/*
 * When the ring tone plays to its end, stops the MediaPlayer and cancels RingActivity's vibrator
 * so that vibration ends with the sound.
 */
package app.alarm.banner;

import android.media.MediaPlayer;
import android.os.Vibrator;

import com.renviBex.fullAlarm.activity.RingActivity;

public final class RingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RingActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        RingActivity activity = this.activity;
        mediaPlayer.stop();
        // The vibrator is read at completion time, not at construction.
        Vibrator vibrator = activity.vibrator;
        vibrator.cancel();
    }

    public RingCompletionListener(RingActivity activity) {
        this.activity = activity;
    }
}
