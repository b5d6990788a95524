/*
 * Each click calls the activity's retry method; the clicked view is not used.
 */
package app.base;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.retry();
    }
}
