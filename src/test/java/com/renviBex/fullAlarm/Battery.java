/*
 * Test helper that builds a BATTERY_CHANGED intent from the given level, status and plug type,
 * adds fixed temperature, voltage and technology, and sends it sticky, so screens built afterwards
 * and receivers already registered both see it.
 */
package com.renviBex.fullAlarm;

import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Test data: puts a sticky BATTERY_CHANGED in place, as the system keeps one.
 */
public final class Battery {

    private Battery() {
    }

    public static Intent sticky(int level, int status, int plugged) {
        // Temperature is in tenths of a degree and voltage in millivolts, which the main screen
        // shows as 31.2 ℃ and 4.1 V.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Sending it again replaces the earlier sticky, which is how tests move a running screen
        // to a new battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        return battery;
    }
}
