/*
 * Reacts to the ads-removed flag by storing it on the activity. When ads are allowed and the root
 * frame exists, it fades the frame in, sets up the ads SDK, adds a new banner view and leaves
 * sizing and loading to a layout listener. When ads are removed, it fades the frame out.
 */
package app.base;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Objects;

public final class AdStatusObserver implements Observer {
    public final BaseActivity activity;

    public AdStatusObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        BaseActivity activity = this.activity;
        Boolean status = (Boolean) object;
        // The cast assumes the emitted value is a Boolean, and unboxing it in the tests below
        // throws if it is null.
        activity.adsRemoved = status;
        if (!status) {
            FrameLayout rootFrame = activity.rootFrame;
            if (rootFrame != null) {
                activity.fadeIn(rootFrame, 300L, 0L);
                // Initialize the mobile ads SDK once
                MobileAds.initialize(activity);
                ViewTreeObserver observer;
                observer = null;
                ArrayList<String> testDeviceIds = new ArrayList<>();
                // An empty list registers no test devices.
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                AdView adView = new AdView(activity);
                activity.adView = adView;
                FrameLayout frame = activity.rootFrame;
                if (frame != null) {
                    frame.addView(adView);
                }
                FrameLayout layoutFrame = activity.rootFrame;
                if (layoutFrame != null) {
                    observer = layoutFrame.getViewTreeObserver();
                }
                // The banner is sized only after a layout pass, because the frame's width is not
                // known before then.
                observer.addOnGlobalLayoutListener(new AdViewLayoutListener(activity));
                return;
            }
        }
        // A false flag with a null root frame falls through here and only the stored flag changes.
        if (status) {
            FrameLayout rootFrame = activity.rootFrame;
            if (rootFrame != null) {
                activity.fadeOut(rootFrame, 300L, 0L);
            }
        }
    }
}
