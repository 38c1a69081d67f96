/*
 * Runnable that cancels RingActivity's vibration when run and skips the call while the vibrator
 * field is null, so it can be posted to stop vibration after a delay.
 */
package app.alarm.banner;

import android.os.Vibrator;

import com.renviBex.fullAlarm.activity.RingActivity;

public final class RingVibrateStopTask implements Runnable {
    public final RingActivity activity;

    @Override
    public final void run() {
            RingActivity current = this.activity;
            if(current.vibrator!=null) {
                Vibrator vibrator = current.vibrator;
                vibrator.cancel();
            }
    }

    public RingVibrateStopTask(RingActivity activity) {
        this.activity = activity;
    }
}
