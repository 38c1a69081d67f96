/*
 * Tests the two alarm screens, NotificationActivity and RingActivity, through their public
 * mediaPlayer, vibrator and views, reading player state and vibration from Robolectric shadows.
 * Each test starts from the saved tone and vibration set up before it, changes values in
 * battery_status to choose a case, then advances the main looper clock so the alarms' timers run.
 * alarmAt goes through servicesMain; the other tests build the activity directly.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.renviBex.fullAlarm.Battery;
import com.renviBex.fullAlarm.service.servicesMain;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** J17 and J18: the target-level and full-charge alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivitiesTest {

    /**
     * The tone saved as the alarm sound; media info is registered for this exact URI so the shadow
     * player can open it.
     */
    private static final String TONE = "content://media/internal/audio/media/7";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app reads, so values written here reach the activities and the
     * service.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("battery_status", Context.MODE_PRIVATE);

    /**
     * Runs before every test: it saves the tone, turns vibration on and makes the tone 30 s long,
     * so one play ends at a known time.
     */
    @Before
    public void savedToneLastsHalfAMinute() {
        prefs.edit().putString("SAVED_ALARM_TONE", TONE).putBoolean("is_vibration_enabled", true).commit();
        // MediaInfo(30000, 0) means a 30000 ms duration and no preparation delay; the shadow
        // player needs registered info for each source it plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(TONE)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // As on a device: a second setDataSource throws IllegalStateException.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @After
    public void forgetTheMainScreen() {
        // currentActivity is static and would otherwise carry one test's main screen into the
        // next.
        MainActivity.currentActivity = null;
    }

    /** The service reaches the level and the activity starts from the intent it sent. */
    private <T extends Activity> T alarmAt(int level, Class<T> type) {
        // The stored level is 50, so a sticky level of 50 meets it and 100 is a full charge.
        prefs.edit().putInt("battery_level", 50).commit();
        Battery.sticky(level, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // create and then startCommand(0, 1) run the service once; it has to start the alarm
        // screen during this call, because the start is read right after.
        Robolectric.buildService(servicesMain.class).create().startCommand(0, 1);
        // Starts made from the service are recorded on the application's shadow.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        // Building from the sent intent gives the activity the same extras the service put in.
        return Robolectric.buildActivity(type, sent).setup().get();
    }

    /**
     * Starts the target-level alarm screen directly, without going through the service.
     */
    private NotificationActivity alarm() {
        return Robolectric.buildActivity(NotificationActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    @Test
    public void targetLevelAlarmPlaysTheSavedToneOnceAndStopEndsItAndTheAppsScreens() {
        // The main screen is created first so the test can check that stopping the alarm finishes
        // it as well.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationActivity a = alarmAt(50, NotificationActivity.class);
        assertEquals(Uri.parse(TONE), shadowOf(a.mediaPlayer).getSourceUri());
        assertEquals(State.STARTED, state(a.mediaPlayer));
        assertTrue(shadowOf(a.vibrator).isVibrating());
        // 31 s is past the 30 s tone, so the single play has ended and the vibration has stopped
        // with it.
        idle(31000);
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());
        // No repeat or snooze values are saved in this test, so ten more minutes pass without a
        // replay.
        idle(600000);
        assertEquals(State.STOPPED, state(a.mediaPlayer));

        // Stop finishes both the alarm and the main screen held in currentActivity.
        a.stopButton.performClick();
        assertTrue(a.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void fullChargeAlarmPlaysTheSavedToneAndBackEndsIt() {
        RingActivity a = alarmAt(100, RingActivity.class);
        assertEquals(Uri.parse(TONE), shadowOf(a.mediaPlayer).getSourceUri());
        assertEquals(State.STARTED, state(a.mediaPlayer));
        assertTrue(shadowOf(a.vibrator).isVibrating());
        // Both halves of a back press are sent, as a real key would send them; the stop is checked
        // only after the up event.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());
        assertTrue(a.isFinishing());
    }

    @Test
    public void repeatAndSnoozeReplayTheToneByTheTimerUntilHomeEndsIt() {
        // Repeat count 2 and snooze 1 let the timer replay the tone once the first play ends.
        prefs.edit().putInt("repeat_times_value", 2).putInt("snooze_duration_value", 1).commit();
        ActivityController<NotificationActivity> alarm = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationActivity a = alarm.get();
        assertEquals(State.STARTED, state(a.mediaPlayer));
        // The first play ends at 30 s, as in the single-play case.
        idle(31000);
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        // On a device a stopped player starts over once prepared again; the shadow keeps its place.
        shadowOf(a.mediaPlayer).setCurrentPosition(0);
        // By 61 s after the start, the snooze has fired and both the tone and the vibration run
        // again.
        idle(30000);
        assertEquals(State.STARTED, state(a.mediaPlayer));
        assertTrue(shadowOf(a.vibrator).isVibrating());

        // userLeaving triggers onUserLeaveHint, as pressing Home does.
        alarm.userLeaving();
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());
        assertTrue(a.isFinishing());
        // A further minute with the tone still stopped shows the snooze timer was cancelled, not
        // just paused.
        idle(60000);
        assertEquals(State.STOPPED, state(a.mediaPlayer));
    }

    @Test
    public void fullChargeAlarmFallsBackToTheDefaultToneWhenTheSavedOneCannotBeOpened() {
        Uri fallback = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Opening the saved tone now throws IOException, as when the file has been removed.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(TONE)), new IOException("removed"));
        // The default alarm URI needs its own media info so the fallback can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, fallback), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RingActivity a = Robolectric.buildActivity(RingActivity.class).setup().get();
        // The player ends on the default alarm URI and still starts.
        assertEquals(fallback, shadowOf(a.mediaPlayer).getSourceUri());
        assertEquals(State.STARTED, state(a.mediaPlayer));
    }

    @Test
    public void destroyedWithoutDismissTheAlarmsLeaveNoSoundTimerOrVibration() {
        // Repeat and snooze are set so that a timer would exist if destroy left one behind.
        prefs.edit().putInt("repeat_times_value", 2).putInt("snooze_duration_value", 1).commit();
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().destroy().get();
        RingActivity r = Robolectric.buildActivity(RingActivity.class).setup().destroy().get();
        // END is the state after release, so destroy releases each player rather than only
        // stopping it.
        assertEquals(State.END, state(a.mediaPlayer));
        assertEquals(State.END, state(r.mediaPlayer));
        // A minute passes with vibration still off, so no timer restarts the alarm after destroy.
        idle(60000);
        assertFalse(shadowOf(a.vibrator).isVibrating());
    }

    @Test
    public void vibrationOnlyWhenEnabledAndNoneToneMutes() {
        // With vibration disabled, the tone still plays and the vibrator stays off.
        prefs.edit().putBoolean("is_vibration_enabled", false).commit();
        NotificationActivity a = alarm();
        assertEquals(State.STARTED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());

        // ALARM_NULL picks the no-sound tone: the player keeps its source but is never started,
        // and its left volume is 0.
        prefs.edit().putBoolean("is_vibration_enabled", true).putBoolean("ALARM_NULL", true).commit();
        a = alarm();
        assertEquals(State.INITIALIZED, state(a.mediaPlayer));
        assertEquals(0f, shadowOf(a.mediaPlayer).getLeftVolume(), 0f);
        assertTrue(shadowOf(a.vibrator).isVibrating());
        // Vibration alone still runs, and it has stopped within 5 s.
        idle(5000);
        assertFalse(shadowOf(a.vibrator).isVibrating());
    }

    @Test
    public void silentOrVibrateRingerModeShowsTheNoticeUnlessAllowed() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // In silent mode the notice shows, with its trailing space, and neither the sound nor the
        // vibration starts.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        NotificationActivity a = alarm();
        assertEquals(View.VISIBLE, a.silentText.getVisibility());
        assertEquals("Alarm sound disabled in silent mode ", a.silentText.getText().toString());
        assertEquals(State.INITIALIZED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());

        // Vibrate mode shows the notice too; play_in_silent_mode then hides it and lets the tone
        // play.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(View.VISIBLE, alarm().silentText.getVisibility());
        prefs.edit().putBoolean("play_in_silent_mode", true).commit();
        a = alarm();
        assertEquals(View.GONE, a.silentText.getVisibility());
        assertEquals(State.STARTED, state(a.mediaPlayer));
    }

    @Test
    public void unplugEndsTheAlarmAndClearsTheChargeValues() {
        // Seeds the stored rate and the two alarm flags so that clearing them can be seen.
        prefs.edit().putInt("Time", 3).putBoolean("Notified", true).putBoolean("alarmrang", true).commit();
        NotificationActivity a = alarm();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Idling delivers the disconnect broadcast to the activity's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(servicesMain.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Time must be removed, and both flags read false despite defaults of true, so they were
        // written false rather than removed.
        assertFalse(prefs.contains("Time") || prefs.getBoolean("Notified", true) || prefs.getBoolean("alarmrang", true));
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());
        assertTrue(a.isFinishing());
    }

    @Test
    public void ringingCallStopsTheSoundUnlessPlayOnCall() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        NotificationActivity a = alarm();
        // Setting the call state notifies the registered listener at once, so the sound has
        // already stopped when checked.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.STOPPED, state(a.mediaPlayer));
        assertFalse(shadowOf(a.vibrator).isVibrating());

        // With play_on_call, a ringing call leaves the tone playing.
        prefs.edit().putBoolean("play_on_call", true).commit();
        a = alarm();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.STARTED, state(a.mediaPlayer));
    }
}
