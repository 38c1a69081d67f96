/*
 * Shows a dialog that edits one alarm setting at a time: volume, repeat count, snooze length,
 * screen status, silent mode, vibration, low-battery notification or alarm during calls. onAttach
 * opens the "battery_status" preference file, then onCreateDialog inflates the view, loads saved
 * values into fields, hides every section and reveals the one SettingsState.dialogType picks, with
 * its controls pre-set. Separate listener classes receive this instance and read or change its
 * public fields and call its save and label helpers. Fields such as batteryLevel and
 * volumeProgress hold the user's pending choice between edits, and the alarm stream's volume and
 * range come from AudioManager.
 */
package alarm.settings.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.SettingActivity;
import com.renviBex.fullAlarm.utils.RulerSeekBar;

/**
 * One dialog serves eight settings. The value of SettingsState.dialogType picks which section is
 * shown, and the rest stay hidden. The preferences must already be set from onAttach, because
 * onCreateDialog reads them straight away.
 */
public class AlarmSettingsDialog extends DialogFragment
{

    /**
     * Index 0 is a label, not a number; saveRepeatPosition parses positions 1 to 3 as the stored
     * repeat count, and selectedRepeatPosition indexes this array.
     */
    public final String[] repeatOptions = {"No Repeat", "1", "2", "3"};
    /**
     * Same scheme as repeatOptions: position 0 is the non-numeric "off" label and positions 1 to 5
     * are parsed into the stored snooze value.
     */
    public final String[] snoozeOptions = {"No snooze", "1", "2", "3", "4", "5"};

    /**
     * Set in onAttach by casting the host activity; the interface declares no methods, so the cast
     * only checks that the host opted in.
     */
    public SettingsDialogListener settingsListener;
    public TextView doneButton, cancelButton, titleText, subtitleText, volumeLevelText,batteryLevelText;

    public LinearLayout volumeLayout, repeatLayout, snoozeLayout,
    screenStatusLayout,silentModeLayout,vibrateLayout,notifyLayout,seekbarLevelLayout,alarmOnCallLayout;
    public RulerSeekBar volumeSeekBar;
    public RadioGroup screenStatusGroup, silentModeGroup,
    vibrateGroup,notifyGroup,alarmOnCallGroup;
    public RadioButton noRepeatButton, repeatOneButton, repeatTwoButton, repeatThreeButton, noSnoozeButton,
    snoozeOneButton, snoozeTwoButton, snoozeThreeButton, snoozeFourButton, snoozeFiveButton;

    public SeekBar volumeThumbSeekBar;
    /**
     * Both come from onAttach; the editor is reused by every save method, each of which commits
     * straight away.
     */
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;

    /**
     * Position of a volume bar when the user lifts their finger; only the two volume listeners'
     * onStopTrackingTouch set it.
     */
    public int volumeProgress;
    /**
     * A batteryLevel of 0 means notification is off; the battery slider's release handler and the
     * minus listener keep a chosen level at 1 or more, so a picked level never reads as off.
     */
    public int selectedRepeatPosition = 0, selectedSnoozePosition = 0, batteryLevel;
    public boolean screenStatus, playInSilentMode,vibrationEnabled, playOnCall;

    public ImageView batteryMinusButton, batteryPlusButton;
    public SeekBar batteryLevelSeekBar;

