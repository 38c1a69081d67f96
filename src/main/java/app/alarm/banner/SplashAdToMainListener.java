/*
 * When the interstitial shown by SplashNavigationTask is dismissed, queues the next interstitial
 * load and moves from SplashScreen to MainActivity. It finishes the splash so that back does not
 * return to it.
 */
package app.alarm.banner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.SplashScreen;

/**
 * Given to the loaded interstitial on the splash screen; only onAdClosed() acts, and it opens
 * MainActivity.
 */
public class SplashAdToMainListener extends AdListener {
    public final SplashScreen splashScreen;

    public SplashAdToMainListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        // Loading the next ad before leaving lets later screens find one ready through
        // isAdLoaded().
        AppController.adManager.loadAd();
        Intent intent = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }

    @Override
    public void onAdLoaded() {

    }
}
