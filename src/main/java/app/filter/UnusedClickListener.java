package app.filter;

import android.view.View;

/**
 * Click listener that does nothing. It holds no state, so INSTANCE is shared.
 */
public final class UnusedClickListener implements View.OnClickListener {
   public static final UnusedClickListener INSTANCE = new UnusedClickListener();

   @Override
   public final void onClick(View view) {
   }
}
