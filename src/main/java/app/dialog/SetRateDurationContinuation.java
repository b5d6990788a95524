package app.dialog;

import j.j_2;
import j.m.j.a.h_2;
import j.o.b.p;

import java.util.Objects;

/**
 * Coroutine body that writes duration under durationKey into the preferences passed in as its
 * receiver.
 */
@j.m.j.a.e(c = "com.meldalio.imagedownloader.util.PreferenceManager$setDurationForShowingRateAppDialog$2", f = "PreferenceManager.kt", l = {}, m = "invokeSuspend")
public final class SetRateDurationContinuation extends h_2 implements p {
    public Object editor;
    public final long duration;

    // Runs the block directly on the given preferences
    @Override
    public Object i(Object value, Object completion) {
        h.l.b.h.a preferences = (h.l.b.h.a) value;
        j.m.d continuation = (j.m.d) completion;
        long duration = this.duration;
        if (continuation != null) {
            continuation.getContext();
        }
        j_2 unit = j_2.a;
        i.e.b.b.a.Q0(unit);
        Objects.requireNonNull(PreferenceManager.Companion);
        // Boxed explicitly, so the stored value is always a Long, even for small durations such as
        // 0.
        preferences.d(PreferenceManager.durationKey, new Long(duration));
        return unit;
    }

    @Override
    public final Object p(Object result) {
        i.e.b.b.a.Q0(result);
        h.l.b.h.a preferences = (h.l.b.h.a) this.editor;
        Objects.requireNonNull(PreferenceManager.Companion);
        h.l.b.h.d.a durationKey = PreferenceManager.durationKey;
        long duration = this.duration;
        // This makes the same write as i, so keep the two paths in step.
        preferences.d(durationKey, new Long(duration));
        return j_2.a;
    }

    public SetRateDurationContinuation(long duration, j.m.d<? super SetRateDurationContinuation> continuation) {
        super(2, (j.m.d) continuation);
        this.duration = duration;
    }

    @Override
    public final j.m.d<j_2> n(Object value, j.m.d<?> completion) {
        SetRateDurationContinuation autoBoxBody = new SetRateDurationContinuation(duration, (j.m.d) completion);
        // p reads the preferences from editor. Only instances created here have it set.
        autoBoxBody.editor = value;
        return (j.m.d<j_2>) (j.m.d) autoBoxBody;
    }
}
