/*
 * Starts servicesMain on any broadcast it receives, but only when the alarm is enabled and the
 * sticky ACTION_BATTERY_CHANGED intent shows AC or USB power.
 */
package com.renviBex.fullAlarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

public class RestartReceiver extends BroadcastReceiver {

    public SharedPreferences prefs;
    public boolean notificationEnabled;

    @Override
    public void onReceive(Context context, Intent intent) {

        prefs = context.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        prefs.edit();
        notificationEnabled = prefs.getBoolean("is_notification_enabled", true);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        try {
            // With a null receiver this only returns the current sticky battery intent and
            // registers nothing; if it is null, the next line throws and the catch leaves the
            // service unstarted.
            Intent batteryStatus = context.registerReceiver(null, intentFilter);
            int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if (notificationEnabled) {
                boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
                boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
                // Any other plug value, such as -1 for a missing extra or wireless charging,
                // starts nothing.
                if (acCharge || usbCharge) {
                    Intent startIntent = new Intent(context, servicesMain.class);
                    startIntent.setAction(".action.startforeground");
                    context.startService(startIntent);
                }
            }
        } catch (Exception e) {

        }
    }
}
