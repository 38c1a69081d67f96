package com.renviBex.fullAlarm.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;

/**
 * Home-screen widget that shows whether the alarm is on. Every widget id gets the same text, and
 * tapping the text opens MainActivity.
 */
public class BatteryAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences prefs = context.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        // The alarm's on/off is the "is_notification_enabled" flag that MainActivity's toggle
        // stores. Its default is true, so the widget shows "Enabled" until the alarm is turned off.
        boolean alarmEnabled = prefs.getBoolean("is_notification_enabled", true);

        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 2 keeps this apart from servicesMain's content intent (0), and
            // FLAG_UPDATE_CURRENT leaves the taps of widgets already placed working.
            PendingIntent pe = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            rv.setTextViewText(R.id.txtwidgettext, alarmEnabled ? "Alarm : Enabled" : "Alarm : Disabled");
            rv.setOnClickPendingIntent(R.id.txtwidgettext, pe);
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
    }
}
