/*
 * Dialog button handler that finishes MainActivity whatever button or index i was pressed, so
 * confirming the dialog closes the main screen.
 */
package app.alarm.banner;

import android.content.DialogInterface;

import com.renviBex.fullAlarm.activity.MainActivity;

public final class MainDialogOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }

    public MainDialogOkListener(MainActivity activity) {
        this.activity = activity;
    }
}
