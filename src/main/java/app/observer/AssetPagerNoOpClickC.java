package app.observer;

import android.view.View;

import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;

/**
 * Click handler with no effect; it holds no state, so the shared INSTANCE is enough.
 */
public final class AssetPagerNoOpClickC implements View.OnClickListener {
    public static final AssetPagerNoOpClickC INSTANCE = new AssetPagerNoOpClickC();

    @Override
    public final void onClick(View view) {
        int flag = AssetViewPagerActivity.FLAG_NONE;
    }
}
