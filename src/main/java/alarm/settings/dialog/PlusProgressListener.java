/*
 * Raises the AlarmSettingsDialog battery threshold by one per tap, writing the new value to the
 * field, the label and the seek bar.
 */
package alarm.settings.dialog;

import android.view.View;

public final class PlusProgressListener implements View.OnClickListener
{
	public final AlarmSettingsDialog owner;

	public PlusProgressListener(AlarmSettingsDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		// Read from the seek bar and capped at 99: progress 50 gives 51, and progress 99 stays 99.
		owner.batteryLevel = Math.min(99,owner.batteryLevelSeekBar.getProgress() + 1);
		owner.batteryLevelText.setText(owner.batteryLevel + " %");
		owner.batteryLevelSeekBar.setProgress(owner.batteryLevel);
	}

}
