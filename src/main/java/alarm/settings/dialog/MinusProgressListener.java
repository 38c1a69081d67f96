/*
 * Lowers the SettingsDialog battery threshold by one per tap, keeping the field, its "N %" label
 * and the seek bar in step.
 */
package alarm.settings.dialog;

import android.view.View;

public final class MinusProgressListener implements View.OnClickListener
{
	public final SettingsDialog owner;

	public MinusProgressListener(SettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// Based on the bar's progress and floored at 1: progress 40 gives 39, and progress 1 stays
		// 1.
		owner.batteryLevel = Math.max(1, owner.batterySeekBar.getProgress() - 1);
		owner.batteryLevelText.setText(owner.batteryLevel + " %");
		owner.batterySeekBar.setProgress(owner.batteryLevel);
	}

}
