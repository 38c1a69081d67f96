/*
 * Shows the AlarmSettingsDialog seek bar row at 1 % when notify_me is checked and hides it for
 * donot_notify; any other id only reloads the level.
 */
package alarm.settings.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.renviBex.fullAlarm.R;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final AlarmSettingsDialog owner;

	public SettingsRadioListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reloaded (0 if unset) before either branch, so after notify_me is chosen this field can
		// differ from the 1 that is shown.
		owner.batteryLevel = owner.preferences.getInt("battery_level", 0);
		if (checkedId == R.id.notify_me) {
			owner.seekbarLevelLayout.setVisibility(View.VISIBLE);
			owner.batteryLevelSeekBar.setProgress(1);
			owner.batteryLevelText.setText("1 %");
		} else if (checkedId == R.id.donot_notify) {
			owner.seekbarLevelLayout.setVisibility(View.GONE);
		}
	}

}
