/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClickD implements View.OnClickListener {
    public static final AssetPagerNoOpClickD INSTANCE = new AssetPagerNoOpClickD();

    @Override
    public final void onClick(View view) {
    }
}
