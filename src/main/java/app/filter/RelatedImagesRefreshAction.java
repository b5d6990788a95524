package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refresh action of the related-images error states (0 no network, 1 any other failure): loads the
 * first page again.
 */
public final class RelatedImagesRefreshAction implements Function0<Unit> {
   public final int code;
   public final RelatedImagesFragment fragment;

   public RelatedImagesRefreshAction(int code, RelatedImagesFragment fragment) {
      this.code = code;
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      fragment.refreshData();
      return Unit.INSTANCE;
   }
}
