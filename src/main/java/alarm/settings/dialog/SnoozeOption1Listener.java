package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOption1Listener
	implements android.view.View.OnClickListener
{

	public final SettingsDialog a;

	public SnoozeOption1Listener(SettingsDialog b1)
	{
		a = b1;
	}

	/**
	 * Other snooze buttons are unchecked first. This only sets the field and stores nothing.
	 */
	public void onClick(View view)
	{
		a.clearSnoozeSelection();
		a.snoozeOneButton.setChecked(true);
		a.selectedSnoozePosition = 1;
	}
}
