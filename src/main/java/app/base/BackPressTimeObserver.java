package app.base;

import androidx.lifecycle.Observer;

/**
 * Copies each emitted Long, the stored time of the rate-app dialog, into lastBackPressTime.
 */
public final class BackPressTimeObserver implements Observer {
    public final BaseActivity activity;

    public BackPressTimeObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        activity.lastBackPressTime = (Long) object;
    }
}
