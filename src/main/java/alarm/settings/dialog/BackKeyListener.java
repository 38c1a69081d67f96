/*
 * Key handler for an AlarmSettingsDialog, which it reaches through the owner field in order to
 * close it.
 */
package alarm.settings.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener
{
	public final AlarmSettingsDialog owner;

	public BackKeyListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	// Consumes every key; only Back dismisses the dialog
	@Override
	public final boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
		// The volume-down and volume-up cases are empty, so those keys get the same treatment as
		// any key code that is not listed.
		switch (keycode) {
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				
				break;
			case KeyEvent.KEYCODE_BACK:
				owner.dismiss();
				break;
		}
		return true;
	}

}
