/*
 * Alert on/off toggle on MainActivity. It reads is_notification_enabled (default true) and
 * CHARGING (default false) from preferences, flips the flag, updates the icon and status views,
 * and saves with commit(). Turning off stops the monitor service and clears pPrevLevel, pPrevTime
 * and Time. Turning on starts the service only while CHARGING is true.
 */
package app.alarm.banner;

import android.view.View;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;

public final class NotificationToggleListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // Both activity fields are refreshed from preferences before deciding, so the toggle flips
        // the stored state, not a stale in-memory one.
        activity.notificationEnabled = activity.sharedPreferences.getBoolean("is_notification_enabled",true);
        activity.charging = activity.sharedPreferences.getBoolean("CHARGING",false);
        boolean enabled;
        // enabled ends up as the opposite of what was read: a stored true gives the off icon and
        // enabled false.
        if(activity.notificationEnabled){
            activity.notificationToggle.setImageResource(R.drawable.off);
            activity.charging = activity.sharedPreferences.getBoolean("CHARGING",false);
            // While charging, turning off shows the disabled status in place of the normal status
            // text.
            if(activity.charging){
                activity.disabledNotificationStatus.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.INVISIBLE);
            }else{
                activity.disabledNotificationStatus.setVisibility(View.INVISIBLE);
                activity.statusText.setVisibility(View.VISIBLE);
            }

            enabled = false;
        }else{
            activity.notificationToggle.setImageResource(R.drawable.on);
            activity.statusText.setVisibility(View.VISIBLE);
            activity.disabledNotificationStatus.setVisibility(View.INVISIBLE);
            enabled = true;
        }


        if(!enabled){
            activity.editor.putBoolean("is_notification_enabled",false);
            activity.stopMonitorService();
            activity.editor.putString("pPrevLevel",null);
            activity.editor.putString("pPrevTime",null);
            activity.editor.putString("Time",null);
        }else {
            activity.editor.putBoolean("is_notification_enabled",true);
            if(activity.charging){
                activity.startMonitorService();
            }
        }
        // commit() writes synchronously, so the new flag is stored before onClick returns.
        activity.editor.commit();
    }

    public NotificationToggleListener(MainActivity activity) {
        this.activity = activity;
    }
}
