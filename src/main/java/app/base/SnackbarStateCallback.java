package app.base;

import com.google.android.material.snackbar.Snackbar;

/**
 * a clears suppressSnackbar for any event code, and b sets it again.
 */
public final class SnackbarStateCallback
extends Snackbar.BaseCallback {
    public final BaseActivity activity;

    public SnackbarStateCallback(BaseActivity baseActivity) {
        super();
        this.activity = baseActivity;
    }

    @Override
    public void onDismissed(Object snackbar, int event) {
        this.activity.suppressSnackbar = false;
    }

    @Override
    public void onShown(Object snackbar) {
        this.activity.suppressSnackbar = true;
    }
}
