/*
 * Handles a tap on a snooze option in a SettingsDialog: calls clearSnoozeSelection, checks
 * snoozeTwoButton and records position 2 for AlternateSettingsSaveListener.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption2Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog owner;

	public SnoozeOption2Listener(SettingsDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.clearSnoozeSelection();
		owner.snoozeTwoButton.setChecked(true);
		owner.selectedSnoozePosition = 2;
	}
}
