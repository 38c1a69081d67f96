/*
 * Runnable that cancels NotificationActivity's vibration when run and does nothing if the vibrator
 * field is still null, so it can be posted to end vibration later.
 */
package app.alarm.banner;

import android.os.Vibrator;

import com.renviBex.fullAlarm.activity.NotificationActivity;

public final class NotificationVibrateStopTask implements Runnable {
    public final NotificationActivity activity;

    @Override
    public final void run() {
            NotificationActivity current = this.activity;
            if(current.vibrator!=null) {
                Vibrator vibrator = current.vibrator;
                vibrator.cancel();
            }
    }

    public NotificationVibrateStopTask(NotificationActivity activity) {
        this.activity = activity;
    }
}
