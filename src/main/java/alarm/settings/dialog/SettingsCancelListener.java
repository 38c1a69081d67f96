/*
 * Click listener that holds its SettingsDialog and ignores which view was clicked, handing every
 * click to the dialog.
 */
package alarm.settings.dialog;

import android.view.View;

/**
 * Any click on the attached view closes the dialog through dismissDialog().
 */
public final class SettingsCancelListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public SettingsCancelListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.dismissDialog();
	}
}
