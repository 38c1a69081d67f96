/*
 * Handles a tap on a repeat option in an AlarmSettingsDialog: calls clearRepeatSelections, checks
 * repeatOneButton and records position 1 for SettingsSaveListener to store.
 */
package alarm.settings.dialog;

import android.view.View;

public final class RepeatOneListener
	implements android.view.View.OnClickListener
{

	public final AlarmSettingsDialog owner;

	public RepeatOneListener(AlarmSettingsDialog owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.clearRepeatSelections();
		owner.repeatOneButton.setChecked(true);
		owner.selectedRepeatPosition = 1;
	}
}
