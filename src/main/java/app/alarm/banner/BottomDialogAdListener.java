package app.alarm.banner;

import com.renviBex.fullAlarm.activity.BottomDialog;

/**
 * Neither the dialog argument nor the status passed to a() is kept or used.
 */
public class BottomDialogAdListener implements c.c.b.a.a.w.c_2 {
    public BottomDialogAdListener (BottomDialog dialog){
    }
    @Override
    public void a(final c.c.b.a.a.w.b_2 status) {
    }
}
