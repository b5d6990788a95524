/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package app.observer;

import android.view.View;

public final class SearchNoOpClick implements View.OnClickListener {
    public static final SearchNoOpClick INSTANCE = new SearchNoOpClick();

    @Override
    public final void onClick(View view) {
    }
}
