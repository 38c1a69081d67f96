/*
 * Stand-in for AdMob's AdSize.
 */
package c.c.b.a.a;

import android.content.Context;

public class f {

    /**
     * The adaptive banner size for the given width in dp.
     */
    public static f a(Context context, int widthDp) {
        return new f();
    }
}
