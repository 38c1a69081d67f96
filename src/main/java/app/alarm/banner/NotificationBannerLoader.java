/*
 * Builds and loads an anchored adaptive banner for a NotificationActivity when run. It creates a
 * fresh AdView with the unit id from resources and places it as the only child of the activity's
 * adContainer. The view is sized from the container width converted to density-independent pixels,
 * and then a request is sent. A listener shows or hides the activity's adsView once the result
 * arrives, and the AdView itself stays in the container either way.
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
import com.renviBex.fullAlarm.activity.NotificationActivity;

public class NotificationBannerLoader implements Runnable
{
	public final NotificationActivity activity;

	public NotificationBannerLoader(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adView = new AdView(activity.getApplicationContext());
		activity.adView.setAdUnitId(activity.getString(R.string.bannerid));

		// Removing earlier children first means that a repeated run leaves one banner in the
		// container rather than stacking them.
		activity.adContainer.removeAllViews();
		activity.adContainer.addView(activity.adView);

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float adWidthPixels = activity.adContainer.getWidth();

		// Container not laid out yet: fall back to the full screen width
		if (adWidthPixels == 0)
			adWidthPixels = outMetrics.widthPixels;

		// Pixels to dp, truncated: 1080 px at density 2.75 gives 392.
		int adWidth = (int) (adWidthPixels / density);

		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), adWidth);
		activity.adView.setAdSize(adSize);

		AdRequest adRequest=new AdRequest.Builder().build();
				
		activity.adView.loadAd(adRequest);
		// onAdLoaded() shows adsView and onAdFailedToLoad() hides it. The other callbacks leave it
		// as it is.
		activity.adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded() {
				activity.adsView.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(LoadAdError errorCode) {
				activity.adsView.setVisibility(View.GONE);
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
