/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClick implements View.OnClickListener {
    public static final AssetPagerNoOpClick INSTANCE = new AssetPagerNoOpClick();

    @Override
    public final void onClick(View view) {
    }
}
