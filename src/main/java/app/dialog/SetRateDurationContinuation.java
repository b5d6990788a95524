package app.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Coroutine body that writes duration under durationKey into the preferences passed in as its
 * receiver.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meldalio.imagedownloader.util.PreferenceManager$setDurationForShowingRateAppDialog$2", f = "PreferenceManager.kt", l = {}, m = "invokeSuspend")
public final class SetRateDurationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final long duration;

    // Runs the block directly on the given preferences
    @Override
    public Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        Continuation continuation = (Continuation) completion;
        long duration = this.duration;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        Objects.requireNonNull(PreferenceManager.Companion);
        // Boxed explicitly, so the stored value is always a Long, even for small durations such as
        // 0.
        preferences.set(PreferenceManager.durationKey, new Long(duration));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        Objects.requireNonNull(PreferenceManager.Companion);
        androidx.datastore.preferences.core.Preferences.Key<Long> durationKey = PreferenceManager.durationKey;
        long duration = this.duration;
        // This makes the same write as i, so keep the two paths in step.
        preferences.set(durationKey, new Long(duration));
        return Unit.INSTANCE;
    }

    public SetRateDurationContinuation(long duration, Continuation<? super SetRateDurationContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.duration = duration;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetRateDurationContinuation autoBoxBody = new SetRateDurationContinuation(duration, (Continuation) completion);
        // p reads the preferences from editor. Only instances created here have it set.
        autoBoxBody.editor = value;
        return (Continuation<Unit>) (Continuation) autoBoxBody;
    }
}
