/*
 * Each step depends on the screen before it having started another activity. next() turns that
 * recorded start into a running activity, so the walk fails with an error as soon as a screen
 * starts nothing. The battery is put in place first so that every screen, down to the main one,
 * reads the same 57 % charging state.
 */
package com.renviBex.fullAlarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.renviBex.fullAlarm.activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches SplashScreen as a new user would, with the battery at 57 % on AC, and follows
 * the app's own flow to the main screen, printing each screen reached.
 * Run with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // These are the same extras that Battery.sticky builds; temperature 312 and voltage 4123
        // end up in the printed temperature and voltage fields.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

        // setup runs create, start and resume, so the splash is fully shown before the clock
        // moves.
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // 1900 ms of main-looper time lets the splash's delayed work run; next() fails if no
        // activity has been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        screen = next(screen);
        // Clicking btn_next on the second screen, and then btn_done on the third, each start the
        // following screen.
        screen.findViewById(R.id.btn_next).performClick();
        screen = next(screen);
        screen.findViewById(R.id.btn_done).performClick();
        screen = next(screen);

        // Every id must be a TextView on the final screen, or the cast fails.
        for (int id : new int[] {R.id.txtPercentage, R.id.txtStatus, R.id.tv_remaining_time_status,
                R.id.txtTemperature, R.id.txtVoltage, R.id.txtTechnology}) {
            System.out.println("  " + screen.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) screen.findViewById(id)).getText());
        }
    }

    /** Starts the activity that the given screen asked for, as Android would. */
    private static Activity next(Activity from) {
        // Takes one recorded start; when there is none it returns null and getComponent throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen;
        try {
            // The intent is passed to buildActivity so the new screen sees the extras its caller
            // put in.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        return screen;
    }
}
