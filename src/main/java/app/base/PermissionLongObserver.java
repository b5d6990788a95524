package app.base;

import androidx.lifecycle.Observer;

/**
 * Copies each emitted Long, the stored time of the rate-app dialog, into lastAdTime.
 */
public final class PermissionLongObserver implements Observer {
    public final BaseActivity activity;

    public PermissionLongObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        BaseActivity activity = this.activity;
        Long permissionValue = (Long) object;
        activity.lastAdTime = permissionValue;
    }
}
