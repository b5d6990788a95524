// Stand-in for the Mobile Ads SDK's AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /** The size returned when no size can be worked out. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A full-width banner height for the given width in dp: the width's 320:50 share (wider
     * banners use 468:60 and 728:90), at most 90 and 15% of the screen height, at least 50.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int height;
        if (width > 655) {
            height = Math.round(width / 728.0F * 90.0F);
        } else if (width > 526) {
            height = Math.round(width / 468.0F * 60.0F);
        } else {
            height = Math.round(width / 320.0F * 50.0F);
        }
        return new AdSize(width, Math.max(Math.min(height, Math.min(90, Math.round(screenHeight * 0.15F))), 50));
    }
}
