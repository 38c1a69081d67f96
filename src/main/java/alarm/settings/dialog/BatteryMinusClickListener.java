/*
 * Handles the battery minus button: it lowers the alarm dialog's pending battery level by one,
 * never below 1, then updates that dialog's label and slider.
 */
package alarm.settings.dialog;

import android.view.View;

public final class BatteryMinusClickListener implements View.OnClickListener
{
    public final AlarmSettingsDialog dialog;

    public BatteryMinusClickListener(AlarmSettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlarmSettingsDialog alarmDialog = dialog;
        // The slider's current progress is the base, e.g. 1 stays 1 and 20 becomes 19.
        alarmDialog.batteryLevel =
                Math.max(1, alarmDialog.batteryLevelSeekBar.getProgress() - 1);

        alarmDialog.batteryLevelText.setText(alarmDialog.batteryLevel + " %");
        alarmDialog.batteryLevelSeekBar.setProgress(alarmDialog.batteryLevel);
    }

}
