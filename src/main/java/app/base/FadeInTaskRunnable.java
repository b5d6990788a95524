package app.base;

import android.view.View;

/**
 * When run, animates the view to full opacity over the duration. Reading companionValue does not
 * affect the animation.
 */
public final class FadeInTaskRunnable implements Runnable {
    public final View $this_fadeIn;
    public final long $duration;

    public FadeInTaskRunnable(View view, long duration) {
        this.$this_fadeIn = view;
        this.$duration = duration;
    }

    @Override
    public final void run() {
        View view = this.$this_fadeIn;
        long duration = this.$duration;
        int companion = BaseSearchFragment.companionValue;
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
