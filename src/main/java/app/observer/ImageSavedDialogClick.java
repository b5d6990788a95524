package app.observer;

import android.os.Bundle;
import android.view.View;

import app.filter.OptionsFragment;

import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;
import com.meldalio.imagedownloader.model.SearchImageResponse;

import java.util.List;

/**
 * Opens the options sheet and passes it the locally saved flag of one image from imageList.
 */
public final class ImageSavedDialogClick implements View.OnClickListener {
    public final AssetViewPagerActivity activity;

    public ImageSavedDialogClick(AssetViewPagerActivity assetViewPagerActivity) {
        this.activity = assetViewPagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetViewPagerActivity assetViewPagerActivity = this.activity;
        int flag = AssetViewPagerActivity.FLAG_NONE;
        j.o.c.j_2.e(assetViewPagerActivity, "this$0");
        OptionsFragment companion = OptionsFragment.Companion;
        List<SearchImageResponse> imageList = assetViewPagerActivity.imageList;
        j.o.c.j_2.c(imageList);
        // imageList must be set before this click. The flag comes from the element that j.k.e.h
        // returns.
        boolean isLocallySaved = j.k.e.h(imageList).isLocallySaved();
        OptionsFragment optionsFragment = new OptionsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("passing_image_saved_status", isLocallySaved);
        optionsFragment.z0(bundle2);
        optionsFragment.M0(assetViewPagerActivity.t(), OptionsFragment.TAG);
    }
}
