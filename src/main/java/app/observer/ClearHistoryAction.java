package app.observer;

import app.viewmodel.ClearSearchedHistoryContinuation;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.activity.FragmentContainerActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * No-argument block that launches the clear-history continuation for the activity's view model.
 * Nothing is launched when no view model is set, and it always returns Unit.
 */
public final class ClearHistoryAction extends Lambda<Unit> implements Function0<Unit> {

    public final FragmentContainerActivity activity;

    public ClearHistoryAction(FragmentContainerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        SearchedImagesViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearSearchedHistoryContinuation(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
