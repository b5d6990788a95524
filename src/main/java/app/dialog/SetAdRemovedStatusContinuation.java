/*
 * Coroutine block that writes the adRemoved flag into DataStore MutablePreferences under
 * PreferenceManager.removeAdsKey and returns Unit. create copies the flag into a new instance and
 * stores the preferences in editor, which invokeSuspend then reads. invoke skips that step and
 * writes straight to the preferences it is given.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

import androidx.datastore.preferences.core.MutablePreferences;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meldalio.imagedownloader.util.PreferenceManager$setAdRemovedStatus$2", f = "PreferenceManager.kt", l = {}, m = "invokeSuspend")
public final class SetAdRemovedStatusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create sets this, and invokeSuspend reads it, so the suspend path must start from an
    // instance made by create.
    public Object editor;
    public final boolean adRemoved;

    // Runs the block directly on the given preferences
    @Override
    public Object invoke(Object value, Object completion) {
        MutablePreferences preferences = (MutablePreferences) value;
        Continuation continuation = (Continuation) completion;
        boolean adRemoved = this.adRemoved;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        Objects.requireNonNull(PreferenceManager.Companion);
        preferences.set(PreferenceManager.removeAdsKey, adRemoved);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, so the write happens only on success.
        kotlin.ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        Objects.requireNonNull(PreferenceManager.Companion);
        // Makes the same write as invoke, so keep the two paths in step.
        preferences.set(PreferenceManager.removeAdsKey, adRemoved);
        return Unit.INSTANCE;
    }

    public SetAdRemovedStatusContinuation(boolean adRemoved, Continuation<? super SetAdRemovedStatusContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.adRemoved = adRemoved;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SetAdRemovedStatusContinuation autoBoxBody = new SetAdRemovedStatusContinuation(adRemoved, (Continuation) completion);
        autoBoxBody.editor = value;
        return (Continuation<Unit>) (Continuation) autoBoxBody;
    }
}
