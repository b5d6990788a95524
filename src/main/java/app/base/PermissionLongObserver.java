package app.base;

import h.q.e0;

/**
 * Copies each emitted Long into longPermissionValue. A null is stored as is.
 */
public final class PermissionLongObserver implements e0 {
    public final BaseActivity activity;

    public PermissionLongObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object object) {
        BaseActivity activity = this.activity;
        Long permissionValue = (Long) object;
        activity.longPermissionValue = permissionValue;
    }
}
