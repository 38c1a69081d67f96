/*
 * Stand-in for AdMob's MobileAds. There is no ad network here: initialize reports ready at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    /**
     * Starts the ad SDK and tells the listener it is ready.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called synchronously here; AdMob calls it later, once initialization finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Keeps the request configuration.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
