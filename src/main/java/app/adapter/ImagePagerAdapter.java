/*
 * Pages through images with ViewPager2, creating a preview fragment for each image. The fragment's
 * arguments hold that image's full URL and thumbnail URL. Page ids are the images' hash codes, and
 * updateItemIds caches them so containsItem can tell the base adapter which saved fragments still
 * match a page. containsItem reads only that cache, so after images is replaced or changed,
 * updateItemIds must run before the pager refreshes.
 */
package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldalio.imagedownloader.model.SearchImageResponse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import app.filter.ImagePreviewFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends FragmentStateAdapter {

    public List<SearchImageResponse> images;

    public List<Long> itemIds;

    public ImagePagerAdapter(FragmentActivity activity, List<SearchImageResponse> images) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.images = images;
        // Ids are built up front so containsItem works from the first layout.
        updateItemIds();
    }

    @Override
    public int getItemCount() {
        List<SearchImageResponse> list = this.images;
        boolean isEmpty = true;
        // A null or empty list gives a count of 0.
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            return 0;
        }
        List<SearchImageResponse> current = this.images;
        Intrinsics.checkNotNull(current);
        return current.size();
    }

    @Override
    public Fragment createFragment(int position) {
        SearchImageResponse image = this.images.get(position);
        Bundle arguments = new Bundle();
        // These two keys are the only arguments passed, so the fragment has to read the same
        // names.
        arguments.putString("imageUrl", image.getOu());
        arguments.putString("image_thumbnail_url", image.getTu());
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        List<SearchImageResponse> list = this.images;
        Intrinsics.checkNotNull(list);
        // The int hash code widens to long, so two images with equal hash codes share one id.
        return list.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        List<Long> list = this.itemIds;
        Intrinsics.checkNotNull(list);
        return list.contains(itemId);
    }

    // Ids are the hash codes of the images, so removed pages can be told apart
    public final void updateItemIds() {
        List<SearchImageResponse> list = this.images;
        ArrayList<Long> ids = null;
        if (list != null) {
            ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (SearchImageResponse image : list) {
                ids.add((long) image.hashCode());
            }
        }
        // A null images list leaves itemIds null, and containsItem then throws on its null check.
        this.itemIds = ids;
    }
}
