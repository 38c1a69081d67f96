package app.alarm.banner;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.renviBex.fullAlarm.activity.NotificationActivity;

/**
 * Every call to onInitializationComplete() returns at once, acting on neither the status nor the
 * activity.
 */
public class NotificationAdCallback implements OnInitializationCompleteListener
{
	public NotificationAdCallback(NotificationActivity activity) {
	}
	
	@Override
	public void onInitializationComplete(InitializationStatus status) {
	}

}
