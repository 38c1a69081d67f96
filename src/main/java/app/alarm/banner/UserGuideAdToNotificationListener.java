/*
 * Interstitial callback for the user guide. On dismissal it queues the next ad load through
 * AppController.adManager, starts MainNotification and finishes UserGuideActivity so the guide is
 * not left on the back stack.
 */
package app.alarm.banner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainNotification;
import com.renviBex.fullAlarm.activity.UserGuideActivity;

/**
 * Given to the interstitial from the user guide; only onAdClosed() acts, and it opens
 * MainNotification.
 */
public class UserGuideAdToNotificationListener extends AdListener {
    public final UserGuideActivity guideActivity;

    public UserGuideAdToNotificationListener(UserGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // The load comes first so a later isAdLoaded() check, such as the one in
        // MainSettingsClickListener, can find a fresh ad.
        AppController.adManager.loadAd();
        Intent intent = new Intent(guideActivity, MainNotification.class);
        guideActivity.startActivity(intent);
        guideActivity.finish();
    }


    @Override
    public void onAdLoaded() {

    }
}
