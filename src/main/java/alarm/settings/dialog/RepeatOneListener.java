package alarm.settings.dialog;

import android.view.View;

public final class RepeatOneListener
	implements android.view.View.OnClickListener
{

	public final AlarmSettingsDialog a;

	public RepeatOneListener(AlarmSettingsDialog b1)
	{
		a = b1;
	}

	/**
	 * Other repeat buttons are cleared first so only one stays checked. Nothing is stored here.
	 */
	public void onClick(View view)
	{
		a.clearRepeatSelections();
		a.repeatOneButton.setChecked(true);
		a.selectedRepeatPosition = 1;
	}
}
