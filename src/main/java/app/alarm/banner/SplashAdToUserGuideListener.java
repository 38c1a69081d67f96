package app.alarm.banner;

import android.content.Intent;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.SplashScreen;
import com.renviBex.fullAlarm.activity.UserGuideActivity;

/**
 * Given to the loaded interstitial when the tutorial is unchecked; only a() acts, and it opens
 * UserGuideActivity.
 */
public class SplashAdToUserGuideListener extends c.c.b.a.a.c_2 {
    public final SplashScreen splashScreen;

    public SplashAdToUserGuideListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void b(int errorCode) {
    }



    @Override
    public void f() {

    }
    @Override
    public void a() {
        // The next ad is loaded before leaving the splash screen.
        AppController.adManager.loadAd();
        Intent intent = new Intent(splashScreen, UserGuideActivity.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }


}
