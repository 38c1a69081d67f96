/*
 * Loads an adaptive banner into a BottomDialog when run. run() creates a new AdView, stores it in
 * dialog.adBanner and makes it the only child of dialog.adViewContainer. It then sizes the banner
 * from the container width converted to dp, requests an ad, and attaches a listener that shows or
 * hides dialog.adsView by the result. It reads and writes the dialog's fields directly, so those
 * views must exist before run() is called.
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
import com.renviBex.fullAlarm.activity.BottomDialog;

public class BottomDialogBannerLoader implements Runnable {
    public final BottomDialog dialog;

    public BottomDialogBannerLoader(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.adBanner = new AdView(dialog.getApplicationContext());
        dialog.adBanner.setAdUnitId(dialog.getString(R.string.bannerid));
        // Clearing the container first means a repeated run() swaps the banner instead of stacking
        // a second one.
        dialog.adViewContainer.removeAllViews();
        dialog.adViewContainer.addView(dialog.adBanner);
        Display display = dialog.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = dialog.adViewContainer.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        // The ad size API wants dp: a 1080-pixel width at density 2.625 gives 411.43, which the
        // cast cuts to 411.
        int ads = (int) (adWidth / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(dialog.getApplicationContext(), ads);
        dialog.adBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        dialog.adBanner.loadAd(adRequest);
        // onAdFailedToLoad() hides adsView and onAdLoaded() shows it; the other callbacks do
        // nothing.
        dialog.adBanner.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                dialog.adsView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                dialog.adsView.setVisibility(View.VISIBLE);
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
