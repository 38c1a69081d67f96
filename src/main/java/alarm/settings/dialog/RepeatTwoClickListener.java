/*
 * On click, clears the dialog's repeat choices, checks its repeat-two button and records repeat
 * position 2, so the checked button and the stored position agree.
 */
package alarm.settings.dialog;

import android.view.View;

public final class RepeatTwoClickListener implements View.OnClickListener {
    public final AlarmSettingsDialog dialog;

    public RepeatTwoClickListener(AlarmSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        AlarmSettingsDialog settingsDialog = this.dialog;
        settingsDialog.clearRepeatSelections();
        settingsDialog.repeatTwoButton.setChecked(true);
        settingsDialog.selectedRepeatPosition = 2;
    }
}
