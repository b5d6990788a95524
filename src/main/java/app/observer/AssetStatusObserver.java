/*
 * Handles the same (status code, Uri) pairs as the progress observer, but has no per-value
 * progress display. 10000 hides the downloading card and calls onStoragePermissionMissing. 12000
 * and 500 hide the card and show a retry snackbar. 100 runs the ad step, may open the Uri and then
 * hides the card. Any other code, null included, returns without touching the UI.
 */
package app.observer;

import android.net.Uri;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.binding.LayoutMainBinding;

import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Pair;
import com.google.android.material.snackbar.Snackbar;

public final class AssetStatusObserver implements Observer {
    public final AssetViewPagerActivity activity;

    public AssetStatusObserver(AssetViewPagerActivity assetViewPagerActivity) {
        this.activity = assetViewPagerActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Pair statusPair = (Pair) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Integer num = (Integer) statusPair.first;
        // The nested checks send 10000 to the else branch and 12000 or 500 to the shared snackbar
        // block below. Only 100 gets past the innermost check.
        if (num == null || num.intValue() != 10000) {
            Integer num2 = (Integer) statusPair.first;
            if (num2 == null || num2.intValue() != 12000) {
                Integer num3 = (Integer) statusPair.first;
                if (num3 == null || num3.intValue() != 500) {
                    Integer num4 = (Integer) statusPair.first;
                    // Any code other than 10000, 12000, 500 or 100 ends the call here with no
                    // effect.
                    if (num4 == null || num4.intValue() != 100) {
                        return;
                    }
                    // Ads are only attempted when neither disabled nor already loaded. In that
                    // case the ad progress bar fades in first.
                    if (!activity.adsDisabled && !activity.adLoaded) {
                        LayoutMainBinding layoutMainBinding2 = activity.viewBinding;
                        if (layoutMainBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        ProgressBar progressBar = layoutMainBinding2.adProgressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.adProgressBar");
                        activity.fadeIn(progressBar, 300L, 0L);
                        activity.showAdIfReady();
                    }
                    // The Uri opens before the progress card fades out here. The progress observer
                    // fades the card out first and opens the Uri afterwards.
                    if (activity.shouldOpenUri) {
                        Uri uri = (Uri) statusPair.second;
                        if (uri != null) {
                            activity.openUri(uri);
                        }
                    }
                    LayoutMainBinding layoutMainBinding3 = activity.viewBinding;
                    if (layoutMainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    CardView cardView2 = layoutMainBinding3.downloadingProgressBarContainer;
                    Intrinsics.checkNotNullExpressionValue(cardView2, "viewBinding.downloadingProgressBarContainer");
                    activity.fadeOut(cardView2, 300L, 0L);
                    return;
                }
            }
            // Shared by 12000 and 500: hide the card, then show a long snackbar whose Ok action
            // does nothing.
            LayoutMainBinding layoutMainBinding = activity.viewBinding;
            if (layoutMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            CardView cardView = layoutMainBinding.downloadingProgressBarContainer;
            Intrinsics.checkNotNullExpressionValue(cardView, "viewBinding.downloadingProgressBarContainer");
            activity.fadeOut(cardView, 300L, 0L);
            activity.showSnackbar(activity, "Please Check internet and try again..!", "Ok", AssetPagerNoOpClickD.INSTANCE, Snackbar.LENGTH_LONG);
        } else {
            // For 10000, hide the progress card, then hand off to onStoragePermissionMissing.
            LayoutMainBinding layoutMainBinding4 = activity.viewBinding;
            if (layoutMainBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            CardView cardView3 = layoutMainBinding4.downloadingProgressBarContainer;
            Intrinsics.checkNotNullExpressionValue(cardView3, "viewBinding.downloadingProgressBarContainer");
            activity.fadeOut(cardView3, 300L, 0L);
            activity.onStoragePermissionMissing();
        }
    }
}
