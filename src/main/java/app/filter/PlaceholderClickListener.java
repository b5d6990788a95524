/*
 * Empty click listener kept as a single shared INSTANCE; clicking it has no effect.
 */
package app.filter;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
   public static final PlaceholderClickListener INSTANCE = new PlaceholderClickListener();

   @Override
   public final void onClick(View view) {
   }
}
