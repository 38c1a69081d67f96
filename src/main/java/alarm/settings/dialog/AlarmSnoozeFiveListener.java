/*
 * Click handler for the owning AlarmSettingsDialog's snooze-five button: calls
 * clearSnoozeSelections(), checks that button and stores 5 as the selected snooze position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class AlarmSnoozeFiveListener implements View.OnClickListener
{
	public final AlarmSettingsDialog owner;

	public AlarmSnoozeFiveListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearSnoozeSelections();
		owner.snoozeFiveButton.setChecked(true);
		owner.selectedSnoozePosition = 5;
	}

}
