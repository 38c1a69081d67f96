/*
 * Click handler for the owning AlarmSettingsDialog's no-snooze button: calls
 * clearSnoozeSelections(), checks that button and stores 0 as the selected snooze position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class AlarmNoSnoozeListener implements View.OnClickListener
{
	public final AlarmSettingsDialog owner;

	public AlarmNoSnoozeListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearSnoozeSelections();
		owner.noSnoozeButton.setChecked(true);
		owner.selectedSnoozePosition = 0;
	}

}
