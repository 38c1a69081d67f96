/*
 * Stand-in for AdMob's InterstitialAd. There is no ad network here: loadAd never loads one, so
 * loaded is false unless a test sets it. Showing has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** Whether an ad is loaded; only a test's own assignment makes it true. */
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Asks for an ad, which never arrives.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Uses up the loaded ad and reports it closed to the listener.
     */
    public void show(AdListener listener) {
        // Reports closed at once, whether loaded or not; AdMob shows a full-screen ad first.
        loaded = false;
        listener.onAdClosed();
    }
}
