/*
 * When run, animates the view to alpha 1 over the stored duration in milliseconds, starting from
 * whatever alpha it has.
 */
package app.base;

import android.view.View;

public final class ViewAlphaRunnable implements Runnable {
    public final View view;
    public final long duration;

    public ViewAlphaRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
