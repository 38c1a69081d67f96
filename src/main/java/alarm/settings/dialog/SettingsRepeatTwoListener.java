/*
 * Click handler for the SettingsDialog repeat-two button: calls clearRepeatSelection(), checks
 * that button and stores 2 as the selected repeat position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SettingsRepeatTwoListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public SettingsRepeatTwoListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearRepeatSelection();
		owner.repeatTwoButton.setChecked(true);
		owner.selectedRepeatPosition = 2;
	}

}
