package app.alarm.banner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.renviBex.fullAlarm.activity.MainActivity;

/**
 * Neither the activity argument nor the status passed to onInitializationComplete() is kept or
 * used.
 */
public class MainAdListener implements OnInitializationCompleteListener {
    public MainAdListener(MainActivity activity){

    }
    @Override
    public void onInitializationComplete(final InitializationStatus status) {
    }
}
