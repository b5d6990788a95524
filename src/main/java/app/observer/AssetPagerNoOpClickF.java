/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClickF implements View.OnClickListener {
    public static final AssetPagerNoOpClickF INSTANCE = new AssetPagerNoOpClickF();

    @Override
    public final void onClick(View view) {
    }
}
