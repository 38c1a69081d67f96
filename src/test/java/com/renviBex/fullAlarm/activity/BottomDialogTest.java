/*
 * Tests BottomDialog against sticky battery broadcasts. Each open() puts a battery state in place
 * before the activity starts, later stickies update the running dialog, and the checks read its
 * public views and batteryPrefs.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.renviBex.fullAlarm.Battery;
import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.service.servicesMain;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J16: the plug-in dialog. */
@RunWith(RobolectricTestRunner.class)
public class BottomDialogTest {

    /**
     * Idling after setup delivers the sticky broadcast to the receivers the dialog registered.
     */
    private BottomDialog open(int level, int status, int plugged) {
        Battery.sticky(level, status, plugged);
        BottomDialog dialog = Robolectric.buildActivity(BottomDialog.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * getCreatedFromResId gives the drawable resource the image was loaded from, so images compare
     * by R.drawable id.
     */
    private int image(BottomDialog dialog) {
        return shadowOf(dialog.batteryImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheChargeAndItsEstimateAndCloseCloses() {
        BottomDialog dialog = open(39, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Charging with AC charger", dialog.chargingStatusText.getText().toString());
        assertEquals("39%", dialog.percentageText.getText().toString());
        assertEquals(R.drawable.battery_three_charging, image(dialog));
        // With no rate stored, 61 percent left shows as 122 minutes, two per percent.
        assertEquals("Approx 2 hrs 2 mins to reach 100%", dialog.estimatedTimeText.getText().toString());
        assertTrue(dialog.batteryPrefs.getBoolean("CHARGING", false));
        assertEquals(View.GONE, dialog.adsView.getVisibility());
        dialog.closeDialogLayout.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rateIsAtLeastOneMinutePerPercentFullShowsTheMessageAndUnplugHidesTheEstimate() {
        // A stored rate of 0 still counts as one minute per percent, so 61 percent left gives 61
        // minutes.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("battery_status", Context.MODE_PRIVATE)
                .edit().putInt("Time", 0).commit();
        BottomDialog dialog = open(39, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("Approx 1 hr 1 min to reach 100%", dialog.estimatedTimeText.getText().toString());
        // A level change measures the rate: 50 to 51 in 4 minutes stores 4.
        dialog.batteryPrefs.edit().putString("pPrevLevel", "50")
                .putLong("pPrevTime", Calendar.getInstance().getTimeInMillis() - 240000).commit();
        Battery.sticky(51, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, dialog.batteryPrefs.getInt("Time", 0));
        // 49 percent left at 4 minutes each is 196 minutes, 3 hrs 16 mins.
        assertEquals("Approx 3 hrs 16 mins to reach 100%", dialog.estimatedTimeText.getText().toString());

        // FULL status swaps the estimate for the remove-charger message and shows the full
        // charging image.
        Battery.sticky(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_USB);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fully charged", dialog.chargingStatusText.getText().toString());
        assertEquals("Fully charged, please remove the charger and save energy.", dialog.estimatedTimeText.getText().toString());
        assertEquals(R.drawable.battery_full_charging, image(dialog));

        // Plug value 0 means unplugged: the estimate is hidden but keeps its space, level 20 shows
        // the unplugged one image, and CHARGING is stored as false.
        Battery.sticky(20, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Discharging", dialog.chargingStatusText.getText().toString());
        assertEquals(View.INVISIBLE, dialog.estimatedTimeText.getVisibility());
        assertEquals(R.drawable.battery_one_uncharge, image(dialog));
        assertFalse(dialog.batteryPrefs.getBoolean("CHARGING", true));
    }

    @Test
    public void keepsFollowingTheBatteryAfterComingBackFromTheBackground() {
        Battery.sticky(39, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        ActivityController<BottomDialog> shown = Robolectric.buildActivity(BottomDialog.class).setup();
        // After a full trip through the background, the dialog must still receive battery updates.
        shown.pause().stop().restart().start().resume();
        Battery.sticky(40, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", shown.get().percentageText.getText().toString());
    }

    @Test
    public void settingsStopsTheMonitorAndOpensTheSettingsScreen() {
        BottomDialog dialog = open(39, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // The settings area stops servicesMain, opens SettingActivity and finishes the dialog.
        dialog.settingsLayout.performClick();
        assertEquals(servicesMain.class.getName(), shadowOf(dialog).getNextStoppedService().getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
