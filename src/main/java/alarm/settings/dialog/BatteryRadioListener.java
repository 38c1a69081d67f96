/*
 * Shows the SettingsDialog seek bar row at 1 % when notify_me is checked and hides it for
 * donot_notify.
 */
package alarm.settings.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.renviBex.fullAlarm.R;

public final class BatteryRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final SettingsDialog owner;

	public BatteryRadioListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup batteryRadioGroup, int checkedId) {
		// Reloads the stored level (0 if unset) on every change, and the notify branch leaves this
		// field at that value.
		owner.batteryLevel = owner.preferences.getInt("battery_level", 0);
		if (checkedId == R.id.notify_me) {
			owner.seekBarLayout.setVisibility(View.VISIBLE);
			owner.batterySeekBar.setProgress(1);
			owner.batteryLevelText.setText("1 %");
		} else if (checkedId == R.id.donot_notify) {
			owner.seekBarLayout.setVisibility(View.GONE);
		}
	}

}
