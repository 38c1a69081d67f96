package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption4Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog a;

	public SnoozeOption4Listener(SettingsDialog b1)
	{
		a = b1;
	}

	/**
	 * Other snooze buttons are unchecked first. This only sets the field and stores nothing.
	 */
	public void onClick(View view)
	{
		a.clearSnoozeSelection();
		a.snoozeFourButton.setChecked(true);
		a.selectedSnoozePosition = 4;
	}
}
