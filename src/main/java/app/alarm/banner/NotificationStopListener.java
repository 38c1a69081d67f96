/*
 * Stop button of NotificationActivity. It stops the tone and vibration, cancels repeatTimer when
 * set, and closes the screens held in MainActivity.currentActivity and SettingActivity.activity
 * before closing itself. The main and settings screens therefore go away along with the alert.
 * Errors in the second block are swallowed too, so a finish() that throws skips the steps after it
 * without notice.
 */
package app.alarm.banner;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.NotificationActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

public final class NotificationStopListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        NotificationActivity notification = this.activity;
        // A tone or vibration that fails to stop still lets the timer be cancelled and the
        // screens close.
        try {
            notification.mediaPlayer.stop();
            notification.vibrator.cancel();
        } catch (Exception ignored) {
        }
        try {
            if (notification.repeatTimer != null) {
                // Cancelling first keeps the timer from firing into an activity that is about to
                // finish.
                notification.repeatTimer.cancel();
            }

            // finishAndRemoveTask() needs API 21 and also removes the task from recents; older
            // devices get plain finish().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Either static may be null; each screen is finished only when its reference is
                // set.
                Activity openActivity = MainActivity.currentActivity;
                if (openActivity != null) {
                    openActivity.finish();
                }

                openActivity = SettingActivity.activity;
                if (openActivity != null) {
                    openActivity.finish();
                }

                notification.finishAndRemoveTask();
            } else {
                Activity openActivity = MainActivity.currentActivity;
                if (openActivity != null) {
                    openActivity.finish();
                }

                openActivity = SettingActivity.activity;
                if (openActivity != null) {
                    openActivity.finish();
                }

                notification.finish();
            }
        } catch (Exception ignored) {
        }

    }

    public NotificationStopListener(NotificationActivity activity) {
        this.activity = activity;
    }
}
