package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption5Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog a;

	public SnoozeOption5Listener(SettingsDialog b1)
	{
		a = b1;
	}

	/**
	 * Other snooze buttons are unchecked first. This only sets the field and stores nothing.
	 */
	public void onClick(View view)
	{
		a.clearSnoozeSelection();
		a.snoozeFiveButton.setChecked(true);
		a.selectedSnoozePosition = 5;
	}
}
