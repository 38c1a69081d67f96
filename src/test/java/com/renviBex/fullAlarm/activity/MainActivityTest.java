/*
 * Tests MainActivity with sticky battery broadcasts and the shared battery_status preferences. It
 * checks texts, images and visibility by view id, and the starts and stops of servicesMain that
 * the application shadow records. Helpers consume or drain those records so each check sees only
 * the calls of the step under test.
 */
package com.renviBex.fullAlarm.activity;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.Battery;
import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.service.servicesMain;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** J4, J5, J6: the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("battery_status", Context.MODE_PRIVATE);
    /**
     * Service starts and stops made by the activity are recorded on this application shadow.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The idle after setup lets the screen handle the sticky battery before any check runs.
     */
    private MainActivity start(int level, int status, int plugged) {
        Battery.sticky(level, status, plugged);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int image(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Forgets the service starts and stops recorded so far. */
    private void forgetServiceCalls() {
        // Started services can be cleared directly; stopped ones are drained one at a time, since
        // each getNextStoppedService removes one record.
        app.clearStartedServices();
        while (app.getNextStoppedService() != null) {
        }
    }

    private boolean started() {
        // Consumes one record, so two calls check two different starts; it returns false when none
        // is left.
        Intent i = app.getNextStartedService();
        return i != null && i.getComponent().getClassName().equals(servicesMain.class.getName());
    }

    private boolean stopped() {
        Intent i = app.getNextStoppedService();
        return i != null && i.getComponent().getClassName().equals(servicesMain.class.getName());
    }

    /** Sends a new BATTERY_CHANGED to the running screen. */
    private static void battery(int level, int status, int plugged) {
        Battery.sticky(level, status, plugged);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chargingOnAcShowsEveryStatusAndStartsTheMonitor() {
        MainActivity main = start(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals("40%", text(main, R.id.txtPercentage));
        assertEquals("Charging with AC Charger", text(main, R.id.txtStatus));
        // 312 tenths of a degree shows as 31.2 ℃, and 4123 millivolts as 4.1 V.
        assertEquals("31.2 ℃", text(main, R.id.txtTemperature));
        assertEquals("4.1 V", text(main, R.id.txtVoltage));
        assertEquals("Li-ion", text(main, R.id.txtTechnology));
        // 60 percent left at the default two minutes per percent is 120 minutes; trim drops the
        // spacing around the text.
        assertEquals("2 h", text(main, R.id.tv_remaining_time_status).trim());
        assertTrue(shown(main, R.id.tv_time_left_title));
        assertEquals(R.drawable.battery_three_charging, image(main, R.id.imgBattery));
        assertTrue(prefs.getBoolean("CHARGING", false));
        // Charging with the alarm on starts servicesMain.
        assertTrue(started());
        // The banner stand-in's load fails, so the ad area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.viewADS).getVisibility());
    }

    @Test
    public void statusTextAndImageFollowPlugStatusAndLevelBand() {
        MainActivity main = start(12, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        assertEquals("Charging with USB Cable", text(main, R.id.txtStatus));
        // 12 uses the empty image and 13 the one image, so the band edge lies between them.
        assertEquals(R.drawable.battery_empty_charging, image(main, R.id.imgBattery));
        battery(13, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        assertEquals(R.drawable.battery_one_charging, image(main, R.id.imgBattery));
        battery(100, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals("Fully charged, please remove the charger and save energy.", text(main, R.id.txtStatus));
        // At 100 while charging, the remaining time is 0 m and the full text replaces the charger
        // name.
        assertEquals("0 m", text(main, R.id.tv_remaining_time_status));
        assertEquals(R.drawable.battery_full_charging, image(main, R.id.imgBattery));
        // Full on the charger: the full text and the unplugged full image.
        battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC);
        assertEquals("Fully charged, please remove the charger and save energy.", text(main, R.id.txtStatus));
        assertEquals(R.drawable.battery_full_uncharge, image(main, R.id.imgBattery));

        battery(78, BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("Discharging", text(main, R.id.txtStatus));
        assertEquals("78%", text(main, R.id.txtPercentage));
        assertFalse(shown(main, R.id.tv_time_left_title));
        // Unplugged, 78 shows the five image and 77 the four image.
        assertEquals(R.drawable.battery_five_uncharge, image(main, R.id.imgBattery));
        assertFalse(prefs.getBoolean("CHARGING", true));
        battery(77, BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(R.drawable.battery_four_uncharge, image(main, R.id.imgBattery));
    }

    @Test
    public void timeLeftUsesTheStoredRateOfAtLeastOneMinutePerPercent() {
        prefs.edit().putInt("Time", 3).commit();
        MainActivity main = start(35, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        // Rate 3 with 65 percent left is 195 minutes, 3 h 15 m.
        assertEquals("3 h 15 m", text(main, R.id.tv_remaining_time_status).trim());
        prefs.edit().putInt("Time", 0).commit();
        battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        // A stored 0 is raised to one minute per percent, so 60 percent left is 1 h.
        assertEquals("1 h", text(main, R.id.tv_remaining_time_status).trim());
        // A level change measures the rate: 50 to 51 in 4 minutes stores 4.
        prefs.edit().putString("pPrevLevel", "50")
                .putLong("pPrevTime", Calendar.getInstance().getTimeInMillis() - 240000).commit();
        battery(51, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals(4, prefs.getInt("Time", 0));
        // 49 percent left at the measured 4 minutes each is 196 minutes, 3 h 16 m.
        assertEquals("3 h 16 m", text(main, R.id.tv_remaining_time_status).trim());
    }

    @Test
    public void monitorRunsOnlyWhilePluggedWithTheAlarmOn() {
        MainActivity main = start(50, BATTERY_STATUS_DISCHARGING, 0);
        prefs.edit().putString("pPrevLevel", "49").putInt("Time", 4).commit();
        forgetServiceCalls();
        // An unplugged update stops the monitor, starts nothing and removes the stored rate
        // values.
        battery(50, BATTERY_STATUS_DISCHARGING, 0);
        assertTrue(stopped());
        assertFalse(started());
        assertFalse(prefs.contains("pPrevLevel") || prefs.contains("Time"));

        battery(50, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        assertTrue(started());
        // The flag reads true although the default given here is false, so it has been stored as
        // on.
        assertTrue(prefs.getBoolean("is_notification_enabled", false));

        // Alarm off: stopped even while plugged, and the disabled status shows the level.
        prefs.edit().putBoolean("is_notification_enabled", false).commit();
        forgetServiceCalls();
        battery(51, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        // With the alarm off, a charging update still stops the monitor and starts nothing.
        assertTrue(stopped());
        assertFalse(started());
        assertTrue(shown(main, R.id.tv_status_disabled_notification));
        assertFalse(shown(main, R.id.txtStatus));
        // The disabled-status view replaces txtStatus and shows only the level.
        assertEquals("51%", text(main, R.id.tv_status_disabled_notification));
    }

    @Test
    public void toggleWhileChargingFlipsTheAlarmAndTheMonitor() {
        MainActivity main = start(60, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        forgetServiceCalls();
        // The first click turns the alarm off while charging (off icon, disabled status, monitor
        // stopped); the second click below turns it back on and restarts the monitor.
        main.findViewById(R.id.iv_enable_notification).performClick();
        assertFalse(prefs.getBoolean("is_notification_enabled", true));
        assertEquals(R.drawable.off, image(main, R.id.iv_enable_notification));
        assertTrue(shown(main, R.id.tv_status_disabled_notification));
        assertFalse(shown(main, R.id.txtStatus));
        assertTrue(stopped());

        main.findViewById(R.id.iv_enable_notification).performClick();
        assertTrue(prefs.getBoolean("is_notification_enabled", false));
        assertEquals(R.drawable.on, image(main, R.id.iv_enable_notification));
        assertFalse(shown(main, R.id.tv_status_disabled_notification));
        assertTrue(shown(main, R.id.txtStatus));
        assertTrue(started());
    }

    @Test
    public void toggleWhileUnpluggedOnlyStoresTheFlag() {
        prefs.edit().putBoolean("is_notification_enabled", false).commit();
        MainActivity main = start(60, BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(R.drawable.off, image(main, R.id.iv_enable_notification));
        forgetServiceCalls();
        // Unplugged, the click changes only the flag, the icon and the status view, with no
        // service start or stop.
        main.findViewById(R.id.iv_enable_notification).performClick();
        assertTrue(prefs.getBoolean("is_notification_enabled", false));
        assertEquals(R.drawable.on, image(main, R.id.iv_enable_notification));
        assertTrue(shown(main, R.id.txtStatus));
        assertFalse(started());
        assertFalse(stopped());
    }

    @Test
    public void settingsIconStopsTheMonitorAndOpensSettings() {
        // Runs once without and once with a loaded interstitial; the screen must reach settings
        // either way.
        for (boolean adLoaded : new boolean[] {false, true}) {
            MainActivity main = start(60, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
            forgetServiceCalls();
            // A loaded interstitial is shown first; the stand-in reports its close at once.
            AppController.adManager.interstitialAd.loaded = adLoaded;
            main.findViewById(R.id.iv_settings_icon).performClick();
            // In both runs the ad reads as not loaded after the click.
            assertFalse(AppController.adManager.isAdLoaded());
            assertTrue(stopped());
            assertEquals(SettingActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeExitAndYesCloses() {
        MainActivity main = start(60, BATTERY_STATUS_DISCHARGING, 0);
        // Back only opens the confirmation; the screen keeps running until the positive button is
        // pressed.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        assertFalse(main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
