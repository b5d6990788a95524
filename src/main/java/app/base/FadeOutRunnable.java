package app.base;

import android.view.View;

/**
 * When run, animates the view to alpha 1 over the duration in milliseconds. Reading companionValue
 * does not change this.
 */
public final class FadeOutRunnable implements Runnable {
    public final View $this_fadeOut;
    public final long $duration;

    public FadeOutRunnable(View view, long duration) {
        this.$this_fadeOut = view;
        this.$duration = duration;
    }

    @Override
    public final void run() {
        View view = this.$this_fadeOut;
        long duration = this.$duration;
        int companion = BaseSearchFragment.companionValue;
        view.animate().alpha(1.0F).setDuration(duration);
    }
}
