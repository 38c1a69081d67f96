package com.renviBex.fullAlarm.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** J19: the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class BatteryAppWidgetProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TextView widgetText() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(BatteryAppWidgetProvider.class, R.layout.appwidget);
        return widgets.getViewFor(id).findViewById(R.id.txtwidgettext);
    }

    @Test
    public void showsTheAlarmStateAndATapOpensTheMainScreen() {
        TextView text = widgetText();
        assertEquals("Alarm : Enabled", text.getText().toString());
        text.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        app.getSharedPreferences("battery_status", Context.MODE_PRIVATE).edit()
                .putBoolean("is_notification_enabled", false).commit();
        assertEquals("Alarm : Disabled", widgetText().getText().toString());
    }
}
