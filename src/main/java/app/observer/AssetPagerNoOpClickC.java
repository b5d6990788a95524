/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class AssetPagerNoOpClickC implements View.OnClickListener {
    public static final AssetPagerNoOpClickC INSTANCE = new AssetPagerNoOpClickC();

    @Override
    public final void onClick(View view) {
    }
}
