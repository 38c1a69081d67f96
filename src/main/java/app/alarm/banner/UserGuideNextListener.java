/*
 * Next button of UserGuideActivity that leads to MainNotification. When the shared ad manager has
 * an interstitial loaded, the ad is shown and navigation waits for its close callback. Otherwise
 * MainNotification starts now and the guide finishes.
 */
package app.alarm.banner;

import android.content.Intent;
import android.view.View;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainNotification;
import com.renviBex.fullAlarm.activity.UserGuideActivity;

public final class UserGuideNextListener implements View.OnClickListener {
    public final UserGuideActivity guideActivity;

    public UserGuideNextListener(UserGuideActivity activity) {
        this.guideActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With an interstitial loaded, UserGuideAdToNotificationListener.onAdClosed() opens
        // MainNotification; otherwise it opens at once.
        UserGuideActivity ctx = this.guideActivity;
        if (AppController.adManager.isAdLoaded()) {
            AppController.adManager.interstitialAd.show(new UserGuideAdToNotificationListener(ctx));
        } else {
            Intent intent = new Intent(ctx, MainNotification.class);
            ctx.startActivity(intent);
            // Finishing the guide after startActivity keeps it off the back stack, as the delayed
            // path does.
            ctx.finish();
        }
    }
}
