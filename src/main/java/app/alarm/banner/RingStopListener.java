/*
 * Stop button of RingActivity. It stops the ring tone and vibration, cancels repeatTimer when it
 * is set, and closes the screens held in MainActivity.currentActivity and SettingActivity.activity
 * before closing the ring screen. The main and settings screens therefore close along with it.
 * Errors in the second block are swallowed too, so a finish() that throws skips the steps after it
 * without notice.
 */
package app.alarm.banner;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.RingActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

public final class RingStopListener implements View.OnClickListener {
    public final RingActivity activity;

    @Override
    public final void onClick(View view) {
        RingActivity ring = this.activity;
        // A tone or vibration that fails to stop still lets the timer be cancelled and the
        // screens close.
        try {
            ring.mediaPlayer.stop();
            ring.vibrator.cancel();
        } catch (Exception ignored) {
        }
        try {
            if(ring.repeatTimer != null) {
                ring.repeatTimer.cancel();
            }
            // finishAndRemoveTask() needs API 21 and also removes the task from recents; older
            // devices get plain finish().
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Activity openActivity = MainActivity.currentActivity;
                if(openActivity != null) {
                    openActivity.finish();
                }

                openActivity = SettingActivity.activity;
                if(openActivity != null) {
                    openActivity.finish();
                }

                ring.finishAndRemoveTask();
            } else {
                Activity openActivity = MainActivity.currentActivity;
                if(openActivity != null) {
                    openActivity.finish();
                }

                openActivity = SettingActivity.activity;
                if(openActivity != null) {
                    openActivity.finish();
                }

                ring.finish();
            }
        } catch (Exception ignored) {
        }

    }

    public RingStopListener(RingActivity activity) {
        this.activity = activity;
    }
}
