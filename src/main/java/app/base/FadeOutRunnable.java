package app.base;

import android.view.View;

/**
 * When run, animates the view to alpha 1 over the duration in milliseconds.
 */
public final class FadeOutRunnable implements Runnable {
    public final View view;
    public final long duration;

    public FadeOutRunnable(View view, long duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
