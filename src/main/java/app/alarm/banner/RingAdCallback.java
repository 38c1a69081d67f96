package app.alarm.banner;

import com.renviBex.fullAlarm.activity.RingActivity;

/**
 * Every call to a() returns at once, acting on neither the reward nor the activity.
 */
public class RingAdCallback implements c.c.b.a.a.w.c_2
{
	public RingAdCallback(RingActivity activity) {
	}
	
	@Override
	public void a(c.c.b.a.a.w.b_2 reward) {
	}

}
