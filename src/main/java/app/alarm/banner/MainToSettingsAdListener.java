package app.alarm.banner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

/**
 * Given to the interstitial from MainActivity; only onAdClosed() acts, opening Settings the same
 * way as the direct path.
 */
public class MainToSettingsAdListener extends AdListener {
    public final MainActivity activity;

    public MainToSettingsAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        // The next ad is loaded before the monitor service stops and Settings opens.
        AppController.adManager.loadAd();
        MainActivity ctx = this.activity;

            ctx.stopMonitorService();
            ctx.startActivity(new Intent(ctx, SettingActivity.class));
            ctx.finish();
    }

    @Override
    public void onAdLoaded() {

    }
}
