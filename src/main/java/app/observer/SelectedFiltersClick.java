/*
 * Opens the filter view dialog for the search screen. It first clears focus from the autocomplete
 * input and hides the keyboard. It then passes the view model's current filter list to the dialog
 * as a serialisable argument under passing_selected_filters.
 */
package app.observer;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding.LayoutSearchBinding;
import app.filter.FilterViewFragment;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.activity.SearchActivity;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class SelectedFiltersClick implements View.OnClickListener {
    public final SearchActivity activity;

    public SelectedFiltersClick(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LayoutSearchBinding layoutSearchBinding = activity.viewBinding;
        LiveData filterOptions = null;
        if (layoutSearchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // Focus is cleared first so the input does not reopen the keyboard while the dialog is
        // showing.
        layoutSearchBinding.autoCompleteInput.clearFocus();
        activity.hideKeyboard();
        SearchedImagesViewModel searchedImagesViewModel = activity.viewModel;
        if (searchedImagesViewModel != null) {
            filterOptions = searchedImagesViewModel.filterOptions;
        }
        // Needs a view model whose filterOptions holds a value; the pair's second element is passed on
        // as a List.
        Intrinsics.checkNotNull(filterOptions);
        Object filterPair = filterOptions.getValue();
        Intrinsics.checkNotNull(filterPair);
        // The pair's second element is cast to List. A null element fails the check on the next
        // line.
        List list = (List) ((Pair) filterPair).getSecond();
        Intrinsics.checkNotNullParameter(list, "param1");
        FilterViewFragment filterViewFragment = new FilterViewFragment();
        Bundle args = new Bundle();
        // The list must also be Serializable; a list type that is not would fail this cast.
        args.putSerializable("passing_selected_filters", (Serializable) list);
        filterViewFragment.setArguments(args);
        // The dialog is shown through the activity's support fragment manager, under
        // FilterViewFragment.TAG.
        filterViewFragment.show(activity.getSupportFragmentManager(), FilterViewFragment.TAG);
    }
}
