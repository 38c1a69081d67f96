package app.alarm.banner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.renviBex.fullAlarm.activity.SettingActivity;

/**
 * Neither the activity argument nor the status passed to onInitializationComplete() is kept or
 * used.
 */
public class SettingAdListener implements OnInitializationCompleteListener {
    public SettingAdListener(SettingActivity activity){

    }
    @Override
    public void onInitializationComplete(final InitializationStatus status) {
    }
}
