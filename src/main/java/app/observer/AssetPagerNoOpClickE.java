/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClickE implements View.OnClickListener {
    public static final AssetPagerNoOpClickE INSTANCE = new AssetPagerNoOpClickE();

    @Override
    public final void onClick(View view) {
    }
}
