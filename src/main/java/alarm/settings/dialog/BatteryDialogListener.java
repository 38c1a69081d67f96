package alarm.settings.dialog;

import android.view.View;

/**
 * Any click on the attached view closes the dialog through dismissDialog().
 */
public final class BatteryDialogListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public BatteryDialogListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.dismissDialog();
	}
}
