package app.alarm.banner;

import com.renviBex.fullAlarm.activity.MainActivity;

/**
 * Neither the activity argument nor the status passed to a() is kept or used.
 */
public class MainAdListener implements c.c.b.a.a.w.c_2 {
    public MainAdListener(MainActivity activity){

    }
    @Override
    public void a(final c.c.b.a.a.w.b_2 status) {
    }
}
