/*
 * Mirrors whether a snackbar is currently on screen into the activity's suppressSnackbar flag.
 * That flag is true only between a show and the next dismissal.
 */
package app.base;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * onDismissed clears suppressSnackbar for any event code, and onShown sets it again.
 */
public final class SnackbarStateCallback
extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final BaseActivity activity;

    public SnackbarStateCallback(BaseActivity baseActivity) {
        super();
        this.activity = baseActivity;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        this.activity.suppressSnackbar = false;
    }

    @Override
    public void onShown(Snackbar snackbar) {
        this.activity.suppressSnackbar = true;
    }
}
