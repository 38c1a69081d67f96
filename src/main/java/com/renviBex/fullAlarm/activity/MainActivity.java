/*
 * Shows live battery details (temperature, voltage, technology, percentage, charge status and an
 * estimated time to full) and keeps a background monitoring service in step with the stored
 * notification flag and the plug state. onCreate binds the views, opens the "battery_status"
 * preferences, registers a receiver for battery broadcasts, starts or stops the service, and wires
 * the toggle, settings and ad banner. Each broadcast updates the views, writes charge flags, and
 * while on AC or USB stores the last level and its timestamp. The gap between level changes gives
 * minutes per percent, which is scaled to the percent still missing. The preferences file and the
 * static fields carry state to other classes.
 */
package com.renviBex.fullAlarm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import alarm.settings.state.SettingsState;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.alarm.banner.MainAdListener;
import app.alarm.banner.MainBannerLoader;
import app.alarm.banner.MainDialogOkListener;
import app.alarm.banner.MainSettingsClickListener;
import app.alarm.banner.NotificationToggleListener;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.service.servicesMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Level from the latest battery broadcast, 0 until the first one arrives; static so other
     * classes can read it without this instance.
     */
    public static int batteryLevel;
    public TextView technologyText, temperatureText, voltageText, percentageText, remainingTimeText, statusText, disabledNotificationStatus, timeLeftTitle;
    public RelativeLayout percentageLayout;
    public ImageView notificationToggle;
    /**
     * Bound to the "battery_status" file in onCreate before the receiver is registered, because
     * onReceive reads and writes through this and the editor.
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public ImageView batteryImage;
    public boolean charging, notificationEnabled;
    public String alarmTone;
    public FrameLayout settingsIcon, adViewContainer;
    /**
     * Set to this instance in onCreate for code that has no direct reference to the screen.
     */
    public static Activity currentActivity;

    public AdView adBanner;

    public View adsView;

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving; "Yes" is handled by MainDialogOkListener
        // and "No" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?").setPositiveButton("Yes", new MainDialogOkListener(MainActivity.this)).setNegativeButton("No", null).show();
    }

    /**
     * Runs on every battery-changed broadcast and is the only place that refreshes the battery
     * views, the charge flags and the time-to-full estimate.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
            // The temperature extra is in tenths of a degree, so the float division turns 312 into
            // "31.2 ℃".
            temperatureText.setText((((float) (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0))) / 10) + " ℃");
            technologyText.setText(technology);
            percentageText.setText(batteryLevel + "%");
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // The voltage extra is in millivolts; 4123 becomes "4.1 V" after dividing by 1000 and
            // rounding to one decimal.
            voltageText.setText(String.format("%.01f", ((voltage / 1000f))) + " V");
            String n = "" + batteryLevel;
            disabledNotificationStatus.setText(n + "%");
            int max_volume_level = sharedPreferences.getInt("volume_level", 100);
            int min_battery_level = sharedPreferences.getInt("battery_level", 0);

            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                int progress = batteryLevel;
                // At 100 percent with status still charging, the full message is shown and the
                // remaining time is forced to "0 m".
                if (progress == 100) {
                    statusText.setText("Fully charged, please remove the charger and save energy.");

                    timeLeftTitle.setVisibility(View.VISIBLE);
                    remainingTimeText.setText("0 m");

                } else {
                    String carg = "Charging";

                    // Only AC and USB get their own label; any other plug type keeps the plain
                    // "Charging" text.
                    if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC)
                        carg = "Charging with AC Charger";
                    else if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB)
                        carg = "Charging with USB Cable";


                    statusText.setText(carg);
                    percentageText.setVisibility(View.VISIBLE);
                    percentageLayout.setVisibility(View.VISIBLE);
                    timeLeftTitle.setVisibility(View.VISIBLE);
                    percentageText.setVisibility(View.VISIBLE);
                }
            } else {
                // When not charging, the text reads "Discharging" unless the level is exactly 100
                // and the status is not DISCHARGING (for example FULL); the time-left heading is
                // hidden either way.
                if (status == BatteryManager.BATTERY_STATUS_DISCHARGING || batteryLevel != 100)
                    statusText.setText("Discharging");
                else
                    statusText.setText("Fully charged, please remove the charger and save energy.");
                timeLeftTitle.setVisibility(View.GONE);

            }

            // Read again on every broadcast, so a flag change stored elsewhere takes effect at the
            // next battery update.
            notificationEnabled = sharedPreferences.getBoolean("is_notification_enabled", true);
            if (!notificationEnabled) {

                stopMonitorService();
                // Putting null removes the key, so a later session starts with no baseline and
                // getInt("Time", 2) falls back to 2.
                editor.putString("pPrevLevel", null);
                editor.putString("pPrevTime", null);
                editor.putString("Time", null);
                editor.commit();

                // With notifications off, a plugged charger swaps the status text for the
                // disabled-notification label and unplugging swaps it back; other plug values
                // leave both unchanged.
                if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                    disabledNotificationStatus.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                } else if (chargePlug == 0) {
                    disabledNotificationStatus.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                }

            } else if (chargePlug == 0 || chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {

                // With notifications on, unplugging stops the service and clears the rate keys,
                // while AC or USB restarts it, so the service gets a start request on every
                // broadcast while plugged in.
                if (chargePlug == 0) {
                    stopMonitorService();
                    editor.putString("pPrevLevel", null);
                    editor.putString("pPrevTime", null);
                    editor.putString("Time", null);
                    editor.commit();
                } else {
                    editor.putBoolean("is_notification_enabled", true);
                    editor.commit();
                    startMonitorService();
                }

            }

            if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                editor.putBoolean("CHARGING", true);
                editor.commit();

                // Levels map to images in bands of 13: 0 to 12 empty, 13 to 25 one, 26 to 38 two,
                // 39 to 51 three, 52 to 77 four, 78 to 99 five, 100 full.
                if (batteryLevel == 0 || (batteryLevel < 13 && batteryLevel > 0))
                    batteryImage.setImageResource(R.drawable.battery_empty_charging);
                else if (batteryLevel >= 13 && batteryLevel < 26)
                    batteryImage.setImageResource(R.drawable.battery_one_charging);
                else if (batteryLevel >= 26 && batteryLevel < 39)
                    batteryImage.setImageResource(R.drawable.battery_two_charging);
                else if (batteryLevel >= 39 && batteryLevel < 52)
                    batteryImage.setImageResource(R.drawable.battery_three_charging);
                else if (batteryLevel >= 52 && batteryLevel < 65)
                    batteryImage.setImageResource(R.drawable.battery_four_charging);
                else if (batteryLevel >= 65 && batteryLevel < 78)
                    batteryImage.setImageResource(R.drawable.battery_four_charging);
                else if (batteryLevel >= 78 && batteryLevel < 90)
                    batteryImage.setImageResource(R.drawable.battery_five_charging);
                else if (batteryLevel >= 90 && batteryLevel < 100)
                    batteryImage.setImageResource(R.drawable.battery_five_charging);
                else if (batteryLevel == 100)
                    batteryImage.setImageResource(R.drawable.battery_full_charging);

                // Null means no baseline yet, either the first broadcast of a charge or the first
                // after the rate keys were cleared.
                String previousBatteryLevel = sharedPreferences.getString("pPrevLevel", null);
                Calendar calendar = Calendar.getInstance();
                // Current time, stored as the baseline timestamp when no previous level exists.
                long previousTime = calendar.getTimeInMillis();

                // Defaults to 2 minutes per percent until a change has been measured; at 40
                // percent that gives (100 - 40) * 2 = 120 minutes, shown as "2 h".
                int minutes = sharedPreferences.getInt("Time", 2);
                if (previousBatteryLevel == null) {

                    editor.putString("pPrevLevel", Integer.toString(batteryLevel));
                    editor.putLong("pPrevTime", previousTime);
                    editor.commit();
                } else {
                    // Only a level change measures a rate: the minutes since the stored timestamp
                    // become the new minutes-per-percent. For example 41 percent at 10:00 then 42
                    // percent at 10:03 stores Time = 3 and moves the baseline to 10:03 and 42.
                    if (!sharedPreferences.getString("pPrevLevel", null).equals(Integer.toString(batteryLevel))) {
                        // Falls back to now when no timestamp is stored, which makes the elapsed
                        // time 0.
                        previousTime = sharedPreferences.getLong("pPrevTime", calendar.getTimeInMillis());
                        calendar = Calendar.getInstance();
                        long nowTime = calendar.getTimeInMillis();
                        // Integer division truncates, so a change within 60 seconds yields 0,
                        // which the clamp below raises to 1.
                        minutes = (int) ((nowTime - previousTime) / 1000 / 60);
                        editor.putInt("Time", minutes);
                        editor.putLong("pPrevTime", nowTime);
                        editor.putString("pPrevLevel", Integer.toString(batteryLevel));
                        editor.commit();
                    }

                    // previousBatteryLevel was read before the baseline update above, so this
                    // still compares against the old level and clears Notified on each level
                    // change.
                    if (Integer.valueOf(previousBatteryLevel) != batteryLevel) {
                        editor.putBoolean("Notified", false);
                        editor.commit();
                    }
                }

                // Keeps the estimate above zero whenever the level is below 100.
                if (minutes < 1)
                    minutes = 1;

                // At 70 percent with 3 minutes per percent this gives 90 minutes, then hours = 1
                // and minutes = 30, shown as "1 h 30 m".
                int minutesRemaining = ((100 - batteryLevel) * minutes);
                int hours = (int) minutesRemaining / 60; //since both are ints, you get an int
                minutes = minutesRemaining - hours * 60;
                showTimeLeft(hours, minutes);

            } else if (chargePlug == 0) {
                // Unplugged: stores enabled_notify as true and CHARGING as false, which onCreate
                // later reads to pick the status view when notifications are off.
                editor.putBoolean("enabled_notify", true);
                editor.commit();
                editor.putBoolean("CHARGING", false);
                editor.commit();
                if (batteryLevel == 0 || (batteryLevel < 13 && batteryLevel > 0))
                    batteryImage.setImageResource(R.drawable.battery_empty_uncharge);
                else if (batteryLevel >= 13 && batteryLevel < 26)
                    batteryImage.setImageResource(R.drawable.battery_one_uncharge);
                else if (batteryLevel >= 26 && batteryLevel < 39)
                    batteryImage.setImageResource(R.drawable.battery_two_uncharge);
                else if (batteryLevel >= 39 && batteryLevel < 52)
                    batteryImage.setImageResource(R.drawable.battery_three_uncharge);
                else if (batteryLevel >= 52 && batteryLevel < 65)
                    batteryImage.setImageResource(R.drawable.battery_four_uncharge);
                else if (batteryLevel >= 65 && batteryLevel < 78)
                    batteryImage.setImageResource(R.drawable.battery_four_uncharge);
                else if (batteryLevel >= 78 && batteryLevel < 90)
                    batteryImage.setImageResource(R.drawable.battery_five_uncharge);
                else if (batteryLevel >= 90 && batteryLevel < 100)
                    batteryImage.setImageResource(R.drawable.battery_five_uncharge);
                else if (batteryLevel == 100)
                    batteryImage.setImageResource(R.drawable.battery_full_uncharge);
            }

            // A full battery whose status is neither charging nor discharging (for example FULL)
            // always gets the unplugged full image, replacing the charging image chosen above.
            if (status != BatteryManager.BATTERY_STATUS_CHARGING
                    && status != BatteryManager.BATTERY_STATUS_DISCHARGING && batteryLevel == 100) {
                batteryImage.setImageResource(R.drawable.battery_full_uncharge);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // Must run before any findViewById call, which looks up views in this layout.
        setContentView(R.layout.aaa);
        new Dialog(this);
        this.settingsIcon = (FrameLayout) findViewById(R.id.iv_settings_icon);
        this.notificationToggle = (ImageView) findViewById(R.id.iv_enable_notification);
        this.statusText = (TextView) findViewById(R.id.txtStatus);
        this.disabledNotificationStatus = findViewById(R.id.tv_status_disabled_notification);
        this.timeLeftTitle = findViewById(R.id.tv_time_left_title);
        //Battery Images
        this.batteryImage = (ImageView) findViewById(R.id.imgBattery);
        this.temperatureText = (TextView) findViewById(R.id.txtTemperature);
        this.voltageText = (TextView) findViewById(R.id.txtVoltage);
        this.technologyText = (TextView) findViewById(R.id.txtTechnology);
        this.percentageText = (TextView) findViewById(R.id.txtPercentage);
        this.percentageLayout = (RelativeLayout) findViewById(R.id.rvtxtPercentage);
        this.remainingTimeText = (TextView) findViewById(R.id.tv_remaining_time_status);
        LinearLayout batteryStatusLayout = (LinearLayout) findViewById(R.id.ll_battery_status);
        sharedPreferences = getSharedPreferences("battery_status", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        charging = sharedPreferences.getBoolean("CHARGING", false);
        notificationEnabled = this.sharedPreferences.getBoolean("is_notification_enabled", true);

        boolean vibrationEnabled = this.sharedPreferences.getBoolean("is_vibration_enabled", false);
        boolean playInSilentMode = this.sharedPreferences.getBoolean("play_in_silent_mode", false);
        boolean playOnCall = this.sharedPreferences.getBoolean("play_on_call", false);
        boolean screenStatus = this.sharedPreferences.getBoolean("screen_status", true);
        int volumeSeekBarValue = this.sharedPreferences.getInt("volume_level", 100);
        int batteryLevelSeekBarValue = this.sharedPreferences.getInt("battery_level", 0);
        int selectedRingSpinnerPosition = this.sharedPreferences.getInt("selected_repeat_position", 0);
        int selectedSnoozeSpinnerPosition = this.sharedPreferences.getInt("selected_snooze_position", 0);
        // With no saved tone, the device's default alarm sound URI is used as the fallback string.
        alarmTone = this.sharedPreferences.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());

        Uri parse = Uri.parse(alarmTone);
        Ringtone ringtoneSound = RingtoneManager.getRingtone(getApplicationContext(), parse);

        Typeface tf = Typeface.createFromAsset(getAssets(), "font_new.otf");

        // Battery-changed is a sticky broadcast, so the receiver gets the current state right
        // after registration and fills the views without waiting for a change. It comes after the
        // views and preferences are bound because onReceive uses them.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Sets the first state from the stored flag; the first broadcast can then change these
        // visibilities. When disabled, the CHARGING value last written by the receiver decides
        // which status view shows.
        if (notificationEnabled) {
            startMonitorService();
            disabledNotificationStatus.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.VISIBLE);
            this.notificationToggle.setImageResource(R.drawable.on);
        } else {
            stopMonitorService();
            charging = sharedPreferences.getBoolean("CHARGING", false);
            if (charging) {
                disabledNotificationStatus.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.INVISIBLE);
            } else {
                disabledNotificationStatus.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }

            this.notificationToggle.setImageResource(R.drawable.off);
        }

        // The listener gets this activity so it can reach its public fields and service methods.
        notificationToggle.setOnClickListener(new NotificationToggleListener(MainActivity.this));


        settingsIcon.setOnClickListener(new MainSettingsClickListener(MainActivity.this));

        adsView = findViewById(R.id.viewADS);
        // Ads initialisation and request configuration with test device ids
        MobileAds.initialize(this, new MainAdListener(MainActivity.this));

        // The fixed ID list is applied globally below, so later ad requests from matching devices
        // are served as test ads.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> testDeviceArray = Arrays.asList("ABCDEF012345");

        testDeviceIds.clear();
        if (testDeviceArray != null) {
            testDeviceIds.addAll(testDeviceArray);
        }

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        adViewContainer = findViewById(R.id.ad_view_container);
        // post runs the banner loader later on the main thread instead of inside onCreate.
        adViewContainer.post(new MainBannerLoader(MainActivity.this));


    }

    @Override
    public void onDestroy() {
        if (batteryReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; any such exception
                // is swallowed so destruction continues.
                unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
        }
        finish();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resets the shared notificationTarget value to 0 each time this screen returns to the
        // foreground.
        SettingsState.notificationTarget = 0;
        super.onResume();
    }


    /**
     * Builds "H h M m", leaving out zero parts: (2, 0) gives "2 h ", (0, 45) gives "45 m ", and
     * (0, 0) falls back to "0 m". Trailing spaces stay in the text.
     */
    public void showTimeLeft(int hours, int minutes) {
        String timeLeft = "";

        try {

            if (hours != 0)
                timeLeft += hours + " h ";

        } catch (Exception e) {
            return;
        }

        if (minutes != 0)
            timeLeft += minutes + " m ";

        if (timeLeft.isEmpty()) timeLeft = "0 m";

        remainingTimeText.setText(timeLeft);
    }

    public void startMonitorService() {
        // The start action string is sent with the intent so the service can tell a start request
        // apart.
        Intent serviceIntent = new Intent(this, servicesMain.class);
        serviceIntent.setAction(".action.startforeground");
        startService(serviceIntent);
    }

    public void stopMonitorService() {
        Intent serviceIntent = new Intent(this, servicesMain.class);
        serviceIntent.setAction(".action.stopforeground");
        // stopService stops the service whatever action the intent carries.
        stopService(serviceIntent);
    }


}
