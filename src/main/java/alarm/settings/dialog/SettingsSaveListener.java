/*
 * Applies the setting edited in an AlarmSettingsDialog when its save button is pressed, with the
 * static SettingsState.dialogType choosing which setting. Alarm volume goes straight to the
 * AudioManager. Every other setting is written through the dialog's preferences editor, committed
 * immediately and mirrored onto a static label on SettingActivity. The repeat and snooze branches
 * keep the two positions paired: turning one off turns the other off, and turning one on moves the
 * other off zero. The dialog is dismissed after whichever branch ran.
 */
package alarm.settings.dialog;

import android.media.AudioManager;
import android.view.View;
import android.widget.RadioButton;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.SettingActivity;

/**
 * This listener holds no state of its own; all reads and writes go through the dialog field a.
 */
public final class SettingsSaveListener implements View.OnClickListener
{
	public final AlarmSettingsDialog a;

	public SettingsSaveListener(AlarmSettingsDialog b1)
	{
		a = b1;
	}

	public void onClick(View view)
	{
		// Each value of SettingsState.dialogType from 1 to 8 has its own branch. Any other value
		// saves nothing and goes straight to the final call.
		if (SettingsState.dialogType == 1)
		{
			// The seek bar progress is used directly as the alarm stream's volume index, with
			// flags 0 so no system volume panel appears; updateVolumeFromSystem is called after
			// the change.
			a.volumeProgress = a.volumeSeekBar.getProgress();
			a.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, a.volumeProgress, 0);
			a.updateVolumeFromSystem();
		} else
		if (SettingsState.dialogType == 2)
		{
			// Committing the repeat position before reading the stored snooze position lets the
			// pairing check below use saved values.
			a.preferencesEditor.putInt("selected_repeat_position", a.selectedRepeatPosition);
			a.preferencesEditor.commit();
			a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
			// Repeat off (position 0) stores 0 repetitions and saves snooze position 0.
			if (a.selectedRepeatPosition == 0)
			{
				a.preferencesEditor.putInt("repeat_times_value", 0);
				a.preferencesEditor.commit();
				a.saveSnoozePosition(0);
			} else
			{
				// Repeat on with snooze at 0 raises snooze to 1. The stored count is the repeat
				// option's text parsed as an int, so an entry "2" stores 2, and text that is not a
				// number throws NumberFormatException.
				if (a.selectedSnoozePosition == 0)
				{
					a.saveSnoozePosition(1);
				}
				a.preferencesEditor.putInt("repeat_times_value",
											Integer.parseInt(a.repeatOptions[a.selectedRepeatPosition]));
				a.preferencesEditor.commit();
			}
			// Both positions are reloaded from preferences before labelling, so the shown text
			// matches storage rather than the dialog's fields.
			a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
			a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
			// Only repeat positions 0 to 3 and snooze positions 0 to 5 map to labels; other values
			// keep the current text.
			if (a.selectedRepeatPosition == 0)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_one));
			} else
			if (a.selectedRepeatPosition == 1)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_two));
			} else
			if (a.selectedRepeatPosition == 2)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_three));
			} else
			if (a.selectedRepeatPosition == 3)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_four));
			}
			if (a.selectedSnoozePosition == 0)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_one));
			} else
			if (a.selectedSnoozePosition == 1)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_two));
			} else
			if (a.selectedSnoozePosition == 2)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_three));
			} else
			if (a.selectedSnoozePosition == 3)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_four));
			} else
			if (a.selectedSnoozePosition == 4)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_five));
			} else
			if (a.selectedSnoozePosition == 5)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_six));
			}
		} else
		if (SettingsState.dialogType == 3)
		{
			// The snooze save mirrors the repeat one: commit snooze, read the stored repeat
			// position, then keep the pair matched.
			a.preferencesEditor.putInt("selected_snooze_position", a.selectedSnoozePosition);
			a.preferencesEditor.commit();
			a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
			// Snooze off stores a duration of 0 and turns repeat off. Otherwise a repeat at 0
			// becomes 1, and the parsed option is stored as the duration, so "5" gives 5.
			if (a.selectedSnoozePosition == 0)
			{
				a.preferencesEditor.putInt("snooze_duration_value", 0);
				a.preferencesEditor.commit();
				a.saveRepeatPosition(0);
			} else
			{
				if (a.selectedRepeatPosition == 0)
				{
					a.saveRepeatPosition(1);
				}
				a.preferencesEditor.putInt("snooze_duration_value",
											Integer.parseInt(a.snoozeOptions[a.selectedSnoozePosition]));
				a.preferencesEditor.commit();
			}
			// Reloading and labelling work exactly as in the repeat branch.
			a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
			a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
			if (a.selectedRepeatPosition == 0)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_one));
			} else
			if (a.selectedRepeatPosition == 1)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_two));
			} else
			if (a.selectedRepeatPosition == 2)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_three));
			} else
			if (a.selectedRepeatPosition == 3)
			{
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_four));
			}
			if (a.selectedSnoozePosition == 0)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_one));
			} else
			if (a.selectedSnoozePosition == 1)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_two));
			} else
			if (a.selectedSnoozePosition == 2)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_three));
			} else
			if (a.selectedSnoozePosition == 3)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_four));
			} else
			if (a.selectedSnoozePosition == 4)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_five));
			} else
			if (a.selectedSnoozePosition == 5)
			{
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_six));
			}
		} else
		if (SettingsState.dialogType == 4)
		{
			// A checked id of -1 means no button is selected; then nothing is stored and the label
			// stays, though the dialog still closes.
			int j = a.screenStatusGroup.getCheckedRadioButtonId();
			RadioButton radiobutton = (RadioButton)a.dialogView.findViewById(j);
			if (j != -1)
			{
				// The choice is judged by comparing the button text with the first option's
				// string; any other checked button counts as disabled.
				if (radiobutton.getText().toString().equals(a.getResources().getString(
																		R.string.ss_type_one)))
				{
					a.preferencesEditor.putBoolean("screen_status", true);
					a.preferencesEditor.commit();
					SettingActivity.screenStatusDisplay.setText(a.getResources().getString(
												R.string.ss_settings_enabled));
				} else
				{
					a.preferencesEditor.putBoolean("screen_status", false);
					a.preferencesEditor.commit();
					SettingActivity.screenStatusDisplay.setText(a.getResources().getString(
												R.string.ss_settings_disabled));
				}
			}
		} else
		if (SettingsState.dialogType == 5)
		{
			// Silent-mode playback uses the same text comparison, stored as play_in_silent_mode.
			int j = a.silentModeGroup.getCheckedRadioButtonId();
			RadioButton radiobutton = (RadioButton)a.dialogView.findViewById(j);
			if (j != -1)
			{
				if (radiobutton.getText().toString().equals(a.getResources().getString(
																			R.string.silent_type_one)))
				{
					a.preferencesEditor.putBoolean("play_in_silent_mode", true);
					a.preferencesEditor.commit();
					SettingActivity.silentModeDisplay.setText(a.getResources().getString(
											R.string.silent_text_settings_enabled));
				} else
				{
					a.preferencesEditor.putBoolean("play_in_silent_mode", false);
					a.preferencesEditor.commit();
					SettingActivity.silentModeDisplay.setText(a.getResources().getString(
										R.string.silent_text_settings_disabled));
				}
			}
		} else
		if (SettingsState.dialogType == 6)
		{
			// Vibration follows the same pattern.
			int j = a.vibrateGroup.getCheckedRadioButtonId();
			RadioButton radiobutton = (RadioButton)a.dialogView.findViewById(j);
			if (j != -1)
			{
				if (radiobutton.getText().toString().equals(a.getResources().getString(
																			R.string.vibrate_type_one)))
				{
					a.preferencesEditor.putBoolean("is_vibration_enabled", true);
					a.preferencesEditor.commit();
					SettingActivity.vibrateDisplay.setText(a.getResources().getString(R.string.vibrate_settings_enabled));
				} else
				{
					a.preferencesEditor.putBoolean("is_vibration_enabled", false);
					a.preferencesEditor.commit();
					SettingActivity.vibrateDisplay.setText(a.getResources().getString(R.string.vibrate_settings_disabled));
				}
			}
		} else
		if (SettingsState.dialogType == 7)
		{
			int j = a.notifyGroup.getCheckedRadioButtonId();
			RadioButton radiobutton = (RadioButton)a.dialogView.findViewById(j);
			if (j != -1)
			{
				// Enabled keeps the seek bar's progress as the battery level: 25 shows as "25 %"
				// in the dialog and "25%" on the settings screen.
				if (radiobutton.getText().toString().equals(a.getResources().getString(
																			R.string.notify_type_one)))
				{
					a.batteryLevel = a.batteryLevelSeekBar.getProgress();
					a.batteryLevelSeekBar.setProgress(a.batteryLevel);
					a.batteryLevelText.setText((new StringBuilder()).append(a.batteryLevel)
							.append(" %").toString());
					a.preferencesEditor.putInt("battery_level", a.batteryLevel);
					a.preferencesEditor.commit();
					SettingActivity.batteryLevelDisplay.setText((new StringBuilder())
							.append(a.batteryLevel).append("%").toString());
				} else
				{
					// Disabled zeroes the level in every place it is held and shows the disabled
					// label in place of a percentage.
					a.batteryLevel = 0;
					a.batteryLevelSeekBar.setProgress(0);
					a.batteryLevelText.setText("0 %");
					a.preferencesEditor.putInt("battery_level", 0);
					a.preferencesEditor.commit();
					a.batteryLevelSeekBar.setProgress(0);
					SettingActivity.batteryLevelDisplay.setText(a.getResources().getString(
											R.string.notify_settings_disabled));
				}
			}
		} else
		if (SettingsState.dialogType == 8)
		{
			// Playing during calls uses the same pattern, stored as play_on_call.
			int j = a.alarmOnCallGroup.getCheckedRadioButtonId();
			RadioButton radiobutton = (RadioButton)a.dialogView.findViewById(j);
			if (j != -1)
			{
				if (radiobutton.getText().toString().equals(a.getResources().getString(
																R.string.alarmoncall_type_one)))
				{
					a.preferencesEditor.putBoolean("play_on_call", true);
					a.preferencesEditor.commit();
					SettingActivity.alarmOnCallDisplay.setText(a.getResources().getString(R.string.alarmoncall_settings_type_one));
				} else
				{
					a.preferencesEditor.putBoolean("play_on_call", false);
					a.preferencesEditor.commit();
					SettingActivity.alarmOnCallDisplay.setText(a.getResources().getString(R.string.alarmoncall_settings_type_two));
				}
			}
		}
		// This is reached after every branch, and also when dialogType matches none of them.
		a.dismiss();
	}
}
