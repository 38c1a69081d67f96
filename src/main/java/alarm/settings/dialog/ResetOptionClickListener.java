/*
 * On click, clears the dialog's repeat choices, checks the no-repeat button and sets the selected
 * repeat position back to 0, which resets the choice to no repeat.
 */
package alarm.settings.dialog;

import android.view.View;

public final class ResetOptionClickListener implements View.OnClickListener {
    public final AlarmSettingsDialog dialog;

    public ResetOptionClickListener(AlarmSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        AlarmSettingsDialog settingsDialog = this.dialog;
        settingsDialog.clearRepeatSelections();
        settingsDialog.noRepeatButton.setChecked(true);
        settingsDialog.selectedRepeatPosition = 0;
    }
}
