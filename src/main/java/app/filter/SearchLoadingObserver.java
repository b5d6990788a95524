/*
 * Passes the default search's loading flag to the fragment's refresh indicator, but only while
 * currentPage is 0.
 */
package app.filter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SearchLoadingObserver implements Observer {
   public final DefaultSearchFragment fragment;

   public SearchLoadingObserver(DefaultSearchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean isLoading = (Boolean)value;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // On later pages the refresh indicator is not changed by loading.
      if (fragment.currentPage == 0) {
         // A null value throws here.
         Intrinsics.checkNotNullExpressionValue(isLoading, "it");
         fragment.setRefreshing(isLoading);
      }

   }
}
