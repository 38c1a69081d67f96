package app.alarm.banner;

import com.renviBex.fullAlarm.activity.SettingActivity;

/**
 * Neither the activity argument nor the status passed to a() is kept or used.
 */
public class SettingAdListener implements c.c.b.a.a.w.c_2 {
    public SettingAdListener(SettingActivity activity){

    }
    @Override
    public void a(final c.c.b.a.a.w.b_2 status) {
    }
}
