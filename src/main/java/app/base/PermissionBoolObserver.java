package app.base;

import h.q.e0;

/**
 * Copies each emitted Boolean into booleanPermissionValue. A null is stored as is.
 */
public final class PermissionBoolObserver implements e0 {
    public final BaseActivity activity;

    public PermissionBoolObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object object) {
        BaseActivity activity = this.activity;
        Boolean permissionValue = (Boolean) object;
        activity.booleanPermissionValue = permissionValue;
    }
}
