/*
 * Inflates the guide layout and wires its next button to UserGuideNextListener, which receives
 * this activity to act on.
 */
package com.renviBex.fullAlarm.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.banner.UserGuideNextListener;

import com.renviBex.fullAlarm.R;

/**
 * User guide shown on the first launches. Its next button leads to the tip screen.
 */
public class UserGuideActivity extends AppCompatActivity {

    public FrameLayout nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // The cast needs btn_next to be a FrameLayout in activity_user_guide; any other type fails
        // at start with ClassCastException.
        this.nextButton = (FrameLayout) findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(new UserGuideNextListener(UserGuideActivity.this));
    }
}
