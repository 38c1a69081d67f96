/*
 * Creates the shared AdManager and starts its first ad load when the process starts, before any
 * activity runs.
 */
package com.renviBex.fullAlarm;

import android.app.Application;

/**
 * The application. It keeps the one AdManager that every screen and receiver asks for an
 * interstitial.
 */
public class AppController extends Application {

    public static AdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AdManager(this);
        adManager.loadAd();
    }
}
