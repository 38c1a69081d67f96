/*
 * Fills MainActivity's ad container with an adaptive banner each time it runs. The new AdView is
 * kept in activity.adBanner and becomes the container's sole child. Its width in dp comes from the
 * container or, if that is unmeasured, the screen; then a request is sent and a listener keeps
 * activity.adsView in step with the outcome. The activity's adViewContainer and adsView must be
 * set before run().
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
import com.renviBex.fullAlarm.activity.MainActivity;

public class MainBannerLoader implements Runnable {
    public final MainActivity activity;

    public MainBannerLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adBanner = new AdView(this.activity.getApplicationContext());
        activity.adBanner.setAdUnitId(this.activity.getString(R.string.bannerid));
        // removeAllViews() drops any banner from an earlier run so only the new one is shown.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(this.activity.adBanner);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density  = metrics.density;
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = activity.adViewContainer.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        // Pixels over density gives dp, truncated: a 720-pixel width at density 2.0 gives 360.
        int ads = (int)(adWidth/density);
        // The ad library picks the banner height for this width and the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), ads);
        activity.adBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.adBanner.loadAd(adRequest);

        // onAdFailedToLoad() hides adsView and onAdLoaded() shows it; the other callbacks do
        // nothing.
        activity.adBanner.setAdListener(new AdListener() {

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
