/*
 * Sizes and loads the banner on the first global layout after it is added. It turns the frame
 * width into dp and picks an anchored adaptive height from the width and the screen height.
 * Example: a 1080px frame at density 2.625 gives 411 dp wide, and a 2220px screen gives about 846
 * dp high.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;

    public AdViewLayoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // bannerRequested is set on the first pass, so only that pass configures and loads the banner.
        // Later layout passes do nothing.
        if (!activity.bannerRequested) {
            activity.bannerRequested = true;
            AdView adView = activity.adView;
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            float density = displayMetrics.density;
            FrameLayout rootFrame = activity.rootFrame;
            float frameWidth = rootFrame.getWidth();
            // Falls back to the full screen width while the frame still measures 0. Dividing by
            // density converts pixels to dp.
            int adWidth = (int) ((frameWidth == 0.0F ? displayMetrics.widthPixels : frameWidth) / density);
            // Anchored adaptive banner size
            Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                    .getResources();
            DisplayMetrics screenMetrics;
            Configuration configuration;
            int screenHeightDp;
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                // A missing resource or metric is marked with -1, and that yields AdSize.INVALID
                // below.
                screenHeightDp = -1;
            }
            AdSize adSize;
            if (screenHeightDp == -1) {
                adSize = AdSize.INVALID;
            } else {
                // The height cap is 15% of the screen height, but never more than 90 dp. For 846
                // dp, round(126.9) is 127, so the cap is 90.
                int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                int adHeight;
                // Widths above 655 dp scale the 728x90 ratio, 526 to 655 use the 468x60 ratio or a
                // fixed 81, and smaller widths scale 320x50. For example, 411 dp gives
                // round(64.2), which is 64.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The height is clamped between the cap and a 50 dp floor, so 411x64 stays 411x64.
                int height = Math.max(Math.min(adHeight, maxHeight), 50);
                adSize = new AdSize(adWidth, height);
            }
            adView.setAdSize(adSize);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
    }
}
