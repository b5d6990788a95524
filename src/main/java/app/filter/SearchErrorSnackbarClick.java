package app.filter;

import android.view.View;

/**
 * Click listener that does nothing. It holds no state, so INSTANCE is shared.
 */
public final class SearchErrorSnackbarClick implements View.OnClickListener {
   public static final SearchErrorSnackbarClick INSTANCE = new SearchErrorSnackbarClick();

   @Override
   public final void onClick(View view) {
   }
}
