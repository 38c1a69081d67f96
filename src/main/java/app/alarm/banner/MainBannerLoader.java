package app.alarm.banner;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.MainActivity;

/**
 * Runnable that puts a new banner into adViewContainer, sizes it to the container width and sends
 * a request.
 */
public class MainBannerLoader implements Runnable {
    public final MainActivity activity;

    public MainBannerLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adBanner = new c.c.b.a.a.h(this.activity.getApplicationContext());
        activity.adBanner.setAdUnitId(this.activity.getString(R.string.bannerid));
        // Clearing first keeps repeated runs from stacking banners in the container.
        activity.adViewContainer.removeAllViews();
        activity.adViewContainer.addView(this.activity.adBanner);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density  = metrics.density;
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = activity.adViewContainer.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        // Pixels are converted to dp and truncated, e.g. 1440 px at density 3.5 gives 411.
        int ads = (int)(adWidth/density);
        c.c.b.a.a.f adSize = c.c.b.a.a.f.a(activity.getApplicationContext(), ads);
        activity.adBanner.setAdSize(adSize);
        c.c.b.a.a.e adRequest = new c.c.b.a.a.e.a().a();
        activity.adBanner.a(adRequest);

        // c() hides adsView and f() shows it; the other callbacks do nothing.
        activity.adBanner.setAdListener(new c.c.b.a.a.c_2() {

        @Override
        public void a() {
        }

        @Override
        public void c(c.c.b.a.a.l errorCode) {
            activity.adsView.setVisibility(View.GONE);
        }
        @Override
        public void f() {
            activity.adsView.setVisibility(View.VISIBLE);
        }

        @Override
        public void g() {
        }

        @Override
        public void h() {
        }

    });
    }
}
