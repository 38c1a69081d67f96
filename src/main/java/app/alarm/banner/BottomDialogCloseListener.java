/*
 * Click handler bound to a BottomDialog; any tap on its view ends that dialog activity through
 * finish().
 */
package app.alarm.banner;

import android.view.View;

import com.renviBex.fullAlarm.activity.BottomDialog;

public final class BottomDialogCloseListener implements View.OnClickListener {
    public final BottomDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }

    public BottomDialogCloseListener(BottomDialog dialog) {
        this.dialog = dialog;
    }
}
