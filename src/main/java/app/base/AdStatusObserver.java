package app.base;

import android.os.RemoteException;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import h.q.e0;

import i.e.b.a.a.x.b.g1;
import i.e.b.a.g.a.bu;
import i.e.b.a.g.a.jq;
import i.e.b.a.g.a.ju;
import i.e.b.a.g.a.m40;
import i.e.b.a.g.a.r40;
import i.e.b.a.g.a.xs;
import i.e.b.a.g.a.ys;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Reacts to the ads-removed flag. False fades the root frame in and sets up the banner. True fades
 * the frame out.
 */
public final class AdStatusObserver implements e0 {
    public final BaseActivity activity;

    public AdStatusObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object object) {
        BaseActivity activity = this.activity;
        Boolean status = (Boolean) object;
        // The value must not be null because it is unboxed below. It is stored before any branch,
        // so it is kept even when rootFrame is null.
        activity.adsRemoved = status;
        if (!status) {
            FrameLayout rootFrame = activity.rootFrame;
            if (rootFrame != null) {
                BaseActivity.fadeIn$default(activity, rootFrame, 0L, 0L, 3, null);
                // Initialize the mobile ads SDK once
                ys settingManager = ys.a();
                ViewTreeObserver observer;
                // The check and the setting of e share the lock on c, so only one caller runs the
                // setup. Because e is set before the try, a RemoteException does not lead to a
                // retry.
                synchronized (settingManager.c) {
                    boolean initializing = settingManager.e;
                    observer = null;
                    if (!initializing && !settingManager.f) {
                        settingManager.e = true;
                        try {
                            if (m40.a == null) {
                                m40.a = new m40();
                            }
                            m40.a.a(activity, null);
                            settingManager.c(activity);
                            settingManager.d.T0(new r40());
                            settingManager.d.b();
                            settingManager.d.c2(null, new i.e.b.a.e.b<>(null));
                            Objects.requireNonNull(settingManager.g);
                            Objects.requireNonNull(settingManager.g);
                            ju.a(activity);
                            bu<Boolean> initFlag = ju.i3;
                            if (!jq.a.d.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                                g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                                settingManager.h = new xs(settingManager);
                            }
                        } catch (RemoteException e) {
                            g1.j("MobileAdsSettingManager initialization failed", e);
                        }
                    }
                }
                ArrayList<String> testDeviceIds = new ArrayList<>();
                i.e.b.a.a.o_2 configuration = new i.e.b.a.a.o_2(-1, -1, null, testDeviceIds);
                ys manager = ys.a();
                Objects.requireNonNull(manager);
                // The configuration is swapped under the same lock as the setup block.
                synchronized (manager.c) {
                    i.e.b.a.a.o_2 previous = manager.g;
                    manager.g = configuration;
                    if (manager.d != null) {
                        Objects.requireNonNull(previous);
                    }
                }
                // The view is stored on the activity before it is added, because
                // AdViewLayoutListener reads activity.adView.
                i.e.b.a.a.h_2 adView = new i.e.b.a.a.h_2(activity);
                activity.adView = adView;
                FrameLayout frame = activity.rootFrame;
                if (frame != null) {
                    frame.addView(adView);
                }
                FrameLayout layoutFrame = activity.rootFrame;
                if (layoutFrame != null) {
                    observer = layoutFrame.getViewTreeObserver();
                }
                // Loading waits for a layout pass so the frame has a measured width when the size
                // is computed.
                observer.addOnGlobalLayoutListener(new AdViewLayoutListener(activity));
                // Returning here skips the fade-out branch.
                return;
            }
        }
        if (status) {
            FrameLayout rootFrame = activity.rootFrame;
            if (rootFrame != null) {
                BaseActivity.fadeOut$default(activity, rootFrame, 0L, 0L, 3, null);
            }
        }
    }
}
