/*
 * Shows a bottom sheet that edits one alarm setting at a time, and SettingsState.dialogType picks
 * which setting. The fragment lifecycle runs onAttach before onCreateView, and this code needs
 * that order: onAttach checks that the host context implements NoticeDialogListener and opens the
 * private "battery_status" preferences along with one shared editor. onCreateView then finds every
 * view, loads the saved values into fields, hides all sections, and shows and pre-selects the
 * chosen one. It also passes this fragment to each click, seek bar and dialog listener.
 * saveRepeatPosition and saveSnoozePosition write a position and its numeric value back through
 * the shared editor.
 */
package alarm.settings.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


public class SettingsDialog extends BottomSheetDialogFragment {

    /**
     * Declares no methods. onAttach casts the host context to this type, so the host must
     * implement it or attaching fails with a ClassCastException.
     */
    public interface NoticeDialogListener {

    }

    public TextView cancelButton;
    public TextView doneButton;
    public SeekBar batterySeekBar;
    public TextView batteryLevelText;
    public View rootView;
    public LinearLayout repeatLayout;
    public RadioButton noRepeatButton;
    public RadioButton repeatOneButton;
    public RadioButton repeatTwoButton;
    public RadioButton repeatThreeButton;
    public String alarmTone;
    public NoticeDialogListener listener;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout snoozeLayout;
    public LinearLayout screenStatusLayout;
    public LinearLayout silentModeLayout;
    public LinearLayout vibrateLayout;

    public LinearLayout notifyLayout;
    public RadioButton noSnoozeButton;
    public RadioButton snoozeOneButton;
    public RadioButton snoozeTwoButton;
    public RadioButton snoozeThreeButton;
    public RadioButton snoozeFourButton;
    public RadioButton snoozeFiveButton;
    public RadioGroup screenStatusGroup;
    public RadioGroup silentModeGroup;
    public RadioGroup vibrateGroup;
    public RadioGroup notifyGroup;
    public LinearLayout seekBarLayout;

    public ImageView minusButton;
    public ImageView plusButton;
    public LinearLayout alarmOnCallLayout;
    public RadioGroup alarmOnCallGroup;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout contentLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * The index matches selectedRepeatPosition. saveRepeatPosition parses only entries 1 to 3 as
     * numbers, so position 2 gives "2" and stores 2. It never parses the text at index 0.
     */
    public final String[] repeatOptions = {"No Repeat", "1", "2", "3"};
    /**
     * The same index scheme as repeatOptions, but for selectedSnoozePosition. For example,
     * position 4 gives "4", and saveSnoozePosition stores 4 as the snooze value.
     */
    public final String[] snoozeOptions = {"No snooze", "1", "2", "3", "4", "5"};
    /**
     * Holds 0 to 3, where 0 means no repeat. onCreateView loads it from preferences, and
     * restoreSelections turns it into a checked button.
     */
    public int selectedRepeatPosition = 0;
    public int selectedSnoozePosition = 0;
    /**
     * preferences and editor are null until onAttach runs. Both save methods share this one
     * editor, so any put that is not yet committed stays pending on it.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * These four flags are cached from preferences in onCreateView. Each one picks which of the
     * first two radio children is checked in its section.
     */
    public boolean vibrationEnabled;
    public boolean playOnCall;
    public boolean screenStatus;
    public boolean playInSilentMode;

    /**
     * A value of 0 means the battery notification is off: its second radio is checked and the seek
     * bar is hidden. The seek bar listener only ever writes values of 1 or more.
     */
    public int batteryLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom sheet style here, in onCreate, so it is set before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false means the inflated view is not attached to the container; it is returned
        // at the end and becomes the fragment's view.
        rootView = inflater.inflate(R.layout.settings_screen_dialog, container, false);

        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        doneButton = (TextView) rootView.findViewById(R.id.btn_done);
        titleText = rootView.findViewById(R.id.tv_title_settings_dialog);
        subtitleText = rootView.findViewById(R.id.tv_subtitle_settings_dialog);

        TextView volumeLevelText = rootView.findViewById(R.id.tv_volume_level);
        repeatLayout = (LinearLayout) rootView.findViewById(R.id.ll_repeat);

        noRepeatButton = (RadioButton) rootView.findViewById(R.id.rb_norepeat);
        repeatOneButton = (RadioButton) rootView.findViewById(R.id.rb_repeat_one);
        repeatTwoButton = (RadioButton) rootView.findViewById(R.id.rb_repeat_two);
        repeatThreeButton = (RadioButton) rootView.findViewById(R.id.rb_repeat_three);

