/*
 * Back button for SettingActivity that hands the tap to onBackPressed(), so it acts exactly like
 * the system back key.
 */
package app.alarm.banner;

import android.view.View;

import com.renviBex.fullAlarm.activity.SettingActivity;

public final class SettingBackListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }
}
