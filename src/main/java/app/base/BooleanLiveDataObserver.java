package app.base;

import h.q.e0;

/**
 * Passes each emitted Boolean on, unchanged, to adRemovalStatus.k. Nothing is kept on the
 * activity.
 */
public final class BooleanLiveDataObserver implements e0 {
    public final BaseActivity activity;

    public BooleanLiveDataObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object object) {
        BaseActivity activity = this.activity;
        Boolean value = (Boolean) object;
        activity.adRemovalStatus.k(value);
    }
}
