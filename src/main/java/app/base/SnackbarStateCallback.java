package app.base;

import com.google.android.material.snackbar.Snackbar;

/**
 * a clears suppressSnackbar for any event code, and b sets it again.
 */
public final class SnackbarStateCallback
extends Snackbar.a {
    public final BaseActivity activity;

    public SnackbarStateCallback(BaseActivity baseActivity) {
        super();
        this.activity = baseActivity;
    }

    @Override
    public void a(Object snackbar, int event) {
        this.activity.suppressSnackbar = false;
    }

    @Override
    public void b(Object snackbar) {
        this.activity.suppressSnackbar = true;
    }
}
