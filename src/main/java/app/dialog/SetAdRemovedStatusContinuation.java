package app.dialog;

import j.j_2;
import j.m.j.a.h_2;
import j.o.b.p;

import java.util.Objects;

/**
 * Coroutine body that writes adRemoved under removeAdsKey into the preferences passed in as its
 * receiver.
 */
@j.m.j.a.e(c = "com.meldalio.imagedownloader.util.PreferenceManager$setAdRemovedStatus$2", f = "PreferenceManager.kt", l = {}, m = "invokeSuspend")
public final class SetAdRemovedStatusContinuation extends h_2 implements p {
    public Object editor;
    public final boolean adRemoved;

    // Runs the block directly on the given preferences
    @Override
    public Object i(Object value, Object completion) {
        h.l.b.h.a preferences = (h.l.b.h.a) value;
        j.m.d continuation = (j.m.d) completion;
        boolean adRemoved = this.adRemoved;
        if (continuation != null) {
            continuation.getContext();
        }
        j_2 unit = j_2.a;
        i.e.b.b.a.Q0(unit);
        Objects.requireNonNull(PreferenceManager.Companion);
        // The written value is the adRemoved fixed at construction, not one read at call time.
        preferences.d(PreferenceManager.removeAdsKey, adRemoved);
        return unit;
    }

    @Override
    public final Object p(Object result) {
        i.e.b.b.a.Q0(result);
        h.l.b.h.a preferences = (h.l.b.h.a) this.editor;
        Objects.requireNonNull(PreferenceManager.Companion);
        // This makes the same write as i, so keep the two paths in step.
        preferences.d(PreferenceManager.removeAdsKey, adRemoved);
        return j_2.a;
    }

    public SetAdRemovedStatusContinuation(boolean adRemoved, j.m.d<? super SetAdRemovedStatusContinuation> continuation) {
        super(2, (j.m.d) continuation);
        this.adRemoved = adRemoved;
    }

    @Override
    public final j.m.d<j_2> n(Object value, j.m.d<?> completion) {
        SetAdRemovedStatusContinuation autoBoxBody = new SetAdRemovedStatusContinuation(adRemoved, (j.m.d) completion);
        // p reads the preferences from editor. Only instances created here have it set.
        autoBoxBody.editor = value;
        return (j.m.d<j_2>) (j.m.d) autoBoxBody;
    }
}
