/*
 * Shows the alarm settings screen, fills its labels from the "battery_status" shared preferences,
 * and turns each button tap into either a ringtone pick or a settings dialog. The ringtone path
 * may first ask for storage permission and reaches the picker through the request code 0
 * callbacks. The picker's result comes back on request code 1. Dialog buttons write a code into
 * SettingsState.dialogType and then show a dialog. A battery broadcast receiver refreshes the
 * volume label and starts or stops the servicesMain foreground service from the notification
 * preference and the plug state. Pausing or leaving the screen dismisses open dialogs, and
 * onDestroy unregisters the receiver.
 */
package com.renviBex.fullAlarm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import alarm.settings.state.SettingsState;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.alarm.banner.SettingAdListener;
import app.alarm.banner.SettingBackListener;
import app.alarm.banner.SettingBannerLoader;

import alarm.settings.dialog.AlarmSettingsDialog;
import alarm.settings.dialog.SettingsDialog;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.service.servicesMain;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, SettingsDialog.NoticeDialogListener, AlarmSettingsDialog.SettingsDialogListener, EasyPermissions.PermissionCallbacks {

    /**
     * Minimum gap in milliseconds between two taps for the second one to act; onClick compares
     * against it.
     */
    private static final int TIME_INTERVAL = 1000;
    /**
     * These labels are static, so they hold the views of the most recently created instance and
     * are reachable without a reference to the activity.
     */
    public static TextView repeatDisplay, volumeValue, snoozeDisplay, screenStatusDisplay, silentModeDisplay, vibrateDisplay, batteryLevelDisplay, alarmOnCallDisplay;
    public static SettingsDialog dialogFragment;
    public static AlarmSettingsDialog volumeDialog;
    public ImageView toneButton, volumeButton, repeatButton, snoozeButton, screenStatusButton, silentButton, vibrateButton, notifyButton, oncallButton;
    public LinearLayout backIcon;
    /**
     * Uptime of the previous tap on any of the buttons, shared by all of them, so a tap on one
     * button can block a quick tap on another.
     */
    public long mLastClickTime = 0;
    public String toneUri;
    public AudioManager audioManager;
    public static TextView toneValue;
    public static TextView silentModeLabel;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Dialog dialog;
    /**
     * Loaded from preferences in onCreate; notificationEnabled is read again on every battery
     * broadcast.
     */
    public boolean notificationEnabled, vibrationEnabled, playInSilentMode, screenStatusEnabled, playOnCall;
    public int  batteryLevel, repeatPosition, snoozePosition;
    /**
     * Set in onCreate to the newest instance.
     */
    public static Activity activity;

    /**
     * Fires when the user leaves by their own action, such as Home; dismissing here keeps a dialog
     * from being left over the screen. Exceptions are swallowed so a dismiss in a bad fragment
     * state cannot crash.
     */
    @Override
    public void onUserLeaveHint() {
        try {
            if (dialogFragment != null) {
                if (dialogFragment.getDialog() != null) {
                    if (dialogFragment.getDialog().isShowing()) {
                        dialogFragment.dismiss();
                    }
                }
            }
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }



    @Override
    public void onClick(View v) {

        long now;
        long elapsedTime;

        // Uptime is monotonic. Example: taps at 5000 and 5800 give 800, which is not above 1000,
        // so the second tap is ignored.
        now = android.os.SystemClock.uptimeMillis();
        elapsedTime = now - mLastClickTime;
        // Updated before the switch, so even an ignored tap restarts the window; in the example a
        // further tap at 6500 gives 700 and is also ignored.
        mLastClickTime = now;

        switch (v.getId()) {
            case R.id.iv_alarm_tone:

                    if (elapsedTime > TIME_INTERVAL) {
                        // Request code 0 ties this request to onPermissionsGranted() and
                        // onPermissionsDenied(). A granted result opens the picker.
                        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            openRingtonePicker();
                        } else {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                            PermissionHelper helper = PermissionHelper.newInstance(this);
                            String positiveButton = helper.getContext().getString(android.R.string.ok);
                            String negativeButton = helper.getContext().getString(android.R.string.cancel);
                            if (!EasyPermissions.hasPermissions(helper.getContext(), perms)) {
                                // Show the rationale first if any permission asks for it, else request directly
                                boolean showRationale = false;
                                for (String perm : perms) {
                                    if (helper.shouldShowRequestPermissionRationale(perm)) {
                                        showRationale = true;
                                        break;
                                    }
                                }
                                if (showRationale) {
                                    // The request code 0 passed here routes the outcome to
                                    // onPermissionsGranted or onPermissionsDenied.
                                    helper.showRequestPermissionRationale("This needs permission to access", positiveButton, negativeButton, -1, 0, perms);
                                } else {
                                    helper.directRequestPermissions(0, perms);
                                }
                            } else {
                                // Already granted: report every permission as granted
                                Object host = helper.getHost();
                                int[] grantResults = new int[perms.length];
                                for (int index = 0; index < perms.length; index++) {
                                    grantResults[index] = PackageManager.PERMISSION_GRANTED;
                                }
                                // Builds all-granted results and sends them through the same
                                // callback path, so the picker opens as it would after a real
                                // grant.
                                EasyPermissions.onRequestPermissionsResult(0, perms, grantResults, host);
                            }
                        }
                    }
                    break;

            case R.id.iv_alarm_volume:
                if (elapsedTime > TIME_INTERVAL) {
                    // Each button writes its own code, 1 to 8, into SettingsState.dialogType before
                    // showing a dialog.
                    // Buttons 2 to 8 each show a new SettingsDialog (a dismissed one would bring
                    // back its old checks when shown again), so this code is the only per-button
                    // difference.
                    SettingsState.dialogType = 1;
                    // Unlike the other buttons, this reuses the single AlarmSettingsDialog created
                    // in onCreate.
                    volumeDialog.show(getSupportFragmentManager(), "NewDialog");
                }
                break;

            case R.id.iv_alarm_repeat:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 2;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_snooze:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 3;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_screenstatus:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 4;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_silent:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 5;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_vibrate:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 6;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_notify:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 7;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

            case R.id.iv_alarm_oncall:
                if (elapsedTime > TIME_INTERVAL) {
                    SettingsState.dialogType = 8;
                    dialogFragment = new SettingsDialog();
                    dialogFragment.show(getSupportFragmentManager(), "SettingDialog");
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_settings);

        backIcon = (LinearLayout) findViewById(R.id.ll_back_icon);
        toneButton = (ImageView) findViewById(R.id.iv_alarm_tone);
        toneValue = (TextView) findViewById(R.id.tv_selected_tone);
        volumeButton = (ImageView) findViewById(R.id.iv_alarm_volume);
        volumeValue = (TextView) findViewById(R.id.tv_saved_volume);
        repeatButton = (ImageView) findViewById(R.id.iv_alarm_repeat);
        repeatDisplay = (TextView) findViewById(R.id.tv_repeat_value);
        snoozeButton = (ImageView) findViewById(R.id.iv_alarm_snooze);
        snoozeDisplay = (TextView) findViewById(R.id.tv_snooze_value);
        screenStatusButton = (ImageView) findViewById(R.id.iv_alarm_screenstatus);
        screenStatusDisplay = (TextView) findViewById(R.id.tv_selected_screen_status);
        silentButton = (ImageView) findViewById(R.id.iv_alarm_silent);
        silentModeLabel = (TextView) findViewById(R.id.tv_cat_silent_mode);
        silentModeDisplay = (TextView) findViewById(R.id.tv_selected_silent_mode);
        vibrateButton = (ImageView) findViewById(R.id.iv_alarm_vibrate);
        vibrateDisplay = (TextView) findViewById(R.id.tv_selected_vibrate_mode);
        notifyButton = (ImageView) findViewById(R.id.iv_alarm_notify);
        batteryLevelDisplay = (TextView) findViewById(R.id.tv_selected_notify_level);
        oncallButton = (ImageView) findViewById(R.id.iv_alarm_oncall);
        alarmOnCallDisplay = (TextView) findViewById(R.id.tv_selected_alarm_on_call);

        // The selected state is what lets a TextView scroll as a marquee, if its layout sets
        // marquee ellipsizing.
        toneValue.setSelected(true);
        volumeValue.setSelected(true);
        repeatDisplay.setSelected(true);
        snoozeDisplay.setSelected(true);
        screenStatusDisplay.setSelected(true);
        silentModeLabel.setSelected(true);
        silentModeDisplay.setSelected(true);
        vibrateDisplay.setSelected(true);
        batteryLevelDisplay.setSelected(true);
        alarmOnCallDisplay.setSelected(true);

        // SplashScreen reads the same preference file. The one editor is reused throughout, and
        // its commit() calls write synchronously.
        prefs = getSharedPreferences("battery_status", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Placeholder instances, so that the null checks in onPause and onUserLeaveHint have
        // objects to test before any button is tapped.
        dialogFragment = new SettingsDialog();
        volumeDialog = new AlarmSettingsDialog();
        dialog = new Dialog(this);

        // Defaults apply on first run: notifications on, screen status on, volume 100, and battery
        // level 0, which the label code below treats as disabled.
        boolean isCharging = prefs.getBoolean("CHARGING", false);
        notificationEnabled = prefs.getBoolean("is_notification_enabled", true);
        vibrationEnabled = prefs.getBoolean("is_vibration_enabled", false);
        playInSilentMode = prefs.getBoolean("play_in_silent_mode", false);
        playOnCall = prefs.getBoolean("play_on_call", false);
        screenStatusEnabled = prefs.getBoolean("screen_status", true);
        int volumeLevel = prefs.getInt("volume_level", 100);
        batteryLevel = prefs.getInt("battery_level", 0);
        repeatPosition = prefs.getInt("selected_repeat_position", 0);
        snoozePosition = prefs.getInt("selected_snooze_position", 0);

        // Falls back to the system default alarm URI, so openRingtonePicker always has a parseable
        // existing URI.
        toneUri = prefs.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());

        // ALARM_NULL marks that the user picked silent; the label then says None even though a URI
        // is still stored.
        if (prefs.getBoolean("ALARM_NULL", false)) {
            toneValue.setText("None ");
        } else {
            Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), Uri.parse(toneUri));
            // getRingtone can return null for a URI it cannot resolve; the label then keeps its
            // layout text.
            if (ringtone != null) {
                String toneTitle = ringtone.getTitle(this.getApplicationContext());
                // Any title containing Default or default is shown as "Default tone ". For
                // example, a title like "Default (Chime)" collapses to that text.
                if ((toneTitle.contains("Default")) || (toneTitle.contains("default"))) {
                    toneValue.setText("Default tone ");
                } else {
                    toneValue.setText(ringtone.getTitle(this.getApplicationContext()));
                }
            }
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Positions 0 to 3 map to the four repeat strings. Any other stored value leaves the
        // layout text unchanged.
        if (repeatPosition == 0) {
            repeatDisplay.setText(getResources().getString(R.string.repeat_type_one));
        } else if (repeatPosition == 1) {
            repeatDisplay.setText(getResources().getString(R.string.repeat_type_two));
        } else if (repeatPosition == 2) {
            repeatDisplay.setText(getResources().getString(R.string.repeat_type_three));
        } else if (repeatPosition == 3) {
            repeatDisplay.setText(getResources().getString(R.string.repeat_type_four));
        }

        // Positions 0 to 5 map to the six snooze strings, with the same fallback.
        if (snoozePosition == 0) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_one));
        } else if (snoozePosition == 1) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_two));
        } else if (snoozePosition == 2) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_three));
        } else if (snoozePosition == 3) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_four));
        } else if (snoozePosition == 4) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_five));
        } else if (snoozePosition == 5) {
            snoozeDisplay.setText(getResources().getString(R.string.snooze_type_six));
        }

        if (screenStatusEnabled) {
            screenStatusDisplay.setText(getResources().getString(R.string.ss_settings_enabled));
        } else {
            screenStatusDisplay.setText(getResources().getString(R.string.ss_settings_disabled));
        }

        if (playInSilentMode) {
            silentModeDisplay.setText(getResources().getString(R.string.silent_text_settings_enabled));
        } else {
            silentModeDisplay.setText(getResources().getString(R.string.silent_text_settings_disabled));
        }

        if (vibrationEnabled) {
            vibrateDisplay.setText(getResources().getString(R.string.vibrate_settings_enabled));
        } else {
            vibrateDisplay.setText(getResources().getString(R.string.vibrate_settings_disabled));
        }

        // Zero shows the disabled text; for example, 80 shows "80%".
        if (batteryLevel == 0) {
            batteryLevelDisplay.setText(getResources().getString(R.string.notify_settings_disabled));
        } else {
            batteryLevelDisplay.setText(batteryLevel + "%");
        }

        if (playOnCall) {
            alarmOnCallDisplay.setText(getResources().getString(R.string.alarmoncall_settings_type_one));
        } else {
            alarmOnCallDisplay.setText(getResources().getString(R.string.alarmoncall_settings_type_two));
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once and onReceive runs right after onCreate.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Starts or stops the service from the saved flag; the receiver then adjusts this from the
        // plug state.
        if (notificationEnabled) {
            final Intent intent = new Intent(SettingActivity.this, servicesMain.class);
            intent.setAction(".action.startforeground");
            startService(intent);
        } else {
            stopNotificationService();
        }

        toneButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        snoozeButton.setOnClickListener(this);
        screenStatusButton.setOnClickListener(this);
        silentButton.setOnClickListener(this);
        vibrateButton.setOnClickListener(this);
        notifyButton.setOnClickListener(this);
        oncallButton.setOnClickListener(this);
        backIcon.setOnClickListener(new SettingBackListener(this));

        adsView = findViewById(R.id.viewADS);
        // The mobile ads SDK is initialised before the request configuration is set and before the
        // banner is loaded.
        MobileAds.initialize(this, new SettingAdListener(this));

        // Ad request configuration with the test device ids
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        // The request configuration is applied before the banner loader runs, so the first ad
        // request already carries these device ids.
        final List<String> deviceData = Arrays.asList("ABCDEF012345");
        testDeviceIds.clear();
        if (deviceData != null) {
            testDeviceIds.addAll(deviceData);
        }

        RequestConfiguration adReq = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        MobileAds.setRequestConfiguration(adReq);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // post() queues the loader on the UI thread, so it runs after the current layout pass
        // rather than during onCreate.
        adContainer.post(new SettingBannerLoader(this));
    }

    public FrameLayout adContainer;
    public AdView adView;

    public View adsView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, which opens MainActivity instead of simply closing this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        // Volume and the other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs for every battery change, including the sticky one delivered on registration. It
     * decides whether the foreground service runs.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0. A plugged value of 0 means running on battery.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            // The volume label is also refreshed here, so it follows the alarm stream volume while
            // the screen is open.
            updateVolumeText();

            notificationEnabled = prefs.getBoolean("is_notification_enabled", true);
            if (!notificationEnabled) {
                stopNotificationService();
                // Putting a null string removes the key, so these stored values are cleared
                // whenever the service is stopped.
                prefsEditor.putString("pPrevLevel", null);
                prefsEditor.putString("pPrevTime", null);
                prefsEditor.putString("Time", null);
                prefsEditor.commit();
            } else {

                // Unplugged with notifications on: the service is stopped and the same keys are
                // cleared.
                if (plugged == 0) {
                    stopNotificationService();
                    prefsEditor.putString("pPrevLevel", null);
                    prefsEditor.putString("pPrevTime", null);
                    prefsEditor.putString("Time", null);
                    prefsEditor.commit();

                } else {
                    // Only AC or USB restarts the service. Any other plugged value neither starts
                    // nor stops it.
                    if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                        // Writes the flag back as true, which is already its value on this branch.
                        prefsEditor.putBoolean("is_notification_enabled", true);
                        prefsEditor.commit();

                        Activity mActivity = SettingActivity.this;
                        mActivity.getClass();
                        final Intent intent2 = new Intent(mActivity, servicesMain.class);
                        intent2.setAction(".action.startforeground");
                        mActivity.startService(intent2);
                    }
                }
            }
        }
    };

    /**
     * Only request code 0, sent from onClick, leads to the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

        if (requestCode == 0) {
            openRingtonePicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Handle at least one permission is permanently denied
        if (requestCode != 0 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            // TextUtils.isEmpty(null) is true, so each of these four strings comes from its
            // resource.
            String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
            String positiveButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;

            // Show dialog to go to settings
            new AppSettingsDialog(this, -1, rationale, title, positiveButton, negativeButton,
                    AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, 0, null).show();
        }
    }

    /**
     * Sorts permissions by their current grant status, checked again through EasyPermissions,
     * rather than by the grantResults array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        List<String> denied = new ArrayList<>();
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (EasyPermissions.hasPermissions(this, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }

        String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
        String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
        String positiveButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
        String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;

        // The settings dialog shows only when somePermissionPermanentlyDenied() holds for the
        // denied list. Otherwise the result is forwarded unchanged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, denied)) {
            new AppSettingsDialog(this, -1, rationale, title, positiveButton, negativeButton,
                    AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, 0, null).show();
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onDestroy() {
        // The try absorbs the error unregisterReceiver throws when the receiver is not registered.
        if (batteryReceiver != null) {
            try {
                unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Same dismissal as onUserLeaveHint, done before the activity pauses.
        try {
        if (dialogFragment != null) {
            if (dialogFragment.getDialog() != null) {
                if (dialogFragment.getDialog().isShowing()) {
                    dialogFragment.dismiss();
                }
            }
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        } catch (Exception e) {

        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 matches openRingtonePicker. A cancelled pick changes nothing.
        if ((resultCode == RESULT_OK) && (requestCode == 1)) {
            try {
                // The picker returns a null URI when the user picks the silent entry, which
                // EXTRA_RINGTONE_SHOW_SILENT makes available.
                Uri fei = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (fei != null) {
                    toneUri = fei.toString();
                    prefsEditor.putString("SAVED_ALARM_TONE", toneUri);
                    prefsEditor.putBoolean("ALARM_NULL", false);
                } else {
                    // The default URI is stored so the picker can still open at a valid tone,
                    // while ALARM_NULL records that the choice was silent.
                    prefsEditor.putBoolean("ALARM_NULL", true);
                    prefsEditor.putString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());
                    toneValue.setText("None ");
                }
                // The choice is committed before the title lookup, so it is saved even if the
                // lookup below throws and is swallowed.
                prefsEditor.commit();
                Ringtone ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), fei);
                String toneTitle = ringtone.getTitle(this.getApplicationContext());
                if ((toneTitle.contains("Default")) || (toneTitle.contains("default"))) {
                    toneValue.setText("Default tone ");
                } else {
                    toneValue.setText(ringtone.getTitle(this.getApplicationContext()));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        // The volume may have changed while the screen was away, so the label is refreshed on
        // every resume.
        updateVolumeText();
        SettingsState.notificationTarget = 1;
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this activity, so back does not return here.
        final Intent i = new Intent(SettingActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Uses request code 1, which onActivityResult matches. Silent and default entries are offered,
     * and the current toneUri is preselected.
     */
    public void openRingtonePicker() {
        final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Alarm Tone");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(toneUri));
        startActivityForResult(intent, 1);
    }

    public void updateVolumeText() {
        // Turns the alarm stream volume into a percentage. For example, 5 of 7 gives 71.428...;
        // cutting at the last dot gives "71", so the value is truncated, not rounded. Full volume
        // gives 100.0, shown as "100%".
        double proValue = ((double) audioManager.getStreamVolume(AudioManager.STREAM_ALARM)) / (double) audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 100;
        String StrValue = String.valueOf(proValue);
        int pos = StrValue.lastIndexOf(".");
        if (pos >= 0) {
            StrValue = StrValue.substring(0, pos);
        }
        volumeValue.setText(StrValue + "%");
    }

    /**
     * stopService stops the service whatever the action is; the action only mirrors the one used
     * for starting.
     */
    public void stopNotificationService() {
        Intent stopIntent = new Intent(SettingActivity.this, servicesMain.class);
        stopIntent.setAction(".action.stopforeground");
        stopService(stopIntent);
    }



}
