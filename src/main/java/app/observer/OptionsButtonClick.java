/*
 * Opens the options bottom dialog for the asset pager. It passes in whether the first image in the
 * activity's list is saved locally. The flag is stored in the fragment's arguments under
 * passing_image_saved_status.
 */
package app.observer;

import android.os.Bundle;
import android.view.View;

import app.filter.OptionsFragment;

import com.meldalio.imagedownloader.activity.AssetViewPagerActivity;
import com.meldalio.imagedownloader.model.SearchImageResponse;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class OptionsButtonClick implements View.OnClickListener {
    public final AssetViewPagerActivity activity;

    public OptionsButtonClick(AssetViewPagerActivity assetViewPagerActivity) {
        this.activity = assetViewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List<SearchImageResponse> imageList = activity.imageList;
        // A null imageList throws here. An empty list makes first throw NoSuchElementException.
        Intrinsics.checkNotNull(imageList);
        // imageList must be set before this click. The flag comes from the list's first
        // element.
        boolean isLocallySaved = CollectionsKt.first(imageList).isLocallySaved();
        OptionsFragment optionsFragment = new OptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean("passing_image_saved_status", isLocallySaved);
        optionsFragment.setArguments(args);
        // The dialog is shown through the activity's support fragment manager, under
        // OptionsFragment.TAG.
        optionsFragment.show(activity.getSupportFragmentManager(), OptionsFragment.TAG);
    }
}
