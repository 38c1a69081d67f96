package app.alarm.banner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.renviBex.fullAlarm.activity.BottomDialog;

/**
 * Neither the dialog argument nor the status passed to onInitializationComplete() is kept or
 * used.
 */
public class BottomDialogAdListener implements OnInitializationCompleteListener {
    public BottomDialogAdListener (BottomDialog dialog){
    }
    @Override
    public void onInitializationComplete(final InitializationStatus status) {
    }
}
