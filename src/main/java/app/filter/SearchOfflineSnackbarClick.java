/*
 * Snackbar action listener with an empty onClick, shared as one INSTANCE.
 */
package app.filter;

import android.view.View;

public final class SearchOfflineSnackbarClick implements View.OnClickListener {
   public static final SearchOfflineSnackbarClick INSTANCE = new SearchOfflineSnackbarClick();

   @Override
   public final void onClick(View view) {
   }
}
