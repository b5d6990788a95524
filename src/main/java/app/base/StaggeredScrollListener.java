package app.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * On scroll, starts a single page load once the visible range has reached far enough down the
 * list.
 */
public final class StaggeredScrollListener extends RecyclerView.r {
    public final BaseSearchFragment fragment;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager staggeredGridLayoutManager, BaseSearchFragment baseSearchFragment) {
        super();
        this.layoutManager = staggeredGridLayoutManager;
        this.fragment = baseSearchFragment;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = this.layoutManager.y();
        int lastVisibleItem = this.layoutManager.J();
        StaggeredGridLayoutManager manager = this.layoutManager;
        // First visible position of each span
        int[] firstPositions = new int[manager.r];
        for (int spanIndex = 0; spanIndex < manager.r; spanIndex++) {
            StaggeredGridLayoutManager.f span = manager.s_2[spanIndex];
            int start;
            int end;
            if (manager.y) {
                start = span.a.size() - 1;
                end = -1;
            } else {
                end = span.a.size();
                start = 0;
            }
            firstPositions[spanIndex] = span.g(start, end, false, true, false);
        }
        BaseSearchFragment fragment = this.fragment;
        // Load more when the end of the list is reached
        if (fragment.canLoadMore && firstVisibleItem + firstPositions[0] >= lastVisibleItem && lastVisibleItem >= 100) {
            fragment.loadData();
            this.fragment.canLoadMore = false;
        }
    }
}
