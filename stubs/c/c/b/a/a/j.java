/*
 * Stand-in for AdMob's InterstitialAd (named in the shrunk style). There is no ad network here:
 * a() never loads one, so loaded is false unless a test sets it. Showing has nothing to show.
 */
package c.c.b.a.a;

import android.content.Context;

public class j {

    /** Whether an ad is loaded; only a test's own assignment makes it true. */
    public boolean loaded;

    public j(Context context) {
    }

    /**
     * loadAd: asks for an ad, which never arrives.
     */
    public void a(e request) {
    }

    /**
     * show: uses up the loaded ad and reports it closed to the listener (its a()).
     */
    public void b(c_2 listener) {
        loaded = false;
        listener.a();
    }
}
