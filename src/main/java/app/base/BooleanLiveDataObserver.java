/*
 * Forwards each emitted Boolean to removeAdStatus, whose postValue hands it to the main thread for
 * its observers.
 */
package app.base;

import androidx.lifecycle.Observer;

public final class BooleanLiveDataObserver implements Observer {
    public final BaseActivity activity;

    public BooleanLiveDataObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        BaseActivity activity = this.activity;
        Boolean value = (Boolean) object;
        activity.removeAdStatus.postValue(value);
    }
}
