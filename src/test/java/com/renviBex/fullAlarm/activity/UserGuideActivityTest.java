/*
 * Robolectric test for the user guide's Next button, which must open the tip screen and finish the
 * guide. It runs twice: first with no interstitial, then with one marked as loaded. In the second
 * run the same screen must open, and the ad must no longer be loaded afterwards.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renviBex.fullAlarm.AppController;
import com.renviBex.fullAlarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2: the user guide. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {

    @Test
    public void nextOpensTheTipScreenAndClosesTheGuide() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // With no ad loaded, the tip screen starts at once from the click.
        guide.findViewById(R.id.btn_next).performClick();
        assertEquals(MainNotification.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // With an interstitial loaded, the same screen opens once the ad reports its close.
        guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // The flag is set on the shared ad manager after setup, so only the click sees a loaded
        // ad.
        AppController.adManager.interstitialAd.loaded = true;
        guide.findViewById(R.id.btn_next).performClick();
        // The ad is no longer loaded once the click has shown it.
        assertFalse(AppController.adManager.isAdLoaded());
        // The tip screen opens only after the ad reports that it closed.
        assertEquals(MainNotification.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
