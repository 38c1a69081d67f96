/*
 * Decides where the splash screen goes once it runs: MainActivity when tutorialChecked is true,
 * otherwise UserGuideActivity. In either case a loaded interstitial is shown first and its
 * listener navigates when the ad closes. Without one, the task starts the next activity and
 * finishes the splash at once.
 */
package app.alarm.banner;

import android.content.Intent;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.SplashScreen;
import com.renviBex.fullAlarm.activity.UserGuideActivity;

public final class SplashNavigationTask implements Runnable {
    public final SplashScreen splashScreen;

    @Override
    public final void run() {
        SplashScreen context = this.splashScreen;
        Intent intent;
        if (context.tutorialChecked) {
            // With no loaded interstitial, navigation is immediate; with one, the listener's
            // onAdClosed() navigates later.
            if (!AppController.adManager.isAdLoaded()) {
                intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                context.finish();
                return;
            }
            AppController.adManager.interstitialAd.show(new SplashAdToMainListener(context));
            // Return here so the user-guide branch below is never reached once the ad is shown.
            return;
        }
        // Tutorial not checked: the same ad-or-direct choice, but toward the user guide.
        if (AppController.adManager.isAdLoaded()) {
            AppController.adManager.interstitialAd.show(new SplashAdToUserGuideListener(context));
        } else {
            intent = new Intent(context, UserGuideActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    }

    public SplashNavigationTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
}
