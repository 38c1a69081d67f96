/*
 * Shows a full-screen alarm that turns on the screen, may show over the lock screen, and picks the
 * saved alarm tone or falls back to the default one. Depending on the ringer mode, a
 * CountDownTimer then repeats the tone and vibration at the chosen interval for the chosen count.
 * Preferences read in onCreate are held in public fields shared with the Ring* helper objects. A
 * call-state listener silences the alarm during calls, and a power-disconnect receiver resets
 * charging keys in the preferences and closes the app's screens. Back, Home and dismissAlarm end
 * the alarm; onDestroy cancels and releases the rest.
 */
package com.renviBex.fullAlarm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.banner.RingAdCallback;
import app.alarm.banner.RingBannerLoader;
import app.alarm.banner.RingCompletionListener;
import app.alarm.banner.RingStopListener;
import app.alarm.banner.RingVibrateStopTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.service.servicesMain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every field is public so the Ring* helper classes constructed with this activity can reach the
 * player, views and settings.
 */
public class RingActivity extends AppCompatActivity {

    /**
     * The same "battery_status" file is read here and edited by chargerReceiver through
     * prefsEditor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public AudioManager audioManager;
    /**
     * Settings are captured once in onCreate; edits made elsewhere are not seen until this
     * activity is recreated.
     */
    public boolean playInSilentMode, vibrationEnabled, screenOnWhileAlarm, playOnCall, noAlarmTone;
    public TelephonyManager telephonyManager;
    public CallStateListener phoneListener;

    public FrameLayout adContainer;
    public AdView adView;
    public int snoozeDuration, repeatTimes;
    public String alarmTone;
    /**
     * Null until startRepeatTimer runs, and it stays null in silent or vibrate mode without
     * playInSilentMode.
     */
    public CountDownTimer repeatTimer;
    /**
     * Interval between repeats in milliseconds, used as the CountDownTimer tick.
     */
    public long snoozeMillis;
    public Vibrator vibrator;

