/*
 * Runs a full-screen alarm that wakes the screen over the lock screen, loads the saved or default
 * alarm tone, and uses the ringer mode to decide whether to start a CountDownTimer that plays the
 * tone and vibrates at each interval. Settings are read once from the "battery_status" preferences
 * in onCreate and kept in public fields that the helper objects built with this activity can
 * reach. A call-state listener stops sound and vibration during calls unless playOnCall is set. A
 * power-disconnect receiver clears charging state in the preferences, stops the alarm and finishes
 * this and two other screens. Back, Home and dismissAlarm end the alarm, and onDestroy releases
 * what is still held.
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

import app.alarm.banner.NotificationAdCallback;
import app.alarm.banner.NotificationBannerLoader;
import app.alarm.banner.NotificationCompletionListener;
import app.alarm.banner.NotificationStopListener;
import app.alarm.banner.NotificationVibrateStopTask;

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
 * Fields are public so the banner, stop, completion and vibrate-stop helper objects that take this
 * activity in their constructors can read and use them.
 */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Both the reads in onCreate and the writes in chargerReceiver use the "battery_status"
     * preferences file.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public AudioManager audioManager;
    /**
     * Read once in onCreate, so preference changes made while this screen is open take effect only
     * when it is created again.
     */
    public boolean playInSilentMode, vibrationEnabled, screenOnWhileAlarm, playOnCall, noAlarmTone;
    public TelephonyManager telephonyManager;
    public CallStateListener phoneListener;

    public FrameLayout adContainer;
    public AdView adView;
    public int snoozeDuration, repeatTimes;
    public String alarmTone;
    /**
     * Stays null when the ringer mode keeps the alarm silent, which is why the receiver and
     * dismissAlarm check it before cancelling.
     */
    public CountDownTimer repeatTimer;
    /**
     * Gap between repeats in milliseconds, and also the timer's tick interval.
     */
    public long snoozeMillis;
    public Vibrator vibrator;
    public TextView silentText;
    public ImageView stopButton;
    /**
     * A single player serves every repeat; it is stopped and prepared again between plays and
     * released only in onDestroy.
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

        // Window flags are set before setContentView so the alarm can show and light the screen on
        // a locked device.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Shown over the lock screen only when "screen_status" is true, which is the default when
        // the key is missing.
        if (screenOnWhileAlarm)
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_alarm);
        // Registered as soon as the layout is set; onDestroy unregisters it.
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
        // Minutes to milliseconds, e.g. a snooze value of 5 gives 60000 * 5 = 300000 ms; with the
        // default 0 the timer fires only onFinish.
        snoozeMillis = 60000L * snoozeDuration;
        // With no saved tone, the default URI from RingtoneManager is used.
        alarmTone = prefs.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(AudioManager.STREAM_ALARM).toString());

        noAlarmTone = prefs.getBoolean("ALARM_NULL", false);
        audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        Typeface cft = Typeface.createFromAsset(getAssets(), "font_new.otf");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        mediaPlayer = new MediaPlayer();
        // Use the saved alarm tone.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        try {
            // An IOException leaves the player idle without a source, so the default tone set
            // below can still be taken.
            mediaPlayer.setDataSource(NotificationActivity.this, Uri.parse(alarmTone));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Fall back to the default system alarm tone when the saved one could not be set.
        alarmTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();


        mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        try {
            // When the saved tone was set above, the player is already initialized, and this call
            // throws IllegalStateException, which is caught; the saved tone stays.
            mediaPlayer.setDataSource(NotificationActivity.this, Uri.parse(alarmTone));
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }


        // Silent and vibrate modes start the timer only when playInSilentMode is set; otherwise
        // the notice is shown and no tone or vibration starts. Normal mode always starts the
        // timer, and any other mode does nothing.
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
        // Call states are delivered to phoneListener only while this registration lasts; onDestroy
        // switches it to LISTEN_NONE.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // The stop button's click behaviour lives in NotificationStopListener, which receives this
        // activity.
        stopButton.setOnClickListener(new NotificationStopListener(this));
        adsView = findViewById(R.id.viewADS);
        MobileAds.initialize(this, new NotificationAdCallback(this));

        List<String> testDevices;
        // These ids go to MobileAds as test device ids for every ad request that follows.
        List<String> devices = Arrays.asList("ABCDEF012345");


        testDevices = new ArrayList<>();
        testDevices.clear();
        if (devices != null) {
            testDevices.addAll(devices);
        }

        //Ad Settings
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
        adContainer = findViewById(R.id.ad_view_container);

        // The loader is queued on the container's message queue, so it runs on the UI thread after
        // onCreate returns.
        adContainer.post(new NotificationBannerLoader(this));

    }



    /**
     * Does nothing unless vibration is enabled and the device runs Lollipop or later; any
     * exception is swallowed.
     */
    public void startVibration() {
        try {
            if (vibrationEnabled) {
                // Alternating off and on times in milliseconds: wait 100, vibrate 1000, wait 100,
                // vibrate 1000.
                long[] pattern = {100, 1000, 100, 1000};
                if (vibrator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int audioAttribute = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? AudioAttributes.USAGE_ALARM : AudioAttributes.USAGE_NOTIFICATION;
                    // Repeat index 2 means that after the first pass the vibrator loops from the
                    // third entry (100 off, 1000 on) until cancel is called.
                    vibrator.vibrate(pattern, 2, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(audioAttribute).build());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back dismisses the alarm instead of only finishing this screen.
        dismissAlarm();
    }


    /**
     * Class for phone state listening.
     **/
    public class CallStateListener extends PhoneStateListener {
        /**
         * Ringing and off-hook both stop the tone and vibration unless playOnCall is set. Nothing
         * resumes on return to idle, but the next timer tick prepares and starts the player again.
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
                // On an exception the superclass callback is skipped.
                return;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Runs on the main thread when the charger is unplugged while this activity is registered.
     */
    public final BroadcastReceiver chargerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                // Asks the service to stop with an intent that also carries the stop-foreground
                // action string.
                Intent stopIntent = new Intent(context, servicesMain.class);
                stopIntent.setAction(".action.stopforeground");
                context.stopService(stopIntent);
                prefsEditor.putBoolean("CHARGING", false);
                // A null value passed to putString removes the key from the preferences.
                prefsEditor.putString("pPrevLevel", null);
                prefsEditor.putString("pPrevTime", null);

                prefsEditor.putString("Time", null);
                prefsEditor.putBoolean("Notified", false);

                prefsEditor.putBoolean("alarmrang", false);
                // commit writes synchronously, so the cleared values are stored before any screen
                // is finished.
                prefsEditor.commit();
                if (mediaPlayer != null)
                mediaPlayer.stop();
                if (vibrator != null)
                vibrator.cancel();
                if (repeatTimer != null)
                repeatTimer.cancel();

                // Both SDK branches finish the same screens with plain finish.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if ( MainActivity.currentActivity != null)
                        MainActivity.currentActivity.finish();
                    if (SettingActivity.activity != null)
                    SettingActivity.activity.finish();
                    finish();
                 }
                else
                {
                    if ( MainActivity.currentActivity != null)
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
                // Unregistering a receiver that is not registered throws; the exception is ignored
                // so the rest of the cleanup still runs.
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
        // After release the player cannot be used again, so this comes after everything else that
        // may touch it.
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
        // Leaving the screen, e.g. by pressing Home, dismisses the alarm as well.
        dismissAlarm();
    }

    /**
     * Countdown timer which repeatedly plays alarm based on intervals set by user.
     **/
    public void startRepeatTimer() {
        // Total time is snoozeMillis * repeatTimes. For example, 2 minutes and 3 repeats gives
        // 360000 ms with ticks every 120000 ms: CountDownTimer ticks at once on start and then
        // each interval, and onFinish plays one more time at the end. If either value is 0 the
        // total is 0 and only onFinish runs, so the alarm plays once.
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
                // The tone plays here even when repeatTimes is 0.
                playAlarmSound();
                startVibration();
            }
        }.start();
    }

    /**
     * Method to completely dismiss the alarm.
     **/
    public void dismissAlarm() {
        // The vibrator and timer are cancelled only when the player is non-null; any exception
        // inside is swallowed.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                vibrator.cancel();
                if (repeatTimer != null)
                    repeatTimer.cancel();
            }
            // On Lollipop and later finishAndRemoveTask also drops the task from the recent-apps
            // list; older versions only finish.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if ( MainActivity.currentActivity != null)
                    MainActivity.currentActivity.finish();
                if (SettingActivity.activity != null)
                    SettingActivity.activity.finish();
                finishAndRemoveTask();
            }
            else
            {
                if ( MainActivity.currentActivity != null)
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
            // With no tone chosen, the player is muted and never prepared or started, and the
            // vibrate-stop task is posted 5000 ms later on this thread's looper.
            if (noAlarmTone) {
                mediaPlayer.setVolume(0, 0);
                Handler handler = new Handler();
                handler.postDelayed(new NotificationVibrateStopTask(this), 5000);

            } else {
                // prepare is synchronous and works on a player that was stopped earlier, so each
                // tick can restart the tone.
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new NotificationCompletionListener(this));
            }
            // Looping is off, so each tick plays the tone once.
            mediaPlayer.setLooping(false);
            // Hides the silent-mode notice once sound handling has started.
            silentText.setVisibility(View.GONE);

        } catch (Exception ignored) {
        }
    }



}
