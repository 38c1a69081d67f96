/*
 * Click handler for the three snooze option, bound to AlarmSettingsDialog rather than
 * SettingsDialog like the other listeners; it sets selectedSnoozePosition to 3.
 */
package alarm.settings.dialog;

import android.view.View;

/**
 * Holds the dialog so that a click can update its radio buttons and the selected position field.
 */
public final class SnoozeThreeClickListener implements View.OnClickListener {
    public final AlarmSettingsDialog dialog;

    public SnoozeThreeClickListener(AlarmSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        AlarmSettingsDialog settingsDialog = this.dialog;
        // Clearing has to come before setChecked, or it would uncheck this button as well.
        settingsDialog.clearSnoozeSelections();
        settingsDialog.snoozeThreeButton.setChecked(true);
        settingsDialog.selectedSnoozePosition = 3;
    }
}
