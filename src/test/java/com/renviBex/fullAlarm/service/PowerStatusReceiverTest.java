/*
 * Broadcasts power-connected and power-disconnected intents and checks what the power receiver
 * did. It looks at whether the monitor service was started or stopped, at the CHARGING flag and
 * stored charge values in "battery_status", and at the BottomDialog activity, also when an
 * interstitial is shown first. send idles the main looper after each broadcast so the receivers
 * have run before the asserts. storeChargeValues seeds the keys that a disconnect is expected to
 * clear.
 */
package com.renviBex.fullAlarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.activity.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: plug and unplug. */
@RunWith(RobolectricTestRunner.class)
public class PowerStatusReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("battery_status", Context.MODE_PRIVATE);

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Robolectric queues the broadcast on the main looper; idling delivers it before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeds every per-charge key, with Notified and alarmrang set to true, so the disconnect
     * asserts can see each one change.
     */
    private void storeChargeValues() {
        prefs.edit().putString("pPrevLevel", "40").putLong("pPrevTime", 5L).putInt("Time", 3)
                .putBoolean("Notified", true).putBoolean("alarmrang", true).commit();
    }

    @Test
    public void connectStartsTheMonitorAndOpensTheDialogDisconnectStopsItAndClearsTheCharge() {
        send(Intent.ACTION_POWER_CONNECTED);
        // getNextStartedService and getNextStartedActivity each take the oldest recorded start off
        // a queue, so each start is checked only once.
        assertEquals(servicesMain.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("CHARGING", false));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(BottomDialog.class.getName(), dialog.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK; any extra flag on the dialog intent
        // fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, dialog.getFlags());

        storeChargeValues();
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(servicesMain.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("CHARGING", true));
        // Unlike Notified and alarmrang, these three keys must be removed altogether.
        assertFalse(prefs.contains("pPrevLevel") || prefs.contains("pPrevTime") || prefs.contains("Time"));
        // With true as the default, this passes only when both keys are stored as false; a removed
        // key would read true and fail.
        assertFalse(prefs.getBoolean("Notified", true) || prefs.getBoolean("alarmrang", true));
    }

    @Test
    public void loadedInterstitialIsShownBeforeTheDialogOpens() {
        // adManager is static on AppController, so this marks an ad as ready for the connect
        // handling; isAdLoaded reading false afterwards shows that the ad was shown.
        AppController.adManager.interstitialAd.loaded = true;
        send(Intent.ACTION_POWER_CONNECTED);
        // The stand-in reports the ad closed at once; the dialog opens from that callback.
        assertFalse(AppController.adManager.isAdLoaded());
        assertEquals(BottomDialog.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingHappensWithTheAlarmOff() {
        // With is_notification_enabled false, both actions are expected to do nothing: no service
        // start or stop, no dialog, no CHARGING key, and the seeded charge values kept.
        prefs.edit().putBoolean("is_notification_enabled", false).commit();
        send(Intent.ACTION_POWER_CONNECTED);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs.contains("CHARGING"));

        storeChargeValues();
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertNull(shadowOf(app).getNextStoppedService());
        // alarmrang still true and Time still present show that the disconnect cleared nothing.
        assertTrue(prefs.getBoolean("alarmrang", false) && prefs.contains("Time"));
    }
}
