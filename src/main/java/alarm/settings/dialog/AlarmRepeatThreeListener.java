/*
 * Click handler for the owning AlarmSettingsDialog's repeat-three button: calls
 * clearRepeatSelections(), checks that button and records 3 as the selected repeat position.
 */
package alarm.settings.dialog;

import android.view.View;

public final class AlarmRepeatThreeListener implements View.OnClickListener
{
	public final AlarmSettingsDialog owner;

	public AlarmRepeatThreeListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.clearRepeatSelections();
		owner.repeatThreeButton.setChecked(true);
		owner.selectedRepeatPosition = 3;
	}

}
