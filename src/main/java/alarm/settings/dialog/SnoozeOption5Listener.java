/*
 * Click handler for the five snooze option, writing its choice to the owning SettingsDialog's
 * button and to selectedSnoozePosition.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption5Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog owner;

	public SnoozeOption5Listener(SettingsDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Other snooze buttons are unchecked first. This only sets the field and stores nothing.
	 */
	public void onClick(View view)
	{
		owner.clearSnoozeSelection();
		owner.snoozeFiveButton.setChecked(true);
		owner.selectedSnoozePosition = 5;
	}
}
