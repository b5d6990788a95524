/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClickB implements View.OnClickListener {
    public static final AssetPagerNoOpClickB INSTANCE = new AssetPagerNoOpClickB();

    @Override
    public final void onClick(View view) {
    }
}
