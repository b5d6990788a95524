package app.base;

import android.view.View;

/**
 * When run, animates the view to full opacity over the duration.
 */
public final class FadeInTaskRunnable implements Runnable {
    public final View view;
    public final long duration;

    public FadeInTaskRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
