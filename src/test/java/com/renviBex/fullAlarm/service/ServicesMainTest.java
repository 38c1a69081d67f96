/*
 * Starts servicesMain under Robolectric with battery states fed through Battery.sticky and reads
 * its foreground notification. It checks the level text, progress bar and time estimate inflated
 * from the notification's RemoteViews, and the activity its tap opens. charge pushes a new state
 * into the running service, and nextStarted pops the activities the service launched, so the alert
 * test reads the results of a sequence of states in order. Stored "battery_status" values set the
 * alert level and the charging rate. The static SettingsState.notificationTarget picks the tap
 * target, and task removal resets it and schedules a restart alarm.
 */
package com.renviBex.fullAlarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.Battery;
import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.NotificationActivity;
import com.renviBex.fullAlarm.activity.RingActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** J13: the charging monitor. */
@RunWith(RobolectricTestRunner.class)
public class ServicesMainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Plug 0 gives a discharging status and any other plug a charging one, so callers choose only
     * level and plug; each call builds a new service instance.
     */
    private servicesMain start(int level, int plugged) {
        Battery.sticky(level, plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
                : BatteryManager.BATTERY_STATUS_CHARGING, plugged);
        return Robolectric.buildService(servicesMain.class).create().startCommand(0, 1).get();
    }

    private View content(servicesMain service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's custom content view into a spare FrameLayout so its
        // TextViews and ProgressBar can be read like ordinary views.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private String estimate(servicesMain service) {
        return ((TextView) content(service).findViewById(R.id.tv_text_notification)).getText().toString();
    }

    private void prefsWith(String key, int value) {
        app.getSharedPreferences("battery_status", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private void charge(int level) {
        Battery.sticky(level, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // Idling the main looper lets the service that is already running handle the new state
        // before the test checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tapTarget(servicesMain service) {
        // Reads the intent saved in the contentIntent PendingIntent without sending it, so no
        // activity start is recorded.
        return shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent()
                .getComponent().getClassName();
    }

    private String nextStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Null means nothing was started since the last call, because each call takes one start
        // off the queue.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void chargingShowsLevelProgressAndEstimateInTheForegroundNotification() {
        // Another test sets this static field to 1, so 0 is set here to make MainActivity the
        // expected target whatever ran before.
        SettingsState.notificationTarget = 0;
        servicesMain service = start(40, BatteryManager.BATTERY_PLUGGED_AC);

        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("stopovercharging_notification_id"));
        View view = content(service);
        assertEquals("40%", ((TextView) view.findViewById(R.id.tv_current_charging_level)).getText().toString());
        assertEquals(40, ((ProgressBar) view.findViewById(R.id.view_progress_bar)).getProgress());
        // 60 percent to go with no stored Time gives 120 minutes, which is printed as 2 hrs with
        // no minute part.
        assertEquals("Approx 2 hrs remaining to reach 100%", estimate(service));
        assertEquals(MainActivity.class.getName(), tapTarget(service));
        // No battery_level is stored, so reaching 40% starts no alert activity.
        assertNull(nextStarted());
    }

    @Test
    public void estimateUsesTheStoredRateAtLeastOneMinutePerPercentOnEveryPlug() {
        prefsWith("Time", 0);
        // A stored Time of 0 is raised to 1 minute per percent: 61 percent left from 39 gives 61
        // minutes, shown as 1 hr 1 min.
        assertEquals("Approx 1 hr 1 min remaining to reach 100%", estimate(start(39, BatteryManager.BATTERY_PLUGGED_USB)));
        prefsWith("Time", 3);
        // Time 3 at 70% gives 30 × 3 = 90 minutes, shown as 1 hr 30 mins; on wireless the stored
        // rate is used as it stands.
        assertEquals("Approx 1 hr 30 mins remaining to reach 100%",
                estimate(start(70, BatteryManager.BATTERY_PLUGGED_WIRELESS)));
        // At 100% a fixed text with a trailing space replaces the estimate.
        assertEquals("100% Charged ", estimate(start(100, BatteryManager.BATTERY_PLUGGED_AC)));
        // On AC or USB a level change measures the rate: 50 to 51 in 4 minutes.
        prefsWith("Time", 3);
        app.getSharedPreferences("battery_status", Context.MODE_PRIVATE).edit().putString("pPrevLevel", "50")
                .putLong("pPrevTime", Calendar.getInstance().getTimeInMillis() - 240000).commit();
        // 50 to 51 in 240000 ms is 4 minutes per percent, and 49 percent left × 4 = 196 minutes,
        // shown as 3 hrs 16 mins, so the measured rate replaces the stored 3.
        assertEquals("Approx 3 hrs 16 mins remaining to reach 100%", estimate(start(51, BatteryManager.BATTERY_PLUGGED_AC)));
    }

    @Test
    public void storedLevelAlertsOnceUntilTheLevelMovesOrPowerIsCutAndFullChargeRingsOncePerCharge() {
        // battery_level 50 is the level that starts the NotificationActivity alert; each later
        // charge call is followed by a nextStarted check.
        prefsWith("battery_level", 50);
        start(50, BatteryManager.BATTERY_PLUGGED_AC);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, alert.getFlags());
        // Reporting 50 again starts nothing, so the alert fires once while the level stays put.
        charge(50);
        assertNull(nextStarted());
        // The level moving away re-arms the alert.
        charge(51);
        charge(50);
        assertEquals(NotificationActivity.class.getName(), nextStarted());
        charge(100);
        // Full charge starts RingActivity; the second 100% report below starts nothing.
        assertEquals(RingActivity.class.getName(), nextStarted());
        charge(100);
        assertNull(nextStarted());

        // Unplugging clears the per-charge flags, so the next charge alerts again.
        new PowerStatusReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        charge(50);
        assertEquals(NotificationActivity.class.getName(), nextStarted());
        charge(100);
        assertEquals(RingActivity.class.getName(), nextStarted());
    }

    @Test
    public void onBatteryTheServiceStopsItselfInsteadOfAlerting() {
        prefsWith("battery_level", 50);
        // Plug 0 gives a discharging status; even at the alert level of 50, no activity starts and
        // a stop of servicesMain is recorded.
        start(50, 0);
        assertNull(nextStarted());
        assertEquals(servicesMain.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void tapTargetFollowsTheFlagAndTaskRemovalSchedulesARestart() {
        SettingsState.notificationTarget = 1;
        servicesMain service = start(40, BatteryManager.BATTERY_PLUGGED_AC);
        // A notificationTarget of 1 makes SettingActivity the tap target.
        assertEquals(SettingActivity.class.getName(), tapTarget(service));

        // The test expects onTaskRemoved, given null, to reset notificationTarget to 0 and to
        // schedule an ELAPSED_REALTIME alarm whose operation starts servicesMain as a service.
        service.onTaskRemoved(null);
        assertEquals(0, SettingsState.notificationTarget);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(servicesMain.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
