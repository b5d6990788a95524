package app.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * On scroll, starts a single page load once the visible range has reached far enough down the
 * list.
 */
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final BaseSearchFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager, BaseSearchFragment baseSearchFragment) {
        super();
        this.layoutManager = staggeredGridLayoutManager;
        this.fragment = baseSearchFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = this.layoutManager.getChildCount();
        int lastVisibleItem = this.layoutManager.getItemCount();
        StaggeredGridLayoutManager manager = this.layoutManager;
        // First visible position of each span
        int[] firstPositions = manager.findFirstVisibleItemPositions(null);
        BaseSearchFragment fragment = this.fragment;
        // Load more when the end of the list is reached
        if (fragment.canLoadMore && firstVisibleItem + firstPositions[0] >= lastVisibleItem && lastVisibleItem >= 100) {
            fragment.loadData();
            this.fragment.canLoadMore = false;
        }
    }
}
