package app.filter;

import android.view.View;

/**
 * Click listener that does nothing. It holds no state, so INSTANCE is shared.
 */
public final class RelatedErrorSnackbarClick implements View.OnClickListener {
   public static final RelatedErrorSnackbarClick INSTANCE = new RelatedErrorSnackbarClick();

   @Override
   public final void onClick(View view) {
   }
}
