/*
 * Replaces the fragment's search history with each new list, updates the empty state that prompts
 * the user to search, and redraws the list.
 */
package app.filter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.meldalio.imagedownloader.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryObserver implements Observer {
   public final SearchHistoryFragment fragment;

   public SearchHistoryObserver(SearchHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      List history = (List)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.searchHistory.clear();
      // The existing list is refilled in place rather than replaced, so anything holding
      // fragment.searchHistory sees the new entries.
      fragment.searchHistory.addAll(history);
      // Runs on every update, and the first argument is true only when the new list has no
      // entries.
      fragment.showEmptyState(fragment.searchHistory.isEmpty(), "No picture searched Yet!", R.drawable.ic_nothing_found, "Your search history is empty. Please search and download desired pictures for latter use.", "Search", new SearchHistoryEmptyAction(fragment));
      RecyclerView recyclerView = fragment.recyclerView;
      if (recyclerView != null) {
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         if (adapter != null) {
            // The whole data set changed, so the adapter is told to redraw everything. Nothing
            // happens if the recycler view or its adapter is not set yet.
            adapter.notifyDataSetChanged();
         }
      }

   }
}
