/*
 * When the interstitial shown on the splash screen is dismissed, requests the next interstitial
 * and opens UserGuideActivity. It then finishes SplashScreen so the splash drops off the back
 * stack.
 */
package app.alarm.banner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.SplashScreen;
import com.renviBex.fullAlarm.activity.UserGuideActivity;

/**
 * Given to the loaded interstitial when the tutorial is unchecked; only onAdClosed() acts, and it
 * opens UserGuideActivity.
 */
public class SplashAdToUserGuideListener extends AdListener {
    public final SplashScreen splashScreen;

    public SplashAdToUserGuideListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }



    @Override
    public void onAdLoaded() {

    }
    @Override
    public void onAdClosed() {
        // The new load starts before navigation, so the next isAdLoaded() check on a later screen
        // can succeed.
        AppController.adManager.loadAd();
        Intent intent = new Intent(splashScreen, UserGuideActivity.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }


}
