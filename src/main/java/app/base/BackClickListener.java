/*
 * Each tap runs the activity's back-click hook first, then the normal back press handling.
 */
package app.base;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClicked();
        activity.onBackPressed();
    }
}
