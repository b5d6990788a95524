package app.observer;

import app.base.BaseActivity;
import app.viewmodel.ClearSearchedHistoryContinuation;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.activity.FragmentContainerActivity;

import k.a.o0;

/**
 * No-argument block that launches the clear-history continuation for the activity's view model.
 * Nothing is launched when no view model is set, and it always returns j.j_2.a.
 */
public final class ContainerLaunchBlock extends j.o.c.k_2 implements j.o.b.a {

    public final FragmentContainerActivity activity;

    public ContainerLaunchBlock(FragmentContainerActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object c() {
        BaseActivity activity = this.activity;
        SearchedImagesViewModel viewModel = activity.viewModel;
        if (viewModel != null) {
            i.e.b.b.a.e0(h.i.b.g_2.S(viewModel), o0.c, null, new ClearSearchedHistoryContinuation(viewModel, null), 2, null);
        }
        return j.j_2.a;
    }
}
