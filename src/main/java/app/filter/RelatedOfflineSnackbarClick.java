package app.filter;

import android.view.View;

/**
 * Click listener that does nothing. It holds no state, so INSTANCE is shared.
 */
public final class RelatedOfflineSnackbarClick implements View.OnClickListener {
   public static final RelatedOfflineSnackbarClick INSTANCE = new RelatedOfflineSnackbarClick();

   @Override
   public final void onClick(View view) {
   }
}
