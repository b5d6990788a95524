package app.filter;

import com.meldalio.imagedownloader.model.SearchImageResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Refresh action of the token error states (0 no network, 1 any other failure): asks for the
 * related-images token of the same image again.
 */
public final class RelatedTokenRetryAction implements Function0<Unit> {
   public final int code;
   public final RelatedImagesFragment fragment;

   public RelatedTokenRetryAction(int code, RelatedImagesFragment fragment) {
      this.code = code;
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      SearchImageResponse image = fragment.relatedImage;
      fragment.getViewModel().relatedImageSearch(fragment.query, image.getOu(), image.getRu(), image.getId(), image.getRid());
      return Unit.INSTANCE;
   }
}
