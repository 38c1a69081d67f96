/*
 * Shows the splash screen, starts its frame animation, and 1900 ms later runs
 * SplashNavigationTask. It also reads the "is_tutorial_checked" flag from the shared
 * "battery_status" preferences.
 */
package com.renviBex.fullAlarm.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.banner.SplashNavigationTask;

import com.renviBex.fullAlarm.R;

public class SplashScreen extends AppCompatActivity {

    public boolean tutorialChecked;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        prefs = getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        tutorialChecked = prefs.getBoolean("is_tutorial_checked", false);

        ImageView imageView = (ImageView) findViewById(R.id.iv_splash_animation);
        // The cast requires the image's background in the layout to be an AnimationDrawable; any
        // other drawable throws a ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        animation.start();

        Handler handler = new Handler();
        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the navigation task runs on the UI thread after 1900 ms.
        handler.postDelayed(new SplashNavigationTask(this), 1900);
    }

}
