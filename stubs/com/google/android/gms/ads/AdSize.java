/*
 * Stand-in for AdMob's AdSize.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * The adaptive banner size for the given width in dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The width is ignored, unlike AdMob.
        return new AdSize();
    }
}
