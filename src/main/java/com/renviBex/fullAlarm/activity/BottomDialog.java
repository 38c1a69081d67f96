/*
 * Shows a battery status screen that follows the system's battery broadcasts, updating the
 * percentage, the charge state text, a level-dependent battery image with its position, and, while
 * on AC or USB power, an estimate of the time to full. onCreate binds the views, sets up ads and
 * click handlers, and opens the "battery_status" preferences before it registers the receiver,
 * because the receiver writes through that editor and those views. Between deliveries the receiver
 * keeps its state in those preferences: the charging flag, the last level and time seen, and
 * minutes per percent. showEstimatedTime turns hours and minutes into the estimate text, and
 * onDestroy unregisters the receiver.
 */
package com.renviBex.fullAlarm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.alarm.banner.BottomDialogAdListener;
import app.alarm.banner.BottomDialogBannerLoader;
import app.alarm.banner.BottomDialogCloseButtonListener;
import app.alarm.banner.BottomDialogCloseListener;
import app.alarm.banner.BottomDialogToSettingsListener;

import com.renviBex.fullAlarm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BottomDialog extends AppCompatActivity {

    /**
     * Bound in onCreate and written only by the receiver and showEstimatedTime, so they are null
     * until setContentView and the lookups have run.
     */
    public TextView percentageText, chargingStatusText, estimatedTimeText;
    public ImageView batteryImage;
    public LinearLayout belowWidgetLayout,batteryStatusLayout;
    /**
     * Preferences file "battery_status", which keeps the charging flag, the baseline level and
     * time, and minutes per percent across deliveries and restarts of this screen.
     */
    public SharedPreferences batteryPrefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Last level and plug type read from a battery intent; pluggedType 0 means no power source.
     */
    public int batteryLevel, pluggedType;
    public View adsView;
    public AdView adBanner;
    public FrameLayout adViewContainer, closeDialogLayout,settingsLayout;
    /**
     * Runs on every battery change delivery and redraws the whole screen from that one intent; any
     * exception inside is caught and ignored, so the views keep whatever they showed before.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
            // Missing extras read as 0, which sends a plug type of 0 down the unplugged branch and
            // a level of 0 to the empty image.
            batteryLevel = intent.getIntExtra("level", 0);
            pluggedType = intent.getIntExtra("plugged", 0);
            int batteryStatus = intent.getIntExtra("status", 0);

            // Status text comes from the status extra, while the image and estimate below come
            // from the plug type, so the two are chosen independently.
            if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC) {
                    chargingStatusText.setText(getString(R.string.charging_with_ac));
                } else if (pluggedType == BatteryManager.BATTERY_PLUGGED_USB) {
                    chargingStatusText.setText(getString(R.string.charging_with_usb));
                } else {
                    chargingStatusText.setText(getString(R.string.charging));
                }
            } else if (batteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                chargingStatusText.setText(getString(R.string.discharging));
            } else {
                // Full, or not charging, at 100% reads as fully charged, as on the main screen.
                chargingStatusText.setText(getString(batteryLevel == 100 ? R.string.fully_charged : R.string.discharging));
            }

            percentageText.setText(batteryLevel+"%");

            // Only AC and USB count as charging here; any other nonzero plug type matches neither
            // this branch nor the unplugged one, so the image, the flags and the estimate keep
            // their previous state.
            if (pluggedType == BatteryManager.BATTERY_PLUGGED_AC || pluggedType == BatteryManager.BATTERY_PLUGGED_USB) {

                prefsEditor.putBoolean("CHARGING", true);
                prefsEditor.commit();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) batteryStatusLayout.getLayoutParams();

                // Levels fall into bands about 13 wide: 0, 1–12, 13–25, 26–38, 39–51, 52–64,
                // 65–77, 78–89, 90–99 and 100. Each band sets a gravity, pixel margins and an
                // image; for example, 30 gives bottom gravity, a bottom margin of 50 and
                // battery_two_charging. Levels outside 0–100 match no band and change nothing.
                if (batteryLevel == 0) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_empty_charging);
                } else if (batteryLevel < 13 && batteryLevel > 0) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_empty_charging);
                } else if (batteryLevel >= 13 && batteryLevel < 26) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,25);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_one_charging);
                } else if (batteryLevel >= 26 && batteryLevel < 39) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,50);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_two_charging);
                } else if (batteryLevel >= 39 && batteryLevel < 52) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,80);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_three_charging);
                } else if (batteryLevel >= 52 && batteryLevel < 65) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,80,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_four_charging);
                } else if (batteryLevel >= 65 && batteryLevel < 78) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,15,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_four_charging);
                } else if (batteryLevel >= 78 && batteryLevel < 90) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,0,0,50);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_five_charging);
                } else if (batteryLevel >= 90 && batteryLevel < 100) {
                    batteryStatusLayout.setGravity(Gravity.TOP);
                    params.setMargins(0,40,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_five_charging);
                } else if (batteryLevel == 100) {
                    batteryStatusLayout.setGravity(Gravity.TOP);
                    params.setMargins(0,10,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_full_charging);
                }

                // The stored level is a string; null means no baseline has been saved yet.
                String prevLevel = batteryPrefs.getString("pPrevLevel", null);
                Calendar cal = Calendar.getInstance();
                long timeInMillis = cal.getTimeInMillis();
                // Minutes per percent from the last measured level change, or 2 if none has been
                // stored.
                int minutesPerPercent = batteryPrefs.getInt("Time", 2);

                // The first reading only saves a baseline level and time, so this estimate uses
                // the stored or default rate.
                if (prevLevel == null) {
                    prefsEditor.putString("pPrevLevel", Integer.toString(batteryLevel));
                    prefsEditor.putLong("pPrevTime", timeInMillis);
                    prefsEditor.commit();
                } else {
                    // When the level differs from the baseline, the whole minutes since the
                    // baseline become the new rate. For example, going from 40 to 41 after 150000
                    // ms gives 150000/1000/60 = 2. The baseline then moves to now and the new
                    // level, so the next change measures one step again.
                    if (!batteryPrefs.getString("pPrevLevel", null).equals(Integer.toString(batteryLevel))) {
                        timeInMillis = batteryPrefs.getLong("pPrevTime", timeInMillis);
                        cal = Calendar.getInstance();
                        long afterChargeTimeInMillis = cal.getTimeInMillis();
                        long actual = afterChargeTimeInMillis - timeInMillis;
                        minutesPerPercent = (int) ((actual / 1000) / 60);
                        prefsEditor.putInt("Time", minutesPerPercent);
                        prefsEditor.putLong("pPrevTime", afterChargeTimeInMillis);
                        prefsEditor.putString("pPrevLevel", Integer.toString(batteryLevel));
                        prefsEditor.commit();
                    }
                    if (Integer.valueOf(prevLevel) != batteryLevel) {
                        prefsEditor.putBoolean("Notified", false);
                        prefsEditor.commit();
                    }
                }
                // Only the local copy is raised to 1; the stored "Time" can still be 0.
                minutesPerPercent = Math.max(minutesPerPercent, 1);
                // Worked case: at 41% with 2 minutes per percent, 59 * 2 = 118 minutes, which
                // splits into 1 hour and 58 minutes.
                int remainingPercent = (100 - batteryLevel);
                int remainingTimeInMinutes = (remainingPercent * minutesPerPercent);
                int hours = (remainingTimeInMinutes / 60);
                int minutes = (remainingTimeInMinutes - (hours * 60));
                showEstimatedTime(batteryLevel, hours, minutes);

            } else if (pluggedType == 0) {
                // Unplugging sets "enabled_notify" and clears "CHARGING", then hides the estimate;
                // the band ladder below repeats the charging one with the _uncharge images.
                prefsEditor.putBoolean("enabled_notify", true);
                prefsEditor.commit();
                prefsEditor.putBoolean("CHARGING", false);
                prefsEditor.commit();
                estimatedTimeText.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) batteryStatusLayout.getLayoutParams();
                if (batteryLevel == 0) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_empty_uncharge);
                } else if (batteryLevel < 13 && batteryLevel > 0) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_empty_uncharge);
                } else if (batteryLevel >= 13 && batteryLevel < 26) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,25);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_one_uncharge);
                } else if (batteryLevel >= 26 && batteryLevel < 39) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,50);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_two_uncharge);
                } else if (batteryLevel >= 39 && batteryLevel < 52) {
                    batteryStatusLayout.setGravity(Gravity.BOTTOM);
                    params.setMargins(0,0,0,80);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_three_uncharge);
                } else if (batteryLevel >= 52 && batteryLevel < 65) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,80,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_four_uncharge);
                } else if (batteryLevel >= 65 && batteryLevel < 78) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,15,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_four_uncharge);
                } else if (batteryLevel >= 78 && batteryLevel < 90) {
                    batteryStatusLayout.setGravity(Gravity.CENTER);
                    params.setMargins(0,0,0,50);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_five_uncharge);
                } else if (batteryLevel >= 90 && batteryLevel < 100) {
                    batteryStatusLayout.setGravity(Gravity.TOP);
                    params.setMargins(0,40,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_five_uncharge);
                } else if (batteryLevel == 100) {
                    batteryStatusLayout.setGravity(Gravity.TOP);
                    params.setMargins(0,10,0,0);
                    batteryStatusLayout.setLayoutParams(params);
                    batteryImage.setImageResource(R.drawable.battery_full_uncharge);
                }
            }
            }catch (Exception e){

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_widgetdialog);
        adsView = findViewById(R.id.viewADS);
        // Initializes the ads SDK with a listener built on this activity.
        MobileAds.initialize(this, new BottomDialogAdListener(this));
        ArrayList<String> testDevices = new ArrayList<>();
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        testDevices.clear();
        if(testDeviceIds != null) {
            testDevices.addAll(testDeviceIds);
        }
        // Requests from the listed device IDs are treated as test requests.
        RequestConfiguration requestConfig = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();
        MobileAds.setRequestConfiguration(requestConfig);


        adViewContainer = findViewById(R.id.ad_view_container);
        // The banner loader is queued on the container's UI thread message queue, so it runs after
        // onCreate returns and not during it.
        adViewContainer.post(new BottomDialogBannerLoader(this));

        batteryImage = (ImageView) findViewById(R.id.ivBattery);
        percentageText = (TextView) findViewById(R.id.txtPercentage);
        chargingStatusText = (TextView) findViewById(R.id.tvChargingStatus);
        estimatedTimeText = (TextView) findViewById(R.id.tvEstimatedTime);
        closeDialogLayout = (FrameLayout) findViewById(R.id.ll_close_dialog);
        belowWidgetLayout = (LinearLayout) findViewById(R.id.ll_below_widegt_dialog);
        batteryStatusLayout = (LinearLayout) findViewById(R.id.ll_battery_status_widget_dialog);
        settingsLayout = (FrameLayout) findViewById(R.id.fl_Settings_dialog_widget);
        // The preferences and editor are assigned before registration, since the receiver uses
        // both.
        batteryPrefs = this.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        prefsEditor = batteryPrefs.edit();
        try {
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // to onReceive straight away, which fills the screen without waiting for a change. An
            // IllegalStateException here is caught and ignored, and the screen then gets no
            // battery updates.
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }catch (IllegalStateException e) {

        }

        // The close button, the area below the widget and the settings frame each get a listener
        // that holds this activity.
        closeDialogLayout.setOnClickListener(new BottomDialogCloseButtonListener(this));

        belowWidgetLayout.setOnClickListener(new BottomDialogCloseListener(this));

        settingsLayout.setOnClickListener(new BottomDialogToSettingsListener(this));

    }

    @Override
    public void onDestroy() {
        try {
            // Unregistered only when the dialog goes, so it still updates after coming back from
            // the background. The catch absorbs the exception raised when the receiver is no
            // longer registered.
            if(batteryReceiver != null)
                unregisterReceiver(batteryReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }


    /**
     * Builds "Approx [h hr|hrs] [m min|mins] to reach 100%", leaving out zero parts. For example,
     * hours 0 and minutes 1 gives "Approx 1 min to reach 100%". The suffix is added only when some
     * part is nonzero.
     */
    public void showEstimatedTime(int batteryLevel, int hours, int minutes) {
        String estimatedTimeString = "Approx ";
        try {
            if (hours != 0)
                estimatedTimeString += hours + (hours == 1 ? " hr " : " hrs ");
        }catch (Exception e){
            return;
        }
        if (minutes != 0)
            estimatedTimeString += minutes + (minutes == 1 ? " min " : " mins ");
        if (minutes != 0 || hours != 0)
            estimatedTimeString += "to reach 100%";

        // The estimate is made visible here because the unplugged branch hides it.
        estimatedTimeText.setVisibility(View.VISIBLE);
        // At 100% the fixed message replaces the estimate; the hours and minutes are 0 then, since
        // no percent remains.
        if (batteryLevel == 100)
            estimatedTimeText.setText("Fully charged, please remove the charger and save energy.");
        else
            estimatedTimeText.setText(estimatedTimeString);
    }

}
