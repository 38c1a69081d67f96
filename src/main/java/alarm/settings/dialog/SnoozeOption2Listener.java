package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption2Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog a;

	public SnoozeOption2Listener(SettingsDialog b1)
	{
		a = b1;
	}

	/**
	 * Other snooze buttons are unchecked first. This only sets the field and stores nothing.
	 */
	public void onClick(View view)
	{
		a.clearSnoozeSelection();
		a.snoozeTwoButton.setChecked(true);
		a.selectedSnoozePosition = 2;
	}
}
