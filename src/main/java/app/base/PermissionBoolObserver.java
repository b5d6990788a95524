/*
 * Stores each emitted Boolean in booleanPermissionValue, where the activity can read the latest
 * value directly.
 */
package app.base;

import androidx.lifecycle.Observer;

public final class PermissionBoolObserver implements Observer {
    public final BaseActivity activity;

    public PermissionBoolObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        activity.booleanPermissionValue = (Boolean) object;
    }
}
