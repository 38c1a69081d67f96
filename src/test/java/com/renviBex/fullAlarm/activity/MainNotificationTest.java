/*
 * Robolectric tests drive the tip screen through its checkbox, its Done button and the Back key,
 * then check the "battery_status" preferences and the activity that gets started next. Each test
 * builds a new activity with setup(), which takes it through create, start and resume, so the
 * checkbox shows the flag as stored at that moment. The Back test moves the main looper's clock
 * forward to space out the presses.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import com.renviBex.fullAlarm.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: the tip screen. */
@RunWith(RobolectricTestRunner.class)
public class MainNotificationTest {

    /**
     * The same preferences file the screen writes; Robolectric resets application state between
     * tests, so the flag starts unset here.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("battery_status", Context.MODE_PRIVATE);

    @Test
    public void checkboxStoresTheTutorialFlagAndDoneOpensTheMainScreen() {
        MainNotification tip = Robolectric.buildActivity(MainNotification.class).setup().get();
        CheckBox box = tip.findViewById(R.id.cb_selected);
        assertFalse(box.isChecked());
        box.performClick();
        // The default passed to getBoolean is the opposite of the value expected, so this passes
        // only if the click really wrote the key.
        assertTrue(prefs.getBoolean("is_tutorial_checked", false));
        box.performClick();
        // With a default of true, a false result proves that the second click wrote false and did
        // not just remove the key.
        assertFalse(prefs.getBoolean("is_tutorial_checked", true));

        tip.findViewById(R.id.btn_done).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is seen only once.
        assertEquals(MainActivity.class.getName(),
                shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());

        // A stored flag shows checked on the next start.
        prefs.edit().putBoolean("is_tutorial_checked", true).commit();
        // A new instance is built so that the stored flag is read again at startup.
        tip = Robolectric.buildActivity(MainNotification.class).setup().get();
        assertTrue(((CheckBox) tip.findViewById(R.id.cb_selected)).isChecked());
    }

    @Test
    public void backOpensTheMainScreenButNotTwiceWithinASecond() {
        MainNotification tip = Robolectric.buildActivity(MainNotification.class).setup().get();
        // A device is up for more than a second before anyone presses Back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tip.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());
        // 900 ms after the first press is still within one second, so the second press must start
        // nothing. The earlier call already took the first intent, so null here means no new
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        tip.onBackPressed();
        assertNull(shadowOf(tip).getNextStartedActivity());
    }
}
