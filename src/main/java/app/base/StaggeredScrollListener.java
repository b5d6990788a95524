/*
 * Asks the search fragment for more data when a staggered grid scrolls near its end. It fires only
 * when the fragment's canLoadMore flag allows it.
 */
package app.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        // First visible position of each span
        int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
        // Load more when the end of the list is reached
        if (fragment.canLoadMore && visibleItemCount + firstPositions[0] >= totalItemCount && totalItemCount >= 100) {
            fragment.loadData();
            // Clearing the flag stops repeated loads from later scroll events until the fragment
            // sets it again.
            this.fragment.canLoadMore = false;
        }
    }
}
