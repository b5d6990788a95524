/*
 * Shows the search history loading state by passing every posted flag straight to the
 * SearchHistoryFragment's refresh indicator.
 */
package app.filter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryLoadingObserver implements Observer {
   public final SearchHistoryFragment fragment;

   public SearchHistoryLoadingObserver(SearchHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean isLoading = (Boolean)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Throws if the posted value is null.
      Intrinsics.checkNotNullExpressionValue(isLoading, "it");
      fragment.setRefreshing(isLoading);
   }
}
