/*
 * Checks the home-screen widget under Robolectric. widgetText places a new
 * BatteryAppWidgetProvider widget and reads its text view. The first test reads the alarm state
 * the widget shows and taps it. The second starts servicesMain beside several widgets and checks
 * that widget taps and the foreground notification's tap all still open MainActivity. Preferences
 * live in the "battery_status" file and start empty in each test.
 */
package com.renviBex.fullAlarm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.BatteryManager;
import android.widget.TextView;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.Battery;
import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** J19: the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class BatteryAppWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call places a new widget, so its text comes from the preferences of that moment;
     * ShadowAppWidgetManager.createWidget runs the provider's update and keeps the inflated view
     * that getViewFor returns.
     */
    private TextView widgetText() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(BatteryAppWidgetProvider.class, R.layout.appwidget);
        return widgets.getViewFor(id).findViewById(R.id.txtwidgettext);
    }

    @Test
    public void showsTheAlarmStateAndATapOpensTheMainScreen() {
        TextView text = widgetText();
        // No is_notification_enabled key is stored yet, so the enabled wording is expected as the
        // default.
        assertEquals("Alarm : Enabled", text.getText().toString());
        text.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once the flag is stored as false, a newly placed widget is read; the first widget's text
        // is not checked again.
        app.getSharedPreferences("battery_status", Context.MODE_PRIVATE).edit()
                .putBoolean("is_notification_enabled", false).commit();
        assertEquals("Alarm : Disabled", widgetText().getText().toString());
    }

    @Test
    public void widgetAndNotificationTapsKeepWorkingBesideEachOther() throws Exception {
        // Two widgets are placed before the service starts and a third after it, so widget tap
        // intents and the notification's tap intent are both checked, whichever was made last.
        TextView first = widgetText();
        TextView second = widgetText();
        // The field is static, so a value left by an earlier test would carry over; 0 makes
        // MainActivity the notification's tap target.
        SettingsState.notificationTarget = 0;
        Battery.sticky(40, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // startCommand(0, 1) passes flags 0 and start id 1 after create(), as a real start would.
        servicesMain service = Robolectric.buildService(servicesMain.class).create().startCommand(0, 1).get();
        for (TextView widget : new TextView[] {first, second}) {
            widget.performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }

        widgetText();
        // PendingIntent.send can throw CanceledException, which is why the method declares throws
        // Exception.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
