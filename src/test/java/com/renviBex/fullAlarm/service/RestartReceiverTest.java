/*
 * Checks that a boot-completed broadcast starts servicesMain only while the battery reports AC or
 * USB power and the alarm is on. restartWhile feeds a 57% charging battery with the given plug
 * value to Battery.sticky. It then broadcasts the boot intent, idles the main looper so the
 * receiver runs, and returns the next started service or null.
 */
package com.renviBex.fullAlarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.renviBex.fullAlarm.Battery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: restart. */
@RunWith(RobolectricTestRunner.class)
public class RestartReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call takes the start it caused off Robolectric's queue, so a later null reflects only
     * that later boot.
     */
    private Intent restartWhile(int plugged) {
        Battery.sticky(57, BatteryManager.BATTERY_STATUS_CHARGING, plugged);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootOnAcStartsTheMonitor() {
        assertEquals(servicesMain.class.getName(), restartWhile(BatteryManager.BATTERY_PLUGGED_AC).getComponent().getClassName());
    }

    @Test
    public void onlyAcOrUsbWithTheAlarmOnStartsIt() {
        assertEquals(servicesMain.class.getName(), restartWhile(BatteryManager.BATTERY_PLUGGED_USB).getComponent().getClassName());
        // The status is still CHARGING for wireless and for plug 0, so only the plug value keeps
        // these boots from starting the service.
        assertNull(restartWhile(BatteryManager.BATTERY_PLUGGED_WIRELESS));
        assertNull(restartWhile(0));
        // Stored only now, so the AC boot below differs from the first call in this test only by
        // this flag.
        app.getSharedPreferences("battery_status", Context.MODE_PRIVATE).edit()
                .putBoolean("is_notification_enabled", false).commit();
        assertNull(restartWhile(BatteryManager.BATTERY_PLUGGED_AC));
    }
}
