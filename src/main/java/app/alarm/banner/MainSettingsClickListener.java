/*
 * Click handler that moves from MainActivity to SettingActivity, showing the shared interstitial
 * first when AppController.adManager reports one loaded. Both paths stop the monitor service,
 * start SettingActivity and finish MainActivity, in that order.
 */
package app.alarm.banner;

import android.content.Intent;
import android.view.View;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity ctx = this.activity;
        // With an interstitial ready, MainToSettingsAdListener.onAdClosed() does the navigation.
        // Otherwise the same steps run at once.
        if (AppController.adManager.isAdLoaded()) {
            AppController.adManager.interstitialAd.show(new MainToSettingsAdListener(ctx));
        } else {
            // This is the same sequence MainToSettingsAdListener runs after the ad closes, so
            // either path leaves the same state.
            ctx.stopMonitorService();
            Intent intent = new Intent(ctx, SettingActivity.class);
            ctx.startActivity(intent);
            ctx.finish();
        }
    }
}
