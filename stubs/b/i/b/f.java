/*
 * Stand-in for a shrunk holder of two static flags and the ad SDK's start (MobileAds.initialize,
 * MobileAds.setRequestConfiguration). There is no ad network here: K reports ready at once.
 */
package b.i.b;

import android.content.Context;

public class f {

    /** 0: the service notification opens MainActivity, 1: SettingActivity. */
    public static int o;
    /** 1-8: which settings section a dialog shows. */
    public static int p;

    private static c.c.b.a.a.o requestConfiguration;

    /**
     * Starts the ad SDK and tells the listener it is ready.
     */
    public static void K(Context context, c.c.b.a.a.w.c_2 listener) {
        listener.a(new c.c.b.a.a.w.b_2());
    }

    /**
     * Keeps the request configuration.
     */
    public static void j0(c.c.b.a.a.o configuration) {
        requestConfiguration = configuration;
    }
}
