package app.base;

import android.view.View;

/**
 * Behaves like RetryClickListener apart from reading BaseActivity.companionValue before the retry.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public ActionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        int companion = BaseActivity.companionValue;
        activity.retry();
    }
}
