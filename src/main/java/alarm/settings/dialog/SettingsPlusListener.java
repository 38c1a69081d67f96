/*
 * Plus button for the battery level in SettingsDialog; it counts from the bar's progress, not from
 * the stored field.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SettingsPlusListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public SettingsPlusListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// Steps up from the bar's current progress and caps it at 99, so 99 stays 99.
		owner.batteryLevel = Math.min(99,owner.batterySeekBar.getProgress() + 1);
		// Example: progress 57 gives batteryLevel 58, shown as "58 %", and then the bar moves to
		// 58.
		owner.batteryLevelText.setText(owner.batteryLevel + " %");
		owner.batterySeekBar.setProgress(owner.batteryLevel);
	}

}
