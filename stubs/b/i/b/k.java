/*
 * Stand-in for AndroidX's NotificationManagerCompat: only its constructor, which the code calls
 * and does nothing else with.
 */
package b.i.b;

import android.content.Context;

public class k {

    public k(Context context) {
    }
}
