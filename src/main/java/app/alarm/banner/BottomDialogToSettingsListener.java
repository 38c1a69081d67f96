/*
 * Click handler that leaves the BottomDialog for SettingActivity. It first asks servicesMain to
 * stop, then opens the settings screen and finishes the dialog so that back does not return to it.
 */
package app.alarm.banner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renviBex.fullAlarm.activity.BottomDialog;
import com.renviBex.fullAlarm.activity.SettingActivity;
import com.renviBex.fullAlarm.service.servicesMain;

public final class BottomDialogToSettingsListener implements View.OnClickListener {
    public final BottomDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity context = dialog;
        Intent stopForeground = new Intent(context, servicesMain.class);
        stopForeground.setAction(".action.stopforeground");
        // stopService() picks the service by the intent's class component, servicesMain here.
        context.stopService(stopForeground);
        Intent intent = new Intent(context, SettingActivity.class);
        dialog.startActivity(intent);
        dialog.finish();
    }

    public BottomDialogToSettingsListener(BottomDialog dialog) {
        this.dialog = dialog;
    }
}
