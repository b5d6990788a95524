/*
 * Reacts to a (status code, Uri) pair by updating the asset pager activity's download UI. The
 * first element picks the branch. 10000 hides the downloading card and calls
 * onStoragePermissionMissing. 12000 and 500 hide the card and show a retry snackbar. Every other
 * code updates the title text and the bottom progress bar with the code itself. 100 also triggers
 * the ad step, hides the card and may open the Uri. All view access goes through the activity's
 * viewBinding, which must be initialised before the first value arrives.
 */
package app.observer;

import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.LayoutMainBinding;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;

import androidx.lifecycle.Observer;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Pair;
import com.google.android.material.snackbar.Snackbar;

public final class AssetProgressObserver implements Observer {
    public final AssetViewPagerActivity activity;

    public AssetProgressObserver(AssetViewPagerActivity assetViewPagerActivity) {
        this.activity = assetViewPagerActivity;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must be a Pair; anything else fails this cast. The second element is
        // read only as a Uri in the 100 branch.
        Pair statusPair = (Pair) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Integer num = (Integer) statusPair.first;
        // The nested checks send 10000 to the else branch and 12000 or 500 to the block after the
        // inner ifs. Every other code, null included, reaches the progress update.
        if (num == null || num.intValue() != 10000) {
            Integer num2 = (Integer) statusPair.first;
            if (num2 == null || num2.intValue() != 12000) {
                Integer num3 = (Integer) statusPair.first;
                if (num3 == null || num3.intValue() != 500) {
                    Integer num4 = (Integer) statusPair.first;
                    if (num4 != null && num4.intValue() == 100) {
                        // The ad progress bar fades in and showAdIfReady runs only when ads are
                        // neither disabled nor already loaded.
                        if (!activity.adsDisabled && !activity.adLoaded) {
                            LayoutMainBinding layoutMainBinding = activity.viewBinding;
                            // An unset viewBinding throws UninitializedPropertyAccessException
                            // instead of returning quietly. The same guard repeats before each
                            // binding read.
                            if (layoutMainBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            ProgressBar progressBar = layoutMainBinding.adProgressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.adProgressBar");
                            activity.fadeIn(progressBar, 300L, 0L);
                            activity.showAdIfReady();
                        }
                        LayoutMainBinding layoutMainBinding2 = activity.viewBinding;
                        if (layoutMainBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        CardView cardView = layoutMainBinding2.downloadingProgressBarContainer;
                        Intrinsics.checkNotNullExpressionValue(cardView, "viewBinding.downloadingProgressBarContainer");
                        activity.fadeOut(cardView, 300L, 0L);
                        // The Uri opens only when shouldOpenUri is set and the pair carries a
                        // non-null Uri.
                        if (activity.shouldOpenUri) {
                            Uri uri = (Uri) statusPair.second;
                            if (uri != null) {
                                activity.openUri(uri);
                            }
                        }
                    }
                    // Code 100 falls through to here as well, so after it finishes the title reads
                    // 100 and the bar is set to 100.
                    LayoutMainBinding layoutMainBinding3 = activity.viewBinding;
                    if (layoutMainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    TextView textView = layoutMainBinding3.titleText;
                    String string = activity.getString(R.string.progress_format);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.progress_format)");
                    // The status code fills the progress_format string. For example, code 42 gives
                    // that format applied to 42, and the bar is set to 42.
                    String format = String.format(string, Arrays.copyOf(new Object[]{statusPair.first}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                    LayoutMainBinding layoutMainBinding4 = activity.viewBinding;
                    if (layoutMainBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ProgressBar progressBottom = layoutMainBinding4.progressBottom;
                    Object progress = statusPair.first;
                    // A null first element passes the branches above but throws here, because
                    // checkNotNull rejects it before the unboxing.
                    Intrinsics.checkNotNull(progress);
                    progressBottom.setProgress(((Number) progress).intValue());
                    return;
                }
            }
            // Reached only for 12000 or 500. The snackbar's Ok action is a no-op listener, so
            // tapping it only dismisses the message.
            LayoutMainBinding layoutMainBinding6 = activity.viewBinding;
            if (layoutMainBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            CardView cardView3 = layoutMainBinding6.downloadingProgressBarContainer;
            Intrinsics.checkNotNullExpressionValue(cardView3, "viewBinding.downloadingProgressBarContainer");
            activity.fadeOut(cardView3, 300L, 0L);
            activity.showSnackbar(activity, "Please Check internet and try again..!", "Ok", AssetPagerNoOpClickF.INSTANCE, Snackbar.LENGTH_LONG);
        } else {
            // Reached only for 10000. The progress card is hidden before
            // onStoragePermissionMissing runs.
            LayoutMainBinding layoutMainBinding5 = activity.viewBinding;
            if (layoutMainBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            CardView cardView2 = layoutMainBinding5.downloadingProgressBarContainer;
            Intrinsics.checkNotNullExpressionValue(cardView2, "viewBinding.downloadingProgressBarContainer");
            activity.fadeOut(cardView2, 300L, 0L);
            activity.onStoragePermissionMissing();
        }
    }
}
