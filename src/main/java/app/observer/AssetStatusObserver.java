package app.observer;

import android.net.Uri;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.base.BaseActivity;
import app.binding.LayoutMainBinding;

import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;

import h.q.e0;

/**
 * Reacts to download status pairs. The first element picks the branch; the second is read, as a
 * Uri, only for status 100.
 */
public final class AssetStatusObserver implements e0 {
    public final AssetViewPagerActivity activity;

    public AssetStatusObserver(AssetViewPagerActivity assetViewPagerActivity) {
        this.activity = assetViewPagerActivity;
    }

    @Override
    public final void a(Object o) {
        AssetViewPagerActivity assetViewPagerActivity = this.activity;
        h.i.i.b statusPair = (h.i.i.b) o;
        int flag = AssetViewPagerActivity.FLAG_NONE;
        j.o.c.j_2.e(assetViewPagerActivity, "this$0");
        Integer num = (Integer) statusPair.a_4;
        if (num == null || num.intValue() != 10000) {
            Integer num2 = (Integer) statusPair.a_4;
            if (num2 == null || num2.intValue() != 12000) {
                Integer num3 = (Integer) statusPair.a_4;
                if (num3 == null || num3.intValue() != 500) {
                    Integer num4 = (Integer) statusPair.a_4;
                    if (num4 == null || num4.intValue() != 100) {
                        return;
                    }
                    // The ad spinner is shown and an ad requested only when ads are enabled and
                    // none has loaded yet.
                    if (!assetViewPagerActivity.adsDisabled && !assetViewPagerActivity.adLoaded) {
                        LayoutMainBinding layoutMainBinding2 = assetViewPagerActivity.viewBinding;
                        if (layoutMainBinding2 == null) {
                            j.o.c.j_2.l("viewBinding");
                            throw null;
                        }
                        ProgressBar progressBar = layoutMainBinding2.adProgressBar;
                        j.o.c.j_2.d(progressBar, "viewBinding.adProgressBar");
                        BaseActivity.fadeIn$default(assetViewPagerActivity, progressBar, 0L, 0L, 3, null);
                        assetViewPagerActivity.showAdIfReady();
                    }
                    // A null Uri is skipped; the progress card still fades out below.
                    if (assetViewPagerActivity.shouldOpenUri) {
                        Uri uri = (Uri) statusPair.b;
                        if (uri != null) {
                            assetViewPagerActivity.openUri(uri);
                        }
                    }
                    LayoutMainBinding layoutMainBinding3 = assetViewPagerActivity.viewBinding;
                    if (layoutMainBinding3 == null) {
                        j.o.c.j_2.l("viewBinding");
                        throw null;
                    }
                    CardView cardView2 = layoutMainBinding3.downloadingProgressBarContainer;
                    j.o.c.j_2.d(cardView2, "viewBinding.downloadingProgressBarContainer");
                    BaseActivity.fadeOut$default(assetViewPagerActivity, cardView2, 0L, 0L, 3, null);
                    return;
                }
            }
            // For 12000 or 500, hide the progress card and show a retry prompt whose action
            // listener does nothing.
            LayoutMainBinding layoutMainBinding = assetViewPagerActivity.viewBinding;
            if (layoutMainBinding == null) {
                j.o.c.j_2.l("viewBinding");
                throw null;
            }
            CardView cardView = layoutMainBinding.downloadingProgressBarContainer;
            j.o.c.j_2.d(cardView, "viewBinding.downloadingProgressBarContainer");
            BaseActivity.fadeOut$default(assetViewPagerActivity, cardView, 0L, 0L, 3, null);
            BaseActivity.showSnackbar$default(assetViewPagerActivity, assetViewPagerActivity, "Please Check internet and try again..!", "Ok", AssetPagerNoOpClickD.INSTANCE, 0, 16, null);
        } else {
            // For 10000, hide the progress card, then hand off to onDownloadComplete.
            LayoutMainBinding layoutMainBinding4 = assetViewPagerActivity.viewBinding;
            if (layoutMainBinding4 == null) {
                j.o.c.j_2.l("viewBinding");
                throw null;
            }
            CardView cardView3 = layoutMainBinding4.downloadingProgressBarContainer;
            j.o.c.j_2.d(cardView3, "viewBinding.downloadingProgressBarContainer");
            BaseActivity.fadeOut$default(assetViewPagerActivity, cardView3, 0L, 0L, 3, null);
            assetViewPagerActivity.onDownloadComplete();
        }
    }
}
