/*
 * Runs as a foreground service that tracks charging, estimates the time to full and raises the
 * target-level and full-charge alerts. onCreate registers batteryReceiver for battery broadcasts.
 * Each broadcast updates the static level and plug type, keeps a minutes-per-percent rate in
 * preferences and calls updateChargeStatus with the hours and minutes to full. updateChargeStatus
 * reposts the foreground notification through showNotification. It then compares the level with
 * the stored battery_level and with 100 to open NotificationActivity or RingActivity, each guarded
 * by the Notified and alarmrang flags. The "battery_status" preferences are shared with
 * PowerStatusReceiver, which sets CHARGING and clears the session keys.
 */
package com.renviBex.fullAlarm.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;
import com.renviBex.fullAlarm.activity.NotificationActivity;
import com.renviBex.fullAlarm.activity.RingActivity;
import com.renviBex.fullAlarm.activity.SettingActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class servicesMain extends Service {

    /**
     * Static, so the latest level and plug type from batteryReceiver are seen by showNotification
     * and updateChargeStatus on any instance.
     */
    public static int batteryLevel;
    public final IBinder binder = new LocalBinder();
    public boolean notificationEnabled;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public boolean charging;
    /**
     * Local copies of the alarmrang and Notified flags; updateChargeStatus reloads both from
     * preferences before each check.
     */
    public boolean alarmRang = false;
    public boolean notified = false;
    /**
     * 0 means no power source; when an alert condition is met with this at 0, updateChargeStatus
     * stops the service instead.
     */
    public static int pluggedType;
    /**
     * Copy of the battery_level preference, the level at which the target alert opens; 0 or below
     * turns that alert off.
     */
    public static int storedBatteryLevel;
    public Notification notification;
    /**
     * Set by createContentIntent and read by both builders in showNotification.
     */
    public PendingIntent pendingIntent;

    /**
     * Has no members, so binding gives clients no calls into the service.
     */
    public class LocalBinder extends Binder {

    }

    public servicesMain() {
        new Date(0L);
        new Random();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receivers are registered only if the enabled flag is on when the service is created;
        // turning it on later needs the service to be created again.
        prefs = getSharedPreferences("battery_status", MODE_PRIVATE);
        editor = prefs.edit();
        notificationEnabled = prefs.getBoolean("is_notification_enabled", true);
        if (notificationEnabled) {
            try {
                // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery
                // state at once and the first update runs without waiting for a change.
                registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Two PowerStatusReceiver instances, one per action, are registered on the
                // application context rather than on the service.
                getApplicationContext().registerReceiver(new PowerStatusReceiver(), new IntentFilter(Intent.ACTION_POWER_CONNECTED));
                getApplicationContext().registerReceiver(new PowerStatusReceiver(), new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
            } catch (Exception e) {

            }
        }
    }

    /**
     * For example (1, 25) gives "Approx 1 hr 25 mins remaining to reach 100%", and (0, 0) gives
     * just "Approx ".
     */
    public void updateChargeStatus(Context context, int level, int hours, int minutes) {
        String text = "Approx ";

        if (hours != 0) {
            try {
                text += (hours + (((hours == 1) ? " hr " : " hrs ")));
            } catch (Exception e) {
                Intent stopIntent = new Intent(getApplicationContext(), servicesMain.class);
                stopIntent.setAction(".action.stopforeground");
                getApplicationContext().stopService(stopIntent);
                return;
            } catch (Throwable e) {
                Intent stopIntent = new Intent(getApplicationContext(), servicesMain.class);
                stopIntent.setAction(".action.stopforeground");
                getApplicationContext().stopService(stopIntent);
                throw e;
            }
        }

        if (minutes != 0) {
            text += (minutes + (((minutes == 1) ? " min " : " mins ")));
        }

        if (hours != 0 || minutes != 0) {
            text += ("remaining to reach 100%");
        }

        showNotification(text);
        notificationEnabled = prefs.getBoolean("is_notification_enabled", true);
        storedBatteryLevel = prefs.getInt("battery_level", 0);
        charging = prefs.getBoolean("CHARGING", false);
        notified = prefs.getBoolean("Notified", false);
        alarmRang = prefs.getBoolean("alarmrang", false);
        // The target alert needs a stored level above 0, an exact match with level, and Notified
        // false. For example, battery_level 80 at level 80 while charging sets Notified and opens
        // NotificationActivity; batteryReceiver clears Notified once the level moves off 80, so
        // the alert can fire again.
        if (storedBatteryLevel > 0) {
            if (level == storedBatteryLevel) {
                if (!notified) {
                    try {
                        // With no power source the service stops instead of alerting, since
                        // nothing is charging.
                        if (pluggedType == 0) {
                            // DISCHARGING
                            Intent stopIntent = new Intent(getApplicationContext(), servicesMain.class);
                            stopIntent.setAction(".action.stopforeground");
                            getApplicationContext().stopService(stopIntent);
                        } else if (charging) {
                            // Notified is committed before the activity starts, so later calls at
                            // the same level skip this branch.
                            editor.putBoolean("Notified", true);
                            editor.commit();
                            // Phone is on charging state
                            Intent i1 = new Intent(getApplicationContext(), NotificationActivity.class);
                            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(i1);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        // The full-charge ring fires once per charge: alarmrang is set here and cleared by
        // PowerStatusReceiver on disconnect, so staying at 100 does not ring again.
        if (level == 100)
        {
            if (!alarmRang) {
                if (pluggedType == 0) {
                    // DISCHARGING
                    Intent stopIntent = new Intent(getApplicationContext(), servicesMain.class);
                    stopIntent.setAction(".action.stopforeground");
                    getApplicationContext().stopService(stopIntent);
                } else if (charging) {
                    // Phone is on charging state
                    editor.putBoolean("alarmrang", true);
                    editor.commit();
                    // At level 100 showNotification replaces the text with "100% Charged ",
                    // because the static batteryLevel that callers pass in as level is 100 too.
                    showNotification(text);
                    Intent i1 = new Intent(getApplicationContext(), RingActivity.class);
                    i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i1);
                }
            }
        }
    }

    /**
     * Builds the service notification with a custom layout showing the text, the static
     * batteryLevel as a percentage and a 0 to 100 progress bar. It then calls startForeground with
     * id 101, which replaces the previous notification on each call. Any exception is dropped, so
     * a failed build leaves the last notification in place.
     */
    public final void showNotification(String timeMatrix) {
        try {
            // At 100% updateChargeStatus passes 0 hours and 0 minutes, giving just "Approx ", so a
            // fixed text is shown instead.
            if (batteryLevel == 100) {
                timeMatrix = "100% Charged ";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is registered on each call, before the builder uses its id.
                createNotificationChannel();
                createContentIntent();
                RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.custom_notification_normal);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "stopovercharging_notification_id");
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                notificationBuilder.setOngoing(false);
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setCustomContentView(mContentView);
                notification = notificationBuilder.build();
                mContentView.setTextViewText(R.id.tv_text_notification, timeMatrix);
                mContentView.setTextViewText(R.id.tv_current_charging_level, batteryLevel + "%");
                mContentView.setProgressBar(R.id.view_progress_bar, 100, batteryLevel, false);
                startForeground(101, notification);
            } else {
                createContentIntent();
                RemoteViews mContentView = new RemoteViews(getPackageName(), R.layout.custom_notification_normal);
                // Below API 26 there are no channels, so sound, stream, audio attributes and
                // priority are set on the notification itself.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                notificationBuilder.setOngoing(false);
                notificationBuilder.mNotification.sound = null;
                notificationBuilder.mNotification.audioStreamType = Notification.STREAM_DEFAULT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes att = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    notificationBuilder.mNotification.audioAttributes = att;
                }
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setCustomContentView(mContentView);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notification = notificationBuilder.build();
                mContentView.setTextViewText(R.id.tv_text_notification, timeMatrix);
                mContentView.setTextViewText(R.id.tv_current_charging_level, batteryLevel + "%");
                mContentView.setProgressBar(R.id.view_progress_bar, 100, batteryLevel, false);
                startForeground(101, notification);
            }
        } catch (Exception e) {

        }
    }


    public void createContentIntent() {
        // A SettingsState.notificationTarget of 0 makes a tap open MainActivity and 1 opens
        // SettingActivity. Any other value keeps the previous pendingIntent, which is null before
        // the first match.
        if (SettingsState.notificationTarget == 0) {
            Intent contentIntent = new Intent(this, MainActivity.class);
            // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent with request code 0 before
            // creating the new one, so only the newest intent fires.
            pendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        if (SettingsState.notificationTarget == 1) {
            Intent contentIntent = new Intent(this, SettingActivity.class);
            pendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    /**
     * Turns each battery broadcast into a charge-time estimate. On AC or USB it keeps a
     * minutes-per-percent rate in the Time preference, measured between level changes. Both the
     * AC/USB branch and the common path below then pass hours and minutes to updateChargeStatus.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra reads as 0, which the rest of the code treats as no power
                // source.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                pluggedType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                int minsToCharge = 0;
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC || pluggedType == BatteryManager.BATTERY_PLUGGED_USB) {
                    if (pluggedType == 0) // DISCHARGING
                    {
                        editor.putBoolean("CHARGING", false);
                    }
                    editor.commit();
                    String prevLevel = prefs.getString("pPrevLevel", null);
                    int minsToChargeOneStep = 2;
                    Calendar calendar = Calendar.getInstance();
                    minsToChargeOneStep = prefs.getInt("Time", minsToChargeOneStep);
                    // The first broadcast of a charge session only records the level and time;
                    // Time keeps its earlier value or the default of 2.
                    if (prevLevel == null) {
                        editor.putString("pPrevLevel", Integer.toString(batteryLevel));
                        editor.putLong("pPrevTime", calendar.getTimeInMillis());
                        editor.commit();
                    } else {
                        // When the level has moved, Time becomes the whole minutes since the last
                        // recorded change. For example, a change 3 min 40 s after the previous one
                        // stores 3, and one under 60 s stores 0, which the max below lifts to 1.
                        if (!prefs.getString("pPrevLevel", null).equals(Integer.toString(batteryLevel))) {
                            calendar.setTimeInMillis(prefs.getLong("pPrevTime", calendar.getTimeInMillis()));
                            long prevTime = calendar.getTimeInMillis();
                            Calendar currentCal = Calendar.getInstance();
                            long currentTime = currentCal.getTimeInMillis();
                            int totalTime = (int) ((currentTime - prevTime) / 1000 / 60);
                            minsToChargeOneStep = totalTime;
                            editor.putInt("Time", minsToChargeOneStep);
                            editor.putLong("pPrevTime", currentCal.getTimeInMillis());
                            editor.putString("pPrevLevel", Integer.toString(batteryLevel));
                            editor.commit();
                        }
                    }

                    storedBatteryLevel = prefs.getInt("battery_level", 0);
                    // A level that differs from battery_level clears Notified both in preferences
                    // and in the field.
                    if (storedBatteryLevel != batteryLevel) {
                        editor.putBoolean("Notified", false);
                        editor.commit();
                        notified = false;
                    }
                    // At least 1 minute per percent, as on the screens. With 40% charge and the
                    // default 2 that gives 2 × 60 = 120 minutes, passed on as 2 hours and 0 minutes.
                    minsToCharge = Math.max(minsToChargeOneStep, 1);
                    int remainingLevels = 0;
                    remainingLevels = 100 - batteryLevel;
                    int totalMins = minsToCharge * remainingLevels;
                    // For a stored rate of 3 at level 55: 3 × 45 = 135 minutes, which gives 2
                    // hours, then 135 − 120 = 15 minutes.
                    int hrsRemaining = totalMins / 60;
                    totalMins = totalMins - (hrsRemaining * 60);
                    updateChargeStatus(context, batteryLevel, hrsRemaining, totalMins);
                }
                // Runs for every plug type: CHARGING is true for any non-zero value, wireless
                // included, and false when unplugged.
                editor.putBoolean("CHARGING", pluggedType != 0);
                editor.commit();
                String prevLevel = prefs.getString("pPrevLevel", null);
                Calendar calendar = Calendar.getInstance();
                int minsToChargeOneStep = prefs.getInt("Time", 2);
                storedBatteryLevel = prefs.getInt("battery_level", 0);
                // On AC or USB too, Notified is cleared once the level moves away from
                // battery_level, so the target alert can fire again.
                if (storedBatteryLevel != batteryLevel) {
                    editor.putBoolean("Notified", false);
                    editor.commit();
                }
                // At level 100 this gives 0 remaining levels, and so 0 hours and 0 minutes.
                int remainingLevels = 100 - batteryLevel;
                // The stored rate, at least 1 minute per percent, as in the branch above.
                int totalMins = Math.max(minsToChargeOneStep, 1) * remainingLevels;
                int hrsRemaining = totalMins / 60;
                totalMins = totalMins - (hrsRemaining * 60);
                updateChargeStatus(context, batteryLevel, hrsRemaining, totalMins);
            } catch (Exception ex) {
                // Any exception ends the update for this broadcast; the next broadcast starts
                // over.
                String exception = "Exception_BatInfoReceiver " + ex;
            }
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it; a
        // restart comes from the alarm set in onTaskRemoved or from RestartReceiver.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (batteryReceiver != null) {
                // Unregistering a receiver that was never registered throws, which happens when
                // the enabled flag was off in onCreate; the catch absorbs it.
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
        }
    }

    // RESTART SERVICE WHEN APP KILLED BY USER
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartService = new Intent(getApplicationContext(), servicesMain.class);
        // Resetting SettingsState.notificationTarget to 0 makes the restarted service's notification
        // open MainActivity.
        SettingsState.notificationTarget = 0;
        restartService.setPackage(getPackageName());
        // Request code 1 keeps this apart from the notification intent (0) and the widget intent
        // (2).
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(), 1, restartService, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so the restart fires 500 ms later or at the
        // next wake-up after that.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 500, restartServicePI);
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Registers the low-importance "stopovercharging_notification_id" channel that the API 26+
     * builder in showNotification uses. Later calls override earlier ones, so the channel ends
     * with lights off, a blue light colour, no vibration, no sound, a badge and public lock-screen
     * visibility.
     */
    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        NotificationChannel channel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            channel = new NotificationChannel("stopovercharging_notification_id", "Background Service", importance);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.enableLights(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setLightColor(Color.RED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setShowBadge(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.enableVibration(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(null, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.enableLights(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setLightColor(Color.BLUE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.enableVibration(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        NotificationManager notificationManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel);
        }
    }
}
