package app.base;

import android.view.View;

/**
 * Behaves like RetryClickListener: every click asks the activity to retry.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.retry();
    }
}