    public AudioManager audioManager;
    public String alarmTone;
    public View dialogView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.abc, null);

        cancelButton = dialogView.findViewById(R.id.btn_cancel);
        doneButton = dialogView.findViewById(R.id.btn_done);

        titleText = dialogView.findViewById(R.id.tv_title_settings_dialog);
        subtitleText = dialogView.findViewById(R.id.tv_subtitle_settings_dialog);

        volumeLayout = dialogView.findViewById(R.id.ll_volume);
        volumeSeekBar = dialogView.findViewById(R.id.seekbar_volume);
        volumeThumbSeekBar = dialogView.findViewById(R.id.seekbar_only_thumb);
        volumeLevelText = dialogView.findViewById(R.id.tv_volume_level);

        repeatLayout = dialogView.findViewById(R.id.ll_repeat);
        noRepeatButton = dialogView.findViewById(R.id.rb_norepeat);
        repeatOneButton = dialogView.findViewById(R.id.rb_repeat_one);
        repeatTwoButton = dialogView.findViewById(R.id.rb_repeat_two);
        repeatThreeButton = dialogView.findViewById(R.id.rb_repeat_three);

        snoozeLayout = dialogView.findViewById(R.id.ll_snooze);
        noSnoozeButton = dialogView.findViewById(R.id.rb_nosnooze);
        snoozeOneButton = dialogView.findViewById(R.id.rb_snoozeone);
        snoozeTwoButton = dialogView.findViewById(R.id.rb_snoozetwo);
        snoozeThreeButton = dialogView.findViewById(R.id.rb_snoozethree);
        snoozeFourButton = dialogView.findViewById(R.id.rb_snoozefour);
        snoozeFiveButton = dialogView.findViewById(R.id.rb_snoozefive);

        screenStatusLayout = dialogView.findViewById(R.id.ll_screen_status);
        screenStatusGroup = dialogView.findViewById(R.id.rg_screenstatus);

        silentModeLayout = dialogView.findViewById(R.id.ll_silent_mode);
        silentModeGroup = dialogView.findViewById(R.id.rg_silentmode);

        vibrateLayout = dialogView.findViewById(R.id.ll_vibrate);
        vibrateGroup = dialogView.findViewById(R.id.rg_vibrate);

        notifyLayout = dialogView.findViewById(R.id.ll_notify);
        seekbarLevelLayout = dialogView.findViewById(R.id.ll_seekbar_level);
        notifyGroup = dialogView.findViewById(R.id.rg_notify);
        batteryLevelSeekBar = dialogView.findViewById(R.id.seekbar_battery_level);
        batteryLevelText = dialogView.findViewById(R.id.tv_battery_level_set);
        batteryMinusButton = dialogView.findViewById(R.id.btn_minus);
        batteryPlusButton = dialogView.findViewById(R.id.btn_plus);

        alarmOnCallLayout = dialogView.findViewById(R.id.ll_alarm_on_call);
        alarmOnCallGroup = dialogView.findViewById(R.id.rg_alarm_on_call);

        // Defaults apply when a key is missing: every flag is false except screen status, which is
        // true, and both positions start at 0, so a fresh install shows no repeat and no snooze.
        vibrationEnabled = preferences.getBoolean("is_vibration_enabled", false);
        playInSilentMode = preferences.getBoolean("play_in_silent_mode", false);
        playOnCall = preferences.getBoolean("play_on_call", false);
        screenStatus = preferences.getBoolean("screen_status", true);
        batteryLevel = preferences.getInt("battery_level", 0);

        selectedRepeatPosition = preferences.getInt("selected_repeat_position", 0);
        selectedSnoozePosition = preferences.getInt("selected_snooze_position", 0);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Kept as a URI string, falling back to the system's default alarm tone when none is
        // saved.
        alarmTone = preferences.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            Uri alarmUri = Uri.parse(alarmTone);
            Ringtone ringtone = RingtoneManager.getRingtone(getContext().getApplicationContext(), alarmUri);
        }
        /*
         * Adjust visibility of layouts in the dialog based on what was selected to open
         * the dialog with.
         *
         * */

        volumeLayout.setVisibility(View.GONE);
        // Every section is hidden first so only the one matched below becomes visible; a
        // dialogType outside 1 to 8 leaves all of them hidden.
        repeatLayout.setVisibility(View.GONE);
        snoozeLayout.setVisibility(View.GONE);
        screenStatusLayout.setVisibility(View.GONE);
        silentModeLayout.setVisibility(View.GONE);
        vibrateLayout.setVisibility(View.GONE);
        alarmOnCallLayout.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.GONE);

        // Both bars use the alarm stream's own maximum, so a progress value is a raw volume step,
        // e.g. step 4 of 7, and updateVolumeFromSystem can set it directly.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        volumeThumbSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));

        if (SettingsState.dialogType == 1)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_volume_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_volume_subtitle));
            volumeLayout.setVisibility(View.VISIBLE);
            updateVolumeFromSystem();
        }

        else if(SettingsState.dialogType == 2)
        {
            // Clearing first ensures that only the saved option stays checked, because
            // selectSavedOptions only ever checks buttons and never unchecks them.
            clearRepeatSelections();
            selectSavedOptions();

            titleText.setText(getResources().getString(R.string.settings_dialog_repeat_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_repeat_subtitle));
            repeatLayout.setVisibility(View.VISIBLE);
        }

        else if (SettingsState.dialogType == 3)
        {
            clearSnoozeSelections();
            selectSavedOptions();

            titleText.setText(getResources().getString(R.string.settings_dialog_snooze_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_snooze_subtitle));
            snoozeLayout.setVisibility(View.VISIBLE);
        }

        else if (SettingsState.dialogType == 4)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_ss_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_ss_subtitle));
            screenStatusLayout.setVisibility(View.VISIBLE);


            // The group's first child is treated as the true choice and the second as false;
            // swapping the children in the layout would invert what is shown.
            if(!screenStatus)
                ((RadioButton) screenStatusGroup.getChildAt(1)).setChecked(true);
            else
                ((RadioButton) screenStatusGroup.getChildAt(0)).setChecked(true);
        }

        else if (SettingsState.dialogType == 5)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_silent_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_silent_subtitle));
            silentModeLayout.setVisibility(View.VISIBLE);

            if(!playInSilentMode)
                ((RadioButton) silentModeGroup.getChildAt(1)).setChecked(true);
            else
                ((RadioButton) silentModeGroup.getChildAt(0)).setChecked(true);
        }

        else if (SettingsState.dialogType == 6)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_vibrate_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_vibrate_subtitle));
            vibrateLayout.setVisibility(View.VISIBLE);

            if(!vibrationEnabled)
                ((RadioButton) vibrateGroup.getChildAt(1)).setChecked(true);
            else
                ((RadioButton) vibrateGroup.getChildAt(0)).setChecked(true);
        }


        else if (SettingsState.dialogType == 7)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_notify_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_notify_subtitle));
            notifyLayout.setVisibility(View.VISIBLE);

            // A stored level of 0 is the off state, so the second radio is checked and the level
            // slider is hidden.
            if(batteryLevel == 0){
                ((RadioButton) notifyGroup.getChildAt(1)).setChecked(true);
                seekbarLevelLayout.setVisibility(View.GONE);
            }
            else{
                ((RadioButton) notifyGroup.getChildAt(0)).setChecked(true);
                seekbarLevelLayout.setVisibility(View.VISIBLE);
                // E.g. a saved level of 20 shows "20 %" and puts the slider at 20.
                batteryLevelText.setText((batteryLevel) + " %");
                batteryLevelSeekBar.setProgress(batteryLevel);
            }
        }

        else if (SettingsState.dialogType == 8)
        {
            titleText.setText(getResources().getString(R.string.settings_dialog_alarmoncall_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_alarmoncall_subtitle));
            alarmOnCallLayout.setVisibility(View.VISIBLE);

            if(!playOnCall)
                ((RadioButton) alarmOnCallGroup.getChildAt(1)).setChecked(true);
            else
                ((RadioButton) alarmOnCallGroup.getChildAt(0)).setChecked(true);

        }

        // Each listener is given this dialog and works through its public fields and helper
        // methods.
        noRepeatButton.setOnClickListener(new ResetOptionClickListener(this));

        repeatOneButton.setOnClickListener(new RepeatOneListener(this));
        repeatTwoButton.setOnClickListener(new RepeatTwoClickListener(this));
        repeatThreeButton.setOnClickListener(new AlarmRepeatThreeListener(this));

        noSnoozeButton.setOnClickListener(new AlarmNoSnoozeListener(this));
        snoozeOneButton.setOnClickListener(new SnoozeOneClickListener(this));
        snoozeTwoButton.setOnClickListener(new AlarmSnoozeTwoListener(this));
        snoozeThreeButton.setOnClickListener(new SnoozeThreeClickListener(this));
        snoozeFourButton.setOnClickListener(new AlarmSnoozeFourListener(this));
        snoozeFiveButton.setOnClickListener(new AlarmSnoozeFiveListener(this));

        notifyGroup.setOnCheckedChangeListener(new SettingsRadioListener(this));

        /*
         * Keep the two volume seek bars in sync and update the volume label
         *
         * */
        volumeThumbSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Mirroring re-enters the other bar's listener, which sets this bar to the value
                // it already holds; a ProgressBar reports no change for an equal value, so the
                // echo stops there.
                volumeSeekBar.setProgress(progress);
                updateVolumeLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Recorded only on release, so dragging updates the label but not volumeProgress.
                volumeProgress = seekBar.getProgress();

            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mirroring as the thumb bar's listener, in the other direction.
                volumeThumbSeekBar.setProgress(progress);
                updateVolumeLabel();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                volumeProgress = seekBar.getProgress();

            }
        });
        batteryLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // بروزرسانی متن با مقدار جدید
                int displayProgress = progress > 1 ? progress : 1;
                // Progress 0 and 1 both read as "1 %", matching the floor of 1 applied on release.
                batteryLevelText.setText(displayProgress + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // E.g. releasing at 0 stores 1, keeping the value apart from the 0 that means
                // notification is off.
                if (seekBar.getProgress() <= 1) {
                    batteryLevel= 1;
                }
                else {
                    batteryLevel = seekBar.getProgress();
                }
            }


        });
        // The minus listener lowers the level by one with a floor of 1 and moves the slider to
        // match.
        batteryMinusButton.setOnClickListener(new BatteryMinusClickListener(this));
        batteryPlusButton.setOnClickListener(new PlusProgressListener(this));
        // Done and cancel are handled by their own listeners, which receive this dialog for its
        // pending values.
        doneButton.setOnClickListener(new SettingsSaveListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // make the activity window background transparent.
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.argb(0,255,255,255)));

        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();

        // Make the alert dialog full-width and wrap-content-height
        if (dialog != null)
        {
            // Sizing happens here instead of in onCreateDialog because the dialog's window layout
            // is applied when it is shown, which has happened by onStart.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // getDialog is non-null here because onCreateDialog has already run earlier in the
        // fragment lifecycle.
        getDialog().setOnKeyListener(new BackKeyListener(this));
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // Throws ClassCastException when the host does not implement the interface, which the
            // catch below rethrows with its own message.
            settingsListener = (SettingsDialogListener) context;

            // One preference file, "battery_status", holds every setting this dialog reads and
            // writes, not just the battery level.
            preferences = context.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();

        }

        catch (ClassCastException e)
        {
            // The context (Activity) doesn't implement the interface. Throw exception:
            throw new ClassCastException(" Activity must implement NoticeDialogListener");
        }
    }

    public void saveRepeatPosition(int position)
    {
        preferencesEditor.putInt("selected_repeat_position", position);

        // Position 0 is stored as 0 because its label is not numeric and Integer.parseInt would
        // throw on it; e.g. position 3 stores 3.
        if(position == 0)
            preferencesEditor.putInt("repeat_times_value", 0);
        else
            preferencesEditor.putInt("repeat_times_value", Integer.parseInt(repeatOptions[position]));

        // commit writes synchronously and returns success, which is not checked here.
        preferencesEditor.commit();
    }

    public void saveSnoozePosition(int position)
    {
        preferencesEditor.putInt("selected_snooze_position", position);


        // E.g. position 5 parses "5" and stores 5; position 0 stores 0 for the same reason as in
        // saveRepeatPosition.
        if(position == 0)
            preferencesEditor.putInt("snooze_duration_value", 0);

        else
            preferencesEditor.putInt("snooze_duration_value", Integer.parseInt(snoozeOptions[position]));


        preferencesEditor.commit();
    }

    /**
     * Needed before selectSavedOptions, which only sets buttons to checked.
     */
    public void clearRepeatSelections()
    {
        noRepeatButton.setChecked(false);
        repeatOneButton.setChecked(false);
        repeatTwoButton.setChecked(false);
        repeatThreeButton.setChecked(false);
    }

    public void clearSnoozeSelections()
    {
        noSnoozeButton.setChecked(false);
        snoozeOneButton.setChecked(false);
        snoozeTwoButton.setChecked(false);
        snoozeThreeButton.setChecked(false);
        snoozeFourButton.setChecked(false);
        snoozeFiveButton.setChecked(false);
    }

    public void selectSavedOptions()
    {
        // A saved position outside 0 to 3 matches no branch, leaving every repeat button
        // unchecked.
        if(selectedRepeatPosition == 0)
            noRepeatButton.setChecked(true);

        else if(selectedRepeatPosition == 1)
            repeatOneButton.setChecked(true);

        else if(selectedRepeatPosition == 2)
            repeatTwoButton.setChecked(true);

        else if(selectedRepeatPosition == 3)
            repeatThreeButton.setChecked(true);

        // Snooze is set on every call as well, so the same method serves both the repeat and the
        // snooze section.
        if(selectedSnoozePosition == 0)
            noSnoozeButton.setChecked(true);

        else if(selectedSnoozePosition == 1)
            snoozeOneButton.setChecked(true);

        else if(selectedSnoozePosition == 2)
            snoozeTwoButton.setChecked(true);

        else if(selectedSnoozePosition == 3)
            snoozeThreeButton.setChecked(true);

        else if(selectedSnoozePosition == 4)
            snoozeFourButton.setChecked(true);

        else if(selectedSnoozePosition == 5)
            snoozeFiveButton.setChecked(true);

    }

    public interface SettingsDialogListener
    {
    }

    /**
     * Reads the current alarm volume and pushes it to the dialog's label and bars and to the
     * static label on SettingActivity.
     */
    public void updateVolumeFromSystem() {
        int mVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        // The percentage is truncated by cutting at the decimal point, not rounded: 3 of 7 gives
        // 42.857…, shown as "42", and 0 gives "0.0", shown as "0".
        String currentVolume = String.valueOf((double) mVolume / max * 100D);
        int ind = currentVolume.lastIndexOf(".");
        if(ind >= 0)
        {
            currentVolume = currentVolume.substring(0, ind);
        }

        SettingActivity.volumeValue.setText(currentVolume + "%");
        volumeLevelText.setText(currentVolume + " %");
        volumeSeekBar.setProgress(mVolume);
        volumeThumbSeekBar.setProgress(mVolume);
    }

    public void updateVolumeLabel() {
        // Reads volumeSeekBar, which the thumb bar's listener updates before calling this, so the
        // label is right whichever bar moved; e.g. 6 of 7 shows "85 %".
        double progress = volumeSeekBar.getProgress();
        double max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        String currentText = String.valueOf((progress / max) * 100D);

        int ind = currentText.lastIndexOf(".");
        if(currentText.lastIndexOf(".") >= 0){
            currentText = currentText.substring(0 , ind);
        }
        volumeLevelText.setText(currentText + " %");
    }


}
