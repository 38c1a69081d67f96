/*
 * Robolectric tests for the launch screen, which waits on the main looper and then opens the user
 * guide or the main screen, depending on the stored tutorial flag. launch() writes the flag and
 * builds the activity. routeAfterDelay() moves the clock forward in two steps to show that nothing
 * starts before 1800 ms and that the route has run by 2000 ms. With an interstitial marked as
 * loaded, the route must still arrive and the ad must end up no longer loaded.
 */
package com.renviBex.fullAlarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renviBex.fullAlarm.AppController;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: launch and route. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private SplashScreen launch(boolean tutorialChecked) {
        // The flag is written before the build, so the screen sees it when it decides where to go.
        RuntimeEnvironment.getApplication().getSharedPreferences("battery_status", Context.MODE_PRIVATE)
                .edit().putBoolean("is_tutorial_checked", tutorialChecked).commit();
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private String routeAfterDelay(SplashScreen splash) {
        // After 1800 ms nothing has started yet, so the delay must be longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A further 200 ms, 2000 ms in all, is enough for the screen to route and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserGoesToTheGuideAndReturningUserToTheMainScreen() {
        assertEquals(UserGuideActivity.class.getName(), routeAfterDelay(launch(false)));
        assertEquals(MainActivity.class.getName(), routeAfterDelay(launch(true)));
    }

    @Test
    public void loadedInterstitialIsShownAndTheRouteWaitsForItsClose() {
        SplashScreen splash = launch(true);
        // Marked as loaded after setup but before the delay ends, so the routing step finds an ad
        // to show.
        AppController.adManager.interstitialAd.loaded = true;
        // The stand-in has nothing to show and reports the ad closed at once.
        assertEquals(MainActivity.class.getName(), routeAfterDelay(splash));
        // The ad is no longer loaded after routing, so showing it used it up.
        assertFalse(AppController.adManager.isAdLoaded());
    }
}