        snoozeLayout = (LinearLayout) rootView.findViewById(R.id.ll_snooze);
        noSnoozeButton = (RadioButton) rootView.findViewById(R.id.rb_nosnooze);
        snoozeOneButton = (RadioButton) rootView.findViewById(R.id.rb_snoozeone);
        snoozeTwoButton = (RadioButton) rootView.findViewById(R.id.rb_snoozetwo);
        snoozeThreeButton = (RadioButton) rootView.findViewById(R.id.rb_snoozethree);
        snoozeFourButton = (RadioButton) rootView.findViewById(R.id.rb_snoozefour);
        snoozeFiveButton = (RadioButton) rootView.findViewById(R.id.rb_snoozefive);

        //Alarm screen status
        screenStatusLayout = rootView.findViewById(R.id.ll_screen_status);
        screenStatusGroup = rootView.findViewById(R.id.rg_screenstatus);

        //Silent Mode
        silentModeLayout = rootView.findViewById(R.id.ll_silent_mode);
        silentModeGroup = rootView.findViewById(R.id.rg_silentmode);

        //Vibrate
        vibrateLayout = rootView.findViewById(R.id.ll_vibrate);
        vibrateGroup = rootView.findViewById(R.id.rg_vibrate);

        //Notifications
        notifyLayout = rootView.findViewById(R.id.ll_notify);
        seekBarLayout = rootView.findViewById(R.id.ll_seekbar_level);
        notifyGroup = rootView.findViewById(R.id.rg_notify);
        batterySeekBar = rootView.findViewById(R.id.seekbar_battery_level);
        batteryLevelText = rootView.findViewById(R.id.tv_battery_level_set);
        minusButton = rootView.findViewById(R.id.btn_minus);
        plusButton = rootView.findViewById(R.id.btn_plus);

        //Alarm on call
        alarmOnCallLayout = rootView.findViewById(R.id.ll_alarm_on_call);
        alarmOnCallGroup = rootView.findViewById(R.id.rg_alarm_on_call);


        // preferences is assigned only in onAttach, so onAttach must have run before this line or
        // these reads throw NullPointerException. The defaults apply to keys that were never
        // written.
        vibrationEnabled = preferences.getBoolean("is_vibration_enabled", false);
        playInSilentMode = preferences.getBoolean("play_in_silent_mode", false);
        playOnCall = preferences.getBoolean("play_on_call", false);
        screenStatus = preferences.getBoolean("screen_status", true);
        // With no saved battery level, the default of 0 sends the notify section down its "off"
        // path.
        batteryLevel = preferences.getInt("battery_level", 0);

        preferences.getBoolean("CHARGING", false);
        preferences.getBoolean("is_notification_enabled", true);

        // Both saved positions are read here for every dialogType, but only the repeat (2) and
        // snooze (3) sections pass them to restoreSelections.
        selectedRepeatPosition = preferences.getInt("selected_repeat_position", 0);
        selectedSnoozePosition = preferences.getInt("selected_snooze_position", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }

        // When no tone has been saved, the string form of the system's default alarm URI is used
        // instead.
        alarmTone = preferences.getString("SAVED_ALARM_TONE", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RingtoneManager.getRingtone(getContext().getApplicationContext(), Uri.parse(alarmTone));
        }

        // Reset layouts as pre-defined
        repeatLayout.setVisibility(View.GONE);
        snoozeLayout.setVisibility(View.GONE);
        screenStatusLayout.setVisibility(View.GONE);
        silentModeLayout.setVisibility(View.GONE);
        vibrateLayout.setVisibility(View.GONE);
        alarmOnCallLayout.setVisibility(View.GONE);
        notifyLayout.setVisibility(View.GONE);

