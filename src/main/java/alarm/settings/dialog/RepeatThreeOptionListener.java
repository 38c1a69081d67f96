/*
 * Click handler for the third repeat option of SettingsDialog: it leaves that button as the only
 * checked one and sets selectedRepeatPosition to 3, storing nothing itself.
 */
package alarm.settings.dialog;

import android.view.View;

public final class RepeatThreeOptionListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public RepeatThreeOptionListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// Clear all the repeat buttons first so that only this one stays checked.
		owner.clearRepeatSelection();
		owner.repeatThreeButton.setChecked(true);
		owner.selectedRepeatPosition = 3;
	}

}
