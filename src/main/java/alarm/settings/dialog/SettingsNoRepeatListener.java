/*
 * Click handler for the SettingsDialog no-repeat button: calls clearRepeatSelection(), checks that
 * button and stores 0 as the selected repeat position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SettingsNoRepeatListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public SettingsNoRepeatListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearRepeatSelection();
		owner.noRepeatButton.setChecked(true);
		owner.selectedRepeatPosition = 0;
	}

}
