/*
 * Wraps one InterstitialAd made for the given context. loadAd requests an ad, isAdLoaded and
 * isAdReady both report the ad's loaded field, and onAdClosed starts the next load at once.
 */
package com.renviBex.fullAlarm;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import android.content.Context;

/**
 * Holds the interstitial shown between screens. Callers show it only when it is loaded, and load
 * the next one once it has closed.
 */
public class AdManager {

    public InterstitialAd interstitialAd;

    public AdManager(Context context) {
        interstitialAd = new InterstitialAd(context);
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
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
