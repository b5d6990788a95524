package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action of the search results' empty states (0 nothing found, 1 no network, 2 any other
 * failure): runs the search again from the first page.
 */
public final class SearchRefreshAction implements Function0<Unit> {
   public final int code;
   public final DefaultSearchFragment fragment;

   public SearchRefreshAction(int code, DefaultSearchFragment fragment) {
      this.code = code;
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      fragment.refreshData();
      return Unit.INSTANCE;
   }
}
