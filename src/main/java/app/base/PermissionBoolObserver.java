package app.base;

import androidx.lifecycle.Observer;

/**
 * Copies each emitted Boolean, the stored permission status, into suppressSnackbar.
 */
public final class PermissionBoolObserver implements Observer {
    public final BaseActivity activity;

    public PermissionBoolObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        BaseActivity activity = this.activity;
        Boolean permissionValue = (Boolean) object;
        activity.suppressSnackbar = permissionValue;
    }
}
