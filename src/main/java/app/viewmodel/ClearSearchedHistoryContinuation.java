package app.viewmodel;

import com.meldalio.imagedownloader.db.DatabaseBuilder;

import j.j_2;
import j.m.j.a.h_2;
import j.o.b.p;

import k.a.f0;

/**
 * Coroutine body that calls d on the database obtained from the view model's context. Its receiver
 * scope is never used.
 */
@j.m.j.a.e(c = "com.meldalio.imagedownloader.viewmodel.SearchedImagesViewModel$clearSearchedHistoryDB$1", f = "SearchedImagesViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearSearchedHistoryContinuation extends h_2 implements p {
    public final SearchedImagesViewModel viewModel;

    // Runs the block directly in the given scope
    @Override
    public Object i(Object scope, Object completion) {
        f0 coroutineScope = (f0) scope;
        j.m.d continuation = (j.m.d) completion;
        SearchedImagesViewModel viewModel = this.viewModel;
        if (continuation != null) {
            continuation.getContext();
        }
        j_2 unit = j_2.a;
        i.e.b.b.a.Q0(unit);
        DatabaseBuilder.n.a(viewModel.context).d();
        return unit;
    }

    @Override
    public final Object p(Object result) {
        i.e.b.b.a.Q0(result);
        // This makes the same call as i, so keep the two paths in step.
        DatabaseBuilder.n.a(viewModel.context).d();
        return j_2.a;
    }

    public ClearSearchedHistoryContinuation(SearchedImagesViewModel searchedImagesViewModel, j.m.d<? super ClearSearchedHistoryContinuation> continuation) {
        super(2, (j.m.d) continuation);
        this.viewModel = searchedImagesViewModel;
    }

    @Override
    public final j.m.d<j_2> n(Object value, j.m.d<?> completion) {
        // The receiver is dropped because neither i nor p reads the scope. Only viewModel is
        // carried over.
        return (j.m.d<j_2>) (j.m.d) new ClearSearchedHistoryContinuation(viewModel, (j.m.d) completion);
    }
}
