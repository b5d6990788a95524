package app.observer;

import android.view.View;

/**
 * Click handler with no effect; it holds no state, so the shared INSTANCE is enough.
 */
public final class DownloadErrorSnackbarClick implements View.OnClickListener {
    public static final DownloadErrorSnackbarClick INSTANCE = new DownloadErrorSnackbarClick();

    @Override
    public final void onClick(View view) {
    }
}
