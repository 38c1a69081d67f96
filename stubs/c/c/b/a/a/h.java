/*
 * Stand-in for AdMob's banner AdView (shrunk member names). There is no ad network here, so every
 * load fails: the listener hears c(l), whether it was set before or after the load.
 */
package c.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {

    private c_2 listener;
    private boolean loadFailed;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    /**
     * loadAd: fails at once.
     */
    public void a(e request) {
        loadFailed = true;
        if (listener != null) {
            listener.c(new l());
        }
    }

    /**
     * A listener set after a failed load hears the failure now.
     */
    public void setAdListener(c_2 listener) {
        this.listener = listener;
        if (loadFailed) {
            listener.c(new l());
        }
    }
}
