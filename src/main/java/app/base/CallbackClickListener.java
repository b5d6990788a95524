package app.base;

import android.view.View;

/**
 * Invokes the wrapped callback on every click. The clicked view is not passed to it.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final j.o.b.a callback;

    public CallbackClickListener(j.o.b.a callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        j.o.b.a callback = this.callback;
        int companion = BaseSearchFragment.companionValue;
        callback.c();
    }
}
