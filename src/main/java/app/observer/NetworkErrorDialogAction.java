package app.observer;

import android.view.View;

/**
 * Action of the network error snackbar; it does nothing, so the shared INSTANCE is enough.
 */
public final class NetworkErrorDialogAction implements View.OnClickListener {
    public static final NetworkErrorDialogAction INSTANCE = new NetworkErrorDialogAction();

    @Override
    public final void onClick(View view) {
    }
}
