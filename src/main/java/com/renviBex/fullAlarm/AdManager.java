package com.renviBex.fullAlarm;

import android.content.Context;

/**
 * Holds the interstitial shown between screens. Callers show it only when it is loaded, and load
 * the next one once it has closed.
 */
public class AdManager {

    public c.c.b.a.a.j interstitialAd;

    public AdManager(Context context) {
        interstitialAd = new c.c.b.a.a.j(context);
    }

    public void loadAd() {
        interstitialAd.a(new c.c.b.a.a.e.a().a());
    }

    public boolean isAdLoaded() {
        return interstitialAd.loaded;
    }

    public boolean isAdReady() {
        return isAdLoaded();
    }

    public void onAdClosed() {
        loadAd();
    }
}
