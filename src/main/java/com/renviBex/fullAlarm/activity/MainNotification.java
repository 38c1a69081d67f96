/*
 * Shows a notification tip screen whose checkbox starts from the stored "is_tutorial_checked" flag
 * in the shared "battery_status" preferences. Checkbox changes and the done button are handled by
 * listeners given this activity. Back returns to MainActivity, but a press within one second of
 * the previous press is ignored.
 */
package com.renviBex.fullAlarm.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.banner.NotificationTutorialCheckListener;
import app.alarm.banner.NotificationToMainListener;

import com.renviBex.fullAlarm.R;

public class MainNotification extends AppCompatActivity {

    public FrameLayout doneButton;
    public CheckBox tutorialCheckBox;
    /**
     * Uptime of the previous back press; starting at 0 lets the first press normally pass the
     * one-second check.
     */
    public long lastBackPressTime;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public MainNotification() {
        this.lastBackPressTime = 0;
    }

    @Override
    public void onBackPressed() {

        // Uptime is monotonic, so wall-clock changes cannot distort the gap between presses.
        long now = SystemClock.uptimeMillis();

        long delta = now - this.lastBackPressTime;

        // Updated even when a press is ignored, so presses 400 ms apart keep being ignored until a
        // gap longer than a second occurs.
        lastBackPressTime = now;

        // super is never called, so back only leaves through this explicit switch to MainActivity.
        if (delta > 1000) {
            Intent startIntent = new Intent(MainNotification.this, MainActivity.class);
            startActivity(startIntent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_notification);
        this.doneButton = (FrameLayout) findViewById(R.id.btn_done);
        this.tutorialCheckBox = (CheckBox) findViewById(R.id.cb_selected);


        preferences = getSharedPreferences("battery_status", MODE_PRIVATE);
        editor = preferences.edit();

        boolean tuoor = preferences.getBoolean("is_tutorial_checked",false);

        tutorialCheckBox.setChecked(tuoor);
        // The listener is attached after setChecked, so restoring the stored value does not fire
        // it.
        tutorialCheckBox.setOnCheckedChangeListener(new NotificationTutorialCheckListener(MainNotification.this));

        this.doneButton.setOnClickListener(new NotificationToMainListener(MainNotification.this));

    }
}
