/*
 * Dismisses the given alarm settings dialog when the view is clicked, and does nothing else on the
 * click.
 */
package alarm.settings.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final AlarmSettingsDialog dialog;

    public CancelClickListener(AlarmSettingsDialog alarmSettingsDialog) {
        this.dialog = alarmSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
