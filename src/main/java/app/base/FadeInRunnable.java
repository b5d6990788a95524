package app.base;

import android.view.View;

/**
 * When run, animates the captured view to alpha 1 over the captured duration in milliseconds.
 */
public final class FadeInRunnable implements Runnable {
    public final View $this_fadeIn;
    public final long $duration;

    public FadeInRunnable(View view, long duration) {
        this.$this_fadeIn = view;
        this.$duration = duration;
    }

    @Override
    public final void run() {
        View view = this.$this_fadeIn;
        long duration = this.$duration;
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
