/*
 * Click handler for the SettingsDialog no-snooze button: calls clearSnoozeSelection(), checks that
 * button and stores 0 as the selected snooze position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SettingsNoSnoozeListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public SettingsNoSnoozeListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearSnoozeSelection();
		owner.noSnoozeButton.setChecked(true);
		owner.selectedSnoozePosition = 0;
	}

}
