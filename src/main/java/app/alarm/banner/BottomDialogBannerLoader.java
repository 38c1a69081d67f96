package app.alarm.banner;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.renviBex.fullAlarm.R;
import com.renviBex.fullAlarm.activity.BottomDialog;

/**
 * Runnable that puts a new banner into adViewContainer, sizes it to the container width and sends
 * a request.
 */
public class BottomDialogBannerLoader implements Runnable {
    public final BottomDialog dialog;

    public BottomDialogBannerLoader(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.adBanner = new c.c.b.a.a.h(dialog.getApplicationContext());
        dialog.adBanner.setAdUnitId(dialog.getString(R.string.bannerid));
        // Clearing first keeps repeated runs from stacking banners in the container.
        dialog.adViewContainer.removeAllViews();
        dialog.adViewContainer.addView(dialog.adBanner);
        Display display = dialog.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        // Fall back to the screen width while the container is not laid out yet
        float adWidth = dialog.adViewContainer.getWidth();
        if (adWidth == 0) {
            adWidth = metrics.widthPixels;
        }
        // Pixels are converted to dp and truncated, e.g. 720 px at density 2.0 gives 360.
        int ads = (int) (adWidth / density);
        c.c.b.a.a.f adSize = c.c.b.a.a.f.a(dialog.getApplicationContext(), ads);
        dialog.adBanner.setAdSize(adSize);
        c.c.b.a.a.e adRequest = new c.c.b.a.a.e.a().a();
        dialog.adBanner.a(adRequest);
        // c() hides adsView and f() shows it; the other callbacks do nothing.
        dialog.adBanner.setAdListener(new c.c.b.a.a.c_2() {

            @Override
            public void a() {
            }

            @Override
            public void c(c.c.b.a.a.l errorCode) {
                dialog.adsView.setVisibility(View.GONE);
            }

            @Override
            public void f() {
                dialog.adsView.setVisibility(View.VISIBLE);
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
