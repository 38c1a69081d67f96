/*
 * Puts an adaptive banner into SettingActivity's adContainer when run. It replaces the container's
 * contents with a new AdView held in activity.adView and works out the width in dp from the
 * measured container or the screen width. It then requests an ad and registers a listener whose
 * load callbacks set the visibility of activity.adsView. adContainer and adsView have to be
 * initialised before run().
 */
package app.alarm.banner;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.SettingActivity;

public class SettingBannerLoader implements Runnable {
    public final SettingActivity activity;

    public SettingBannerLoader(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run() makes a new AdView and overwrites activity.adView; the earlier one leaves the
        // container in the next step.
        activity.adView = new AdView(activity.getApplicationContext());
        activity.adView.setAdUnitId(activity.getString(R.string.bannerid));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density  = metrics.density;
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = activity.adContainer.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        // dp = pixels / density, truncated by the cast: 1440 pixels at density 3.5 gives 411.43,
        // so 411.
        int ads = (int)(adWidth/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), ads);
        activity.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adView.loadAd(adRequest);
        // onAdFailedToLoad() hides adsView and onAdLoaded() shows it again; the other callbacks
        // do nothing.
        activity.adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                activity.adsView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                activity.adsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

        });
    }
}
