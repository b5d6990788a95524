package app.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Coroutine body that writes duration under durationKey into the preferences passed in as its
 * receiver.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meldalio.imagedownloader.util.PreferenceManager$setDurationForShowingRateAppDialog$2", f = "PreferenceManager.kt", l = {}, m = "invokeSuspend")
public final class SetRateDurationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    public final long duration;

    // Runs the block directly on the given preferences
    @Override
    public Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        preferences.set(PreferenceManager.durationKey, duration);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        // This makes the same write as invoke, so keep the two paths in step.
        preferences.set(PreferenceManager.durationKey, duration);
        return Unit.INSTANCE;
    }

    public SetRateDurationContinuation(long duration, Continuation<? super SetRateDurationContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.duration = duration;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetRateDurationContinuation block = new SetRateDurationContinuation(duration, (Continuation) completion);
        // invokeSuspend reads the preferences from this field. Only instances created here have it set.
        block.preferences = value;
        return (Continuation<Unit>) (Continuation) block;
    }
}