    public TextView silentText;
    public ImageView stopButton;
    /**
     * One player is reused for all repeats and released only in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    public FrameLayout notifyLayout;
    public View adsView;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        prefs = getSharedPreferences("battery_status", MODE_PRIVATE);

        prefsEditor = prefs.edit();
        screenOnWhileAlarm = prefs.getBoolean("screen_status", true);
        Window window = getWindow();

        // These flags are set before the content view so the alarm can come up over a locked
        // screen and light it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The "screen_status" preference, true by default, decides whether the window shows when
        // locked.
        if (screenOnWhileAlarm)
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_alarm);
        // Registered right after the layout is set and unregistered in onDestroy.
        registerReceiver(this.chargerReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
        stopButton = (ImageView) findViewById(R.id.iv_stop_alarm);
        silentText = (TextView) findViewById(R.id.txtNotifySilent);
        notifyLayout = (FrameLayout) findViewById(R.id.lladNotify);
        notifyLayout.setKeepScreenOn(false);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        audioManager = (AudioManager) getApplicationContext().getSystemService(getApplicationContext().AUDIO_SERVICE);

        prefs.getInt("volume_level", 100);
        prefs.getInt("battery_level", 0);

        vibrationEnabled = prefs.getBoolean("is_vibration_enabled", false);
        playInSilentMode = prefs.getBoolean("play_in_silent_mode", false);
        playOnCall = prefs.getBoolean("play_on_call", false);
        snoozeDuration = prefs.getInt("snooze_duration_value", 0);
        repeatTimes = prefs.getInt("repeat_times_value", 0);
        // E.g. a snooze value of 10 minutes becomes 600000 ms; the default 0 leaves only the
        // timer's onFinish to play.
        snoozeMillis = 60000L * snoozeDuration;
        // Falls back to a default RingtoneManager URI when no tone was saved.
        alarmTone = prefs.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(AudioManager.STREAM_ALARM).toString());

        noAlarmTone = prefs.getBoolean("ALARM_NULL", false);
        audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        Typeface cft = Typeface.createFromAsset(getAssets(), "font_new.otf");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        mediaPlayer = new MediaPlayer();
        // Use the saved alarm tone.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        // Only IOException is caught here.
        try {
            // On IOException the player is left without a source, so the default tone below can
            // still be set.
            mediaPlayer.setDataSource(RingActivity.this, Uri.parse(alarmTone));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The default alarm tone is the fallback when the saved one could not be set.
        alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();


        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        try {
            // A player that took the saved tone above throws IllegalStateException here, and
            // keeps that tone.
            mediaPlayer.setDataSource(RingActivity.this, Uri.parse(alarmTone));
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }


        // In silent and vibrate modes the timer starts only if playInSilentMode is set; otherwise
        // the notice is shown and there is no tone or vibration. Normal mode always starts it, and
        // other modes start nothing.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                if (playInSilentMode) {
                    startRepeatTimer();
                } else {
                    silentText.setVisibility(View.VISIBLE);
                    silentText.setText("Alarm sound disabled in silent mode ");
                }

                break;
            case AudioManager.RINGER_MODE_VIBRATE:

                if (playInSilentMode) {
                    startRepeatTimer();
                } else {
                    silentText.setVisibility(View.VISIBLE);
                    silentText.setText("Alarm sound disabled in silent mode ");
                }

                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startRepeatTimer();
                break;
        }

        //listen for phone state changes.
        phoneListener = new CallStateListener();
        // The listener gets call states until onDestroy switches it to LISTEN_NONE.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // RingStopListener gets this activity and handles the stop button's clicks.
        stopButton.setOnClickListener(new RingStopListener(this));
        adsView = findViewById(R.id.viewADS);
        MobileAds.initialize(this, new RingAdCallback(this));


        List<String> testDevices;
        // This list is set as the test device ids for all later ad requests.
        List<String> devices = Arrays.asList("ABCDEF012345");


        testDevices = new ArrayList<>();
        testDevices.clear();
        if (devices != null) {
            testDevices.addAll(devices);
        }

        //Ad Settings
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
        adContainer = findViewById(R.id.ad_view_container);

        // Posting the loader to the container makes it run on the UI thread after onCreate has
        // returned.
        adContainer.post(new RingBannerLoader(this));

    }



    /**
     * Vibrates only when vibration is enabled and the SDK is Lollipop or later; exceptions are
     * ignored.
     */
    public void startVibration() {
        try {
            if (vibrationEnabled) {
                // Off and on durations in milliseconds: 100 off, 1000 on, 100 off, 1000 on.
                long[] pattern = {100, 1000, 100, 1000};
                if (vibrator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int audioAttribute = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_NOTIFICATION;
                    // With repeat index 2 the pattern loops from its third entry, 100 ms off and
                    // 1000 ms on, until the vibrator is cancelled.
                    vibrator.vibrate(pattern, 2, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(audioAttribute).build());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the full dismissal rather than just finishing.
        dismissAlarm();
    }


    /**
     * Class for phone state listening.
     **/
    public class CallStateListener extends PhoneStateListener {
        /**
         * While the phone rings or a call is active, sound and vibration stop unless playOnCall is
         * true. Idle restores nothing directly; the next timer tick prepares and starts the player
         * again.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (!playOnCall && mediaPlayer != null) {
                            mediaPlayer.stop();
                            vibrator.cancel();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (!playOnCall && mediaPlayer != null) {
                            mediaPlayer.stop();
                            vibrator.cancel();
                        }
                        break;

                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                }
            } catch (Exception ignored) {
                // Skips the superclass callback when an exception was caught.
                return;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Fires on the main thread when external power is disconnected during the alarm.
     */
    public final BroadcastReceiver chargerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                // Stops the service, sending the stop-foreground action string in the stop intent.
                Intent stopIntent = new Intent(context, servicesMain.class);
                stopIntent.setAction(".action.stopforeground");
                context.stopService(stopIntent);
                prefsEditor.putBoolean("CHARGING", false);
                // Putting a null string removes that key from the preferences.
                prefsEditor.putString("pPrevLevel", null);
                prefsEditor.putString("pPrevTime", null);

                prefsEditor.putString("Time", null);
                prefsEditor.putBoolean("Notified", false);

                prefsEditor.putBoolean("alarmrang", false);
                // commit writes synchronously, so the reset keys are saved before the screens
                // close.
                prefsEditor.commit();
                if (mediaPlayer != null)
                mediaPlayer.stop();
                if (vibrator != null)
                vibrator.cancel();
                if (repeatTimer != null)
                repeatTimer.cancel();

                // The SDK check picks between two branches that both use plain finish.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (MainActivity.currentActivity != null)
                        MainActivity.currentActivity.finish();
                    if (SettingActivity.activity != null)
                    SettingActivity.activity.finish();
                    finish();
                 }
                else
                {
                    if (MainActivity.currentActivity != null)
                        MainActivity.currentActivity.finish();
                    if (SettingActivity.activity != null)
                        SettingActivity.activity.finish();
                        finish();
                 }


            }

        }
    };

