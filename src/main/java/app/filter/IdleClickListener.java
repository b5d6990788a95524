/*
 * Click listener whose onClick does nothing, shared as one INSTANCE.
 */
package app.filter;

import android.view.View;

public final class IdleClickListener implements View.OnClickListener {
   public static final IdleClickListener INSTANCE = new IdleClickListener();

   @Override
   public final void onClick(View view) {
   }
}
