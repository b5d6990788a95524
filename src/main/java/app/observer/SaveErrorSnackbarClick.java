package app.observer;

import android.view.View;

/**
 * Click handler with no effect; it holds no state, so the shared INSTANCE is enough.
 */
public final class SaveErrorSnackbarClick implements View.OnClickListener {
    public static final SaveErrorSnackbarClick INSTANCE = new SaveErrorSnackbarClick();

    @Override
    public final void onClick(View view) {
    }
}
