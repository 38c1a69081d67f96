/*
 * On click, clears the dialog's snooze choices, checks the snooze-one button and records snooze
 * position 1, so the checked button and the stored position agree.
 */
package alarm.settings.dialog;

import android.view.View;

public final class SnoozeOneClickListener implements View.OnClickListener {
    public final AlarmSettingsDialog dialog;

    public SnoozeOneClickListener(AlarmSettingsDialog alarmSettingsDialog) {
        this.dialog = alarmSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        AlarmSettingsDialog settingsDialog = this.dialog;
        settingsDialog.clearSnoozeSelections();
        settingsDialog.snoozeOneButton.setChecked(true);
        settingsDialog.selectedSnoozePosition = 1;
    }
}
