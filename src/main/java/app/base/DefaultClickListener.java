package app.base;

import android.view.View;

/**
 * A single shared, stateless instance. A click does nothing.
 */
public final class DefaultClickListener
implements View.OnClickListener {
    public static final DefaultClickListener instance = new DefaultClickListener();

    @Override
    public final void onClick(View view) {
    }
}
