package app.viewmodel;

import com.meldalio.imagedownloader.db.DatabaseBuilder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls clearAllTables on the database obtained from the view model's context. Its receiver
 * scope is never used.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meldalio.imagedownloader.viewmodel.SearchedImagesViewModel$clearSearchedHistoryDB$1", f = "SearchedImagesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearSearchedHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchedImagesViewModel viewModel;

    // Runs the block directly in the given scope
    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        DatabaseBuilder.Companion.getInstance(viewModel.getContext()).clearAllTables();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // This makes the same call as invoke, so keep the two paths in step.
        DatabaseBuilder.Companion.getInstance(viewModel.getContext()).clearAllTables();
        return Unit.INSTANCE;
    }

    public ClearSearchedHistoryContinuation(SearchedImagesViewModel searchedImagesViewModel, Continuation<? super ClearSearchedHistoryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = searchedImagesViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The receiver is dropped because neither invoke nor invokeSuspend reads the scope. Only viewModel is
        // carried over.
        return (Continuation<Unit>) (Continuation) new ClearSearchedHistoryContinuation(viewModel, (Continuation) completion);
    }
}
