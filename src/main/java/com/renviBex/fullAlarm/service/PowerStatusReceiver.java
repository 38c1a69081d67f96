/*
 * Reacts to power connect and disconnect broadcasts by starting or stopping servicesMain and
 * keeping the charge-session flags in the "battery_status" preferences in step. When the enabled
 * flag is off, every broadcast is ignored. On connect it starts the service, sets CHARGING, then
 * opens BottomDialog, after an interstitial closes if one is ready. On disconnect it stops the
 * service and clears the session keys so the next charge starts fresh.
 */
package com.renviBex.fullAlarm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.BottomDialog;

public class PowerStatusReceiver extends BroadcastReceiver {

    /**
     * These fields are reassigned at the start of each onReceive, so nothing carries over from one
     * broadcast to the next.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean notificationEnabled;

    @Override
    public void onReceive(final Context context, Intent intent) {

        prefs = context.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        editor = prefs.edit();
        notificationEnabled = prefs.getBoolean("is_notification_enabled", true);

        if (notificationEnabled) {

            if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                // If any step throws, the rest of this branch is skipped and the exception is
                // dropped, so CHARGING may stay unwritten and no dialog opens.
                try {
                    Intent startIntent = new Intent(context, servicesMain.class);
                    startIntent.setAction(".action.startforeground");
                    context.startService(startIntent);
                    editor.putBoolean("CHARGING", true);
                    // commit() writes synchronously, so CHARGING is already true when the service
                    // reads it after this point.
                    editor.commit();

                        // If adManager reports an ad ready, BottomDialog is started only from
                        // onAdClosed() of the listener passed to interstitialAd.show. Otherwise it
                        // is started right away.
                        if (AppController.adManager.isAdReady())
                        {
                            AppController.adManager.interstitialAd.show(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AppController.adManager.onAdClosed();
                                    Intent i1 = new Intent(context, BottomDialog.class);
                                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(i1);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {

                                }

                                @Override
                                public void onAdLoaded() {

                                }
                            });
                        }
                        else
                            {
                                Intent i1 = new Intent(context, BottomDialog.class);
                                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i1);
                            }



                } catch (Exception e) {
                    String exception = e.toString();
                }

            }

            if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                try {
                    Intent stopIntent = new Intent(context, servicesMain.class);
                    stopIntent.setAction(".action.stopforeground");
                    context.stopService(stopIntent);
                    editor.putBoolean("CHARGING", false);
                    // Putting null removes each key, whatever its stored type, so the long
                    // pPrevTime and int Time entries go too, and the next charge starts rate
                    // tracking from the default of 2 minutes per percent.
                    editor.putString("pPrevLevel", null);
                    editor.putString("pPrevTime", null);
                    editor.putString("Time", null);
                    // Clearing Notified and alarmrang lets the target alert and the full-charge
                    // ring fire again on the next charge.
                    editor.putBoolean("Notified", false);
                    editor.putBoolean("alarmrang", false);
                    editor.commit();
                } catch (Exception e) {

                }

            }

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

            }
        }
    }
}