    @Override
    public void onDestroy() {
        if (chargerReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered; the exception is
                // swallowed so cleanup continues.
                unregisterReceiver(chargerReceiver);
            } catch (Exception e) {
            }
        }
        // Also when the screen goes without dismissAlarm, as on rotation, so no tone, vibration,
        // timer or call listener outlives it.
        if (repeatTimer != null)
            repeatTimer.cancel();
        if (vibrator != null)
            vibrator.cancel();
        // The player cannot be used after release, so it is released last among the sound objects.
        if (mediaPlayer != null)
            mediaPlayer.release();
        if (telephonyManager != null)
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press but Back is consumed. Back goes on to the default handling, which
        // calls onBackPressed on release, so Back dismisses the alarm.
        return keyCode != KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUserLeaveHint() {
        // Sending the app to the background, e.g. with Home, also dismisses the alarm.
        dismissAlarm();
    }

    /**
     * Countdown timer which repeatedly plays alarm based on intervals set by user.
     **/
    public void startRepeatTimer() {
        // Runs for snoozeMillis * repeatTimes. For example, 1 minute and 4 repeats gives 240000 ms
        // with ticks every 60000 ms, starting with an immediate tick, and onFinish plays once more
        // at the end. A zero in either value makes the total 0, so only onFinish runs and the
        // alarm plays once.
        repeatTimer = new CountDownTimer(snoozeMillis * repeatTimes, snoozeMillis) {
            @Override
            public void onTick(long l) {
                if (repeatTimes != 0) {
                    playAlarmSound();
                    startVibration();
                }
            }

            @Override
            public void onFinish() {
                // Plays even when repeatTimes is 0.
                playAlarmSound();
                startVibration();
            }

        }.start();
    }

    /**
     * Method to completely dismiss the alarm.
     **/
    public void dismissAlarm() {
        // Cancelling the vibrator and timer depends on the player being non-null; anything thrown
        // is ignored.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                vibrator.cancel();
                if (repeatTimer != null)
                    repeatTimer.cancel();

            }
            // finishAndRemoveTask, available from Lollipop, also clears the task from recents;
            // older devices call finish.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (MainActivity.currentActivity != null)
                    MainActivity.currentActivity.finish();
                if (SettingActivity.activity != null)
                    SettingActivity.activity.finish();
                finishAndRemoveTask();
            }
            else
            {
                if (MainActivity.currentActivity != null)
                    MainActivity.currentActivity.finish();
                if (SettingActivity.activity != null)
                    SettingActivity.activity.finish();
                finish();
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Method to play the alarm tone.
     **/
    public void playAlarmSound() {
        try {
            // Without a tone the player is muted and not started, and RingVibrateStopTask is
            // posted to run 5000 ms later on the current looper.
            if (noAlarmTone) {
                mediaPlayer.setVolume(0, 0);
                Handler handler = new Handler();
                handler.postDelayed(new RingVibrateStopTask(this), 5000);

            } else {
                // prepare blocks until ready and is allowed after stop, which lets each tick play
                // the tone again.
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new RingCompletionListener(this));
            }
            // Looping is off, so the tone plays once per tick.
            mediaPlayer.setLooping(false);
            // Hides the silent-mode notice once sound handling begins.
            silentText.setVisibility(View.GONE);

        } catch (Exception ignored) {
        }
    }
}
