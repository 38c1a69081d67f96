/*
 * Click handler that closes the BottomDialog activity it was built with by calling finish(),
 * whichever view was tapped.
 */
package app.alarm.banner;

import android.view.View;

import com.renviBex.fullAlarm.activity.BottomDialog;

public final class BottomDialogCloseButtonListener implements View.OnClickListener {
    public final BottomDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }

    public BottomDialogCloseButtonListener(BottomDialog dialog) {
        this.dialog = dialog;
    }
}
