/*
 * Stand-in for AdMob's banner AdView. There is no ad network here, so every load fails: the
 * listener hears onAdFailedToLoad, whether it was set before or after the load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;
    private boolean loadFailed;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here, as is setAdSize below; AdMob's AdView keeps both for its requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Fails at once.
     */
    public void loadAd(AdRequest request) {
        loadFailed = true;
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError());
        }
    }

    /**
     * A listener set after a failed load hears the failure now.
     */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
        if (loadFailed) {
            listener.onAdFailedToLoad(new LoadAdError());
        }
    }
}
