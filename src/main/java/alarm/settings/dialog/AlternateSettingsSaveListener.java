/*
 * Saves the choice made in a SettingsDialog when its save button is clicked, with the shared
 * static SettingsState.dialogType picking the branch. Each branch writes one setting through the
 * dialog's preferences editor, commits it at once, then sets the matching static label on
 * SettingActivity so that screen shows the new value. Repeat and snooze are saved as a pair: a
 * zero in either forces the other to zero, and a nonzero choice moves the other off zero.
 * Radio-group branches decide by the checked button's text, and every path ends by dismissing the
 * dialog.
 */
package alarm.settings.dialog;

import android.view.View;
import android.widget.RadioButton;

import alarm.settings.state.SettingsState;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.SettingActivity;

/**
 * Every field this listener reads belongs to the dialog it was built with, so that dialog's
 * editor, preferences and views must be set before a click arrives.
 */
public final class AlternateSettingsSaveListener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog a;

	public AlternateSettingsSaveListener(SettingsDialog b1)
	{
		a = b1;
	}

	public void onClick(View view)
	{
		// Only values 2 to 8 of SettingsState.dialogType have branches. Any other value goes
		// straight to the final call.
		if(SettingsState.dialogType == 2)
		{
			// The repeat position is committed first, and then the stored snooze position is read,
			// so the pairing check below works on saved values rather than the dialog's field.
			a.editor.putInt("selected_repeat_position", a.selectedRepeatPosition);
			a.editor.commit();
			a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
			// Position 0 stores a repeat count of 0 and also moves snooze to position 0.
			if(a.selectedRepeatPosition == 0)
			{
				a.editor.putInt("repeat_times_value", 0);
				a.editor.commit();
				a.saveSnoozePosition(0);
			} else
			{
				// A nonzero repeat with snooze still at 0 moves snooze to 1, so the pair is not
				// left half off.
				if(a.selectedSnoozePosition == 0)
					a.saveSnoozePosition(1);
				// The stored count is the option text at the chosen position parsed as an int: an
				// entry "3" at position 2 stores 3, and text that is not a whole number throws
				// NumberFormatException.
				a.editor.putInt("repeat_times_value", Integer.parseInt(a.repeatOptions[a.selectedRepeatPosition]));
				a.editor.commit();
			}
			// Both positions are read back from preferences, so the labels follow the stored
			// values and not the dialog's fields.
			a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
			a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
			// Repeat positions 0 to 3 each have a label; any other value leaves the repeat label
			// as it was.
			if(a.selectedRepeatPosition == 0)
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_one));
			else
				if(a.selectedRepeatPosition == 1)
				SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_two));
				else
					if(a.selectedRepeatPosition == 2)
					SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_three));
				else
					if(a.selectedRepeatPosition == 3)
					SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_four));
			// Snooze positions 0 to 5 each have a label; other values leave it unchanged.
			if(a.selectedSnoozePosition == 0)
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_one));
			else
				if(a.selectedSnoozePosition == 1)
				SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_two));
				else
					if(a.selectedSnoozePosition == 2)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_three));
				else
					if(a.selectedSnoozePosition == 3)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_four));
				else
					if(a.selectedSnoozePosition == 4)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_five));
				else
					if(a.selectedSnoozePosition == 5)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_six));
		} else
			if(SettingsState.dialogType == 3)
			{
				// This mirrors the repeat branch with the roles swapped: snooze is committed, then
				// the stored repeat position decides whether repeat must move.
				a.editor.putInt("selected_snooze_position", a.selectedSnoozePosition);
				a.editor.commit();
				a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
				// Snooze off stores a duration of 0 and switches repeat to 0. Otherwise a repeat
				// at 0 is raised to 1, and the parsed snooze option becomes the stored duration.
				if(a.selectedSnoozePosition == 0)
				{
					a.editor.putInt("snooze_duration_value", 0);
					a.editor.commit();
					a.saveRepeatPosition(0);
				} else
				{
					if(a.selectedRepeatPosition == 0)
						a.saveRepeatPosition(1);
					// For example, an entry "10" at the chosen position stores a duration of 10.
					a.editor.putInt("snooze_duration_value", Integer.parseInt(a.snoozeOptions[a.selectedSnoozePosition]));
					a.editor.commit();
				}
				a.selectedRepeatPosition = a.preferences.getInt("selected_repeat_position", 0);
				a.selectedSnoozePosition = a.preferences.getInt("selected_snooze_position", 0);
				if(a.selectedRepeatPosition == 0)
					SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_one));
				else
					if(a.selectedRepeatPosition == 1)
					SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_two));
					else
						if(a.selectedRepeatPosition == 2)
						SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_three));
					else
						if(a.selectedRepeatPosition == 3)
						SettingActivity.repeatDisplay.setText(a.getResources().getString(R.string.repeat_type_four));
				if(a.selectedSnoozePosition == 0)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_one));
				else
					if(a.selectedSnoozePosition == 1)
					SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_two));
					else
						if(a.selectedSnoozePosition == 2)
						SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_three));
					else
						if(a.selectedSnoozePosition == 3)
						SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_four));
					else
						if(a.selectedSnoozePosition == 4)
						SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_five));
					else
						if(a.selectedSnoozePosition == 5)
						SettingActivity.snoozeDisplay.setText(a.getResources().getString(R.string.snooze_type_six));
			} else
				if(SettingsState.dialogType == 4)
				{
					// The checked id is looked up in the dialog's root view. An id of -1 means
					// nothing is checked; then nothing is saved and the label is left alone.
					int i1 = a.screenStatusGroup.getCheckedRadioButtonId();
					RadioButton radiobutton = (RadioButton)a.rootView.findViewById(i1);
					if(i1 != -1)
					{
						// Only a button whose text equals the first option's string counts as on;
						// any other checked button saves false.
						if(radiobutton.getText().toString().equals(a.getResources().getString(R.string.ss_type_one)))
						{
							a.editor.putBoolean("screen_status", true);
							a.editor.commit();
							SettingActivity.screenStatusDisplay.setText(a.getResources().getString(R.string.ss_settings_enabled));
						} else
						{
							a.editor.putBoolean("screen_status", false);
							a.editor.commit();
							SettingActivity.screenStatusDisplay.setText(a.getResources().getString(R.string.ss_settings_disabled));
						}
					}
				} else
					if(SettingsState.dialogType == 5)
					{
						// Silent-mode playback follows the screen-status pattern, stored under
						// play_in_silent_mode.
						int j1 = a.silentModeGroup.getCheckedRadioButtonId();
						RadioButton radiobutton1 = (RadioButton)a.rootView.findViewById(j1);
						if(j1 != -1)
						{
							if(radiobutton1.getText().toString().equals(a.getResources().getString(R.string.silent_type_one)))
							{
								a.editor.putBoolean("play_in_silent_mode", true);
								a.editor.commit();
								SettingActivity.silentModeDisplay.setText(a.getResources().getString(R.string.silent_text_settings_enabled));
							} else
							{
								a.editor.putBoolean("play_in_silent_mode", false);
								a.editor.commit();
								SettingActivity.silentModeDisplay.setText(a.getResources().getString(R.string.silent_text_settings_disabled));
							}
						}
					} else
						if(SettingsState.dialogType == 6)
						{
							// Vibration follows the same pattern.
							int k1 = a.vibrateGroup.getCheckedRadioButtonId();
							RadioButton radiobutton2 = (RadioButton)a.rootView.findViewById(k1);
							if(k1 != -1)
							{
								if(radiobutton2.getText().toString().equals(a.getResources().getString(R.string.vibrate_type_one)))
								{
									a.editor.putBoolean("is_vibration_enabled", true);
									a.editor.commit();
									SettingActivity.vibrateDisplay.setText(a.getResources().getString(R.string.vibrate_settings_enabled));
								} else
								{
									a.editor.putBoolean("is_vibration_enabled", false);
									a.editor.commit();
									SettingActivity.vibrateDisplay.setText(a.getResources().getString(R.string.vibrate_settings_disabled));
								}
							}
						} else
							if(SettingsState.dialogType == 7)
							{
								// With no braces, the whole on/off choice below sits inside the
								// checked test, so an unchecked group changes nothing.
								int l1 = a.notifyGroup.getCheckedRadioButtonId();
								RadioButton radiobutton3 = (RadioButton)a.rootView.findViewById(l1);
								if(l1 != -1)
									if(radiobutton3.getText().toString().equals(a.getResources().getString(R.string.notify_type_one)))
									{
										// On stores the seek bar's current progress: a progress of
										// 40 shows "40 %" in the dialog and "40%" on the settings
										// screen.
										a.batteryLevel = a.batterySeekBar.getProgress();
										a.batterySeekBar.setProgress(a.batteryLevel);
										a.batteryLevelText.setText((new StringBuilder()).append(a.batteryLevel).append(" %").toString());
										a.editor.putInt("battery_level", a.batteryLevel);
										a.editor.commit();
										SettingActivity.batteryLevelDisplay.setText((new StringBuilder()).append(a.batteryLevel).append("%").toString());
									} else
									{
										// Off resets the level to 0 in the field, the seek bar,
										// the dialog text and preferences, and shows the disabled
										// label in place of a percentage.
										a.batteryLevel = 0;
										a.batterySeekBar.setProgress(0);
										a.batteryLevelText.setText("0 %");
										a.editor.putInt("battery_level", 0);
										a.editor.commit();
										a.batterySeekBar.setProgress(0);
										SettingActivity.batteryLevelDisplay.setText(a.getResources().getString(R.string.notify_settings_disabled));
									}
							} else
								if(SettingsState.dialogType == 8)
								{
									// Playing during calls follows the same radio pattern, stored
									// under play_on_call.
									int i2 = a.alarmOnCallGroup.getCheckedRadioButtonId();
									RadioButton radiobutton4 = (RadioButton)a.rootView.findViewById(i2);
									if(i2 != -1)
										if(radiobutton4.getText().toString().equals(a.getResources().getString(R.string.alarmoncall_type_one)))
										{
											a.editor.putBoolean("play_on_call", true);
											a.editor.commit();
											SettingActivity.alarmOnCallDisplay.setText(a.getResources().getString(R.string.alarmoncall_settings_type_one));
										} else
										{
											a.editor.putBoolean("play_on_call", false);
											a.editor.commit();
											SettingActivity.alarmOnCallDisplay.setText(a.getResources().getString(R.string.alarmoncall_settings_type_two));
										}
								}
		// This runs for every dialogType, including when no radio button was checked.
		a.dismiss();
	}
}
