package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import i.e.b.a.g.a.ie0;

public final class AdViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;

    public AdViewLayoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        BaseActivity activity = this.activity;
        // adsEnabled is set on the first pass, so only that pass configures and loads the banner.
        // Later layout passes do nothing.
        if (!activity.adsEnabled) {
            activity.adsEnabled = true;
            i.e.b.a.a.j_2 adView = activity.adView;
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            i.e.b.a.a.j_2 sizedAdView = activity.adView;
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            float density = displayMetrics.density;
            FrameLayout rootFrame = activity.rootFrame;
            float frameWidth = rootFrame.getWidth();
            // An unmeasured frame has width 0, so the display width is used instead. Pixels are
            // divided by density to give dp, e.g. 1080 px at density 2.75 gives 392.
            int adWidth = (int) ((frameWidth == 0.0F ? displayMetrics.widthPixels : frameWidth) / density);
            i.e.b.a.a.f bannerSize = i.e.b.a.a.f.a_4;
            Handler mainHandler = ie0.a;
            // Anchored adaptive banner size for the current orientation
            Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                    .getResources();
            DisplayMetrics screenMetrics;
            Configuration configuration;
            int screenHeightDp;
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                int orientation = configuration.orientation;
                screenHeightDp = Math.round((orientation == orientation ? screenMetrics.heightPixels
                        : screenMetrics.widthPixels) / screenMetrics.density);
            } else {
                // -1 marks missing resources and selects the fixed size below.
                screenHeightDp = -1;
            }
            i.e.b.a.a.f adSize;
            if (screenHeightDp == -1) {
                adSize = i.e.b.a.a.f.i_4;
            } else {
                // The cap is the smaller of 90 and 15% of screen height, e.g. 640 dp gives min(90,
                // 96) = 90.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                int adHeight;
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    // Narrow widths keep the 320:50 ratio, e.g. 392 gives round(61.25) = 61. The
                    // result is then clamped between 50 and the cap.
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                int height = Math.max(Math.min(adHeight, maxHeight), 50);
                adSize = new i.e.b.a.a.f(adWidth, height);
            }
            adSize.n = true;
            sizedAdView.setAdSize(adSize);
            i.e.b.a.a.e.a builder = new i.e.b.a.a.e.a();
            i.e.b.a.a.e request = new i.e.b.a.a.e(builder);
            i.e.b.a.a.j_2 loadingAdView = activity.adView;
            // The load starts only after the ad size has been set.
            loadingAdView.a(request);
        }
    }
}