        // Only one branch runs, chosen by dialogType. Values 2 to 8 each reveal one section. Any
        // other value leaves every section hidden and the title texts as inflated.
        if (SettingsState.dialogType == 2) {
            // Every repeat button is unchecked first, so restoreSelections leaves only the saved
            // one checked. restoreSelections also checks a snooze button, but that section stays
            // hidden here.
            clearRepeatSelection();
            restoreSelections();

            titleText.setText(getResources().getString(R.string.settings_dialog_repeat_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_repeat_subtitle));

            repeatLayout.setVisibility(View.VISIBLE);
        }else if (SettingsState.dialogType == 3) {
            // The snooze buttons are cleared before restoring. The repeat button that
            // restoreSelections also checks sits in the hidden repeat section.
            clearSnoozeSelection();
            restoreSelections();

            titleText.setText(getResources().getString(R.string.settings_dialog_snooze_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_snooze_subtitle));

            snoozeLayout.setVisibility(View.VISIBLE);
        }else if (SettingsState.dialogType == 4) {
            titleText.setText(getResources().getString(R.string.settings_dialog_ss_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_ss_subtitle));
            screenStatusLayout.setVisibility(View.VISIBLE);

            // Child 0 stands for true and child 1 for false, and both must be RadioButtons or the
            // cast throws. The default screenStatus of true checks child 0.
            if (!screenStatus) {
                ((RadioButton) screenStatusGroup.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) screenStatusGroup.getChildAt(0)).setChecked(true);
            }
        }else if (SettingsState.dialogType == 5) {
            titleText.setText(getResources().getString(R.string.settings_dialog_silent_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_silent_subtitle));
            silentModeLayout.setVisibility(View.VISIBLE);

            // The same child 0 (true) and child 1 (false) mapping applies here. The default false
            // checks child 1.
            if (!playInSilentMode) {
                ((RadioButton) silentModeGroup.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) silentModeGroup.getChildAt(0)).setChecked(true);
            }
        }else if (SettingsState.dialogType == 6) {
            titleText.setText(getResources().getString(R.string.settings_dialog_vibrate_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_vibrate_subtitle));
            vibrateLayout.setVisibility(View.VISIBLE);

            // The vibration flag defaults to false, so a fresh install checks child 1 here.
            if (!vibrationEnabled) {
                ((RadioButton) vibrateGroup.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) vibrateGroup.getChildAt(0)).setChecked(true);
            }
        }else if (SettingsState.dialogType == 8) {
            titleText.setText(getResources().getString(R.string.settings_dialog_alarmoncall_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_alarmoncall_subtitle));
            alarmOnCallLayout.setVisibility(View.VISIBLE);

            // Child 0 is checked only when playOnCall was saved as true.
            if (!playOnCall) {
                ((RadioButton) alarmOnCallGroup.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) alarmOnCallGroup.getChildAt(0)).setChecked(true);
            }
        }else if (SettingsState.dialogType == 7) {
            titleText.setText(getResources().getString(R.string.settings_dialog_notify_title));
            subtitleText.setText(getResources().getString(R.string.settings_dialog_notify_subtitle));
            notifyLayout.setVisibility(View.VISIBLE);

            // For example, a saved level of 20 checks child 0, shows the seek bar, sets the text
            // to "20 %" and moves the progress to 20.
            if (batteryLevel == 0) {
                ((RadioButton) notifyGroup.getChildAt(1)).setChecked(true);
                seekBarLayout.setVisibility(View.GONE);
            } else {
                ((RadioButton) notifyGroup.getChildAt(0)).setChecked(true);
                seekBarLayout.setVisibility(View.VISIBLE);

                batteryLevelText.setText(batteryLevel + " %");
                // The seek bar listener is attached below this point, so setting the progress here
                // does not run onProgressChanged or change batteryLevel.
                batterySeekBar.setProgress(batteryLevel);
            }
        }

        // Listeners
        noRepeatButton.setOnClickListener(new SettingsNoRepeatListener(this));
        // Each listener receives this fragment, so it can reach the public buttons and selection
        // fields.
        repeatOneButton.setOnClickListener(new SettingsRepeatOneListener(this));
        repeatTwoButton.setOnClickListener(new SettingsRepeatTwoListener(this));
        repeatThreeButton.setOnClickListener(new RepeatThreeOptionListener(this));

        noSnoozeButton.setOnClickListener(new SettingsNoSnoozeListener(this));
        snoozeOneButton.setOnClickListener(new SnoozeOption1Listener(this));
        snoozeTwoButton.setOnClickListener(new SnoozeOption2Listener(this));
        snoozeThreeButton.setOnClickListener(new SnoozeOption3Listener(this));
        snoozeFourButton.setOnClickListener(new SnoozeOption4Listener(this));
        snoozeFiveButton.setOnClickListener(new SnoozeOption5Listener(this));

        // The battery radio group and the seek bar both work on the notify section's controls and
        // on batteryLevel.
        notifyGroup.setOnCheckedChangeListener(new BatteryRadioListener(this));
        batterySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the local copy is raised, so the text never shows "0 %" even though the bar
                // itself can sit at 0. Dragging to 0 shows "1 %".
                if(progress <= 1) {
                    progress = 1;
                }
                batteryLevelText.setText(progress + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // batteryLevel is updated only when a touch ends, and it is floored at 1. This
                // keeps the seek bar from producing 0, which stands for the notification being
                // off. A release at 0 or 1 stores 1, and a release at 35 stores 35.
                if(seekBar.getProgress() <= 1) {
                    batteryLevel = 1;
                } else {
                    batteryLevel = seekBar.getProgress();
                }
            }
        });

        minusButton.setOnClickListener(new MinusProgressListener(this));
        plusButton.setOnClickListener(new SettingsPlusListener(this));

        // The done and cancel buttons are given to listeners that receive this fragment. Nothing
        // in this method writes preferences.
        doneButton.setOnClickListener(new AlternateSettingsSaveListener(this));

        cancelButton.setOnClickListener(new SettingsCancelListener(this));

        // The window is configured only when the dialog and its window both exist. The key listener
        // needs only the dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            // The fullscreen flag lets the dialog window cover the status bar while it is showing.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getDialog().setOnShowListener(new DialogShowListener(this));
        }

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogBackKeyListener(this));
        }

        // The same view is kept in rootView, so the public fields stay usable after this returns.
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast comes first. If it fails, the rethrown exception leaves preferences and
            // editor null, and the fragment does not attach.
            listener = (NoticeDialogListener) context;

            // All the settings keys read in onCreateView are kept in this one private file.
            preferences = context.getSharedPreferences("battery_status", Context.MODE_PRIVATE);
            // One editor is created per attach and shared by both save methods.
            editor = preferences.edit();
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(" Activity must implement NoticeDialogListener");
        }
    }

    /**
     * Closes the sheet without saving; the cancel button calls it.
     */
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Writes the position and the repeat count it stands for. Position 0 stores a count of 0
     * instead of parsing "No Repeat". Position 3 stores 3, and a position outside 0 to 3 throws
     * before commit.
     */
    public void saveRepeatPosition(int position) {
        editor.putInt("selected_repeat_position", position);
        if (position == 0) {
            editor.putInt("repeat_times_value", 0);
        } else {
            editor.putInt("repeat_times_value", Integer.parseInt(repeatOptions[position]));
        }
        // commit writes to disk on the calling thread before it returns, and its boolean result is
        // ignored.
        editor.commit();
    }

    /**
     * Mirrors saveRepeatPosition for snooze, with a valid range of 0 to 5. For example, position 5
     * stores a snooze value of 5, and position 0 stores 0.
     */
    public void saveSnoozePosition(int position) {
        editor.putInt("selected_snooze_position", position);
        if (position == 0) {
            editor.putInt("snooze_duration_value", 0);
        } else {
            editor.putInt("snooze_duration_value", Integer.parseInt(snoozeOptions[position]));
        }
        editor.commit();
    }

    /**
     * Unchecks all four repeat buttons, so a following setChecked leaves exactly one checked.
     */
    public void clearRepeatSelection() {
        noRepeatButton.setChecked(false);
        repeatOneButton.setChecked(false);
        repeatTwoButton.setChecked(false);
        repeatThreeButton.setChecked(false);
    }

    /**
     * Unchecks all six snooze buttons before one is checked again.
     */
    public void clearSnoozeSelection() {
        noSnoozeButton.setChecked(false);
        snoozeOneButton.setChecked(false);
        snoozeTwoButton.setChecked(false);
        snoozeThreeButton.setChecked(false);
        snoozeFourButton.setChecked(false);
        snoozeFiveButton.setChecked(false);
    }

    /**
     * Checks one repeat button and one snooze button from the saved positions. A value outside the
     * range checks nothing, so after clearing, that section has no button checked.
     */
    public void restoreSelections() {
        if (selectedRepeatPosition == 0) {
            noRepeatButton.setChecked(true);
        } else if (selectedRepeatPosition == 1) {
            repeatOneButton.setChecked(true);
        } else if (selectedRepeatPosition == 2) {
            repeatTwoButton.setChecked(true);
        } else if (selectedRepeatPosition == 3) {
            repeatThreeButton.setChecked(true);
        }

        if (selectedSnoozePosition == 0) {
            noSnoozeButton.setChecked(true);
        } else if (selectedSnoozePosition == 1) {
            snoozeOneButton.setChecked(true);
        } else if (selectedSnoozePosition == 2) {
            snoozeTwoButton.setChecked(true);
        } else if (selectedSnoozePosition == 3) {
            snoozeThreeButton.setChecked(true);
        } else if (selectedSnoozePosition == 4) {
            snoozeFourButton.setChecked(true);
        } else if (selectedSnoozePosition == 5) {
            snoozeFiveButton.setChecked(true);
        }
    }
}
