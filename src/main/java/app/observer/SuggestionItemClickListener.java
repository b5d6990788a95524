/*
 * Handles a tap on an autocomplete suggestion. The keyboard is hidden, and the tapped suggestion
 * text is written into the view model's suggestedQuery. The search then restarts from the first
 * page. When history is enabled, the same suggestion is saved to search history. The adapter's
 * suggestions list and the view model must both be ready before a tap.
 */
package app.observer;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;

import app.adapter.SuggestionAdapter;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.activity.SearchActivity;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SuggestionItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideKeyboard();
        SearchedImagesViewModel searchedImagesViewModel = activity.viewModel;
        MutableLiveData<String> suggestedQuery;
        if (searchedImagesViewModel == null) {
            suggestedQuery = null;
        } else {
            suggestedQuery = searchedImagesViewModel.suggestedQuery;
        }
        // A missing view model leaves suggestedQuery null, and this check throws before the
        // adapter is read.
        Intrinsics.checkNotNull(suggestedQuery);
        SuggestionAdapter suggestionAdapter = activity.autoCompleteListAdapter;
        // An unset autoCompleteListAdapter throws UninitializedPropertyAccessException here.
        if (suggestionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autoCompleteListAdapter");
            throw null;
        }
        // The position indexes the adapter's suggestions list directly. For example, tapping the
        // third row sets suggestedQuery to suggestions.get(2).
        suggestedQuery.setValue(suggestionAdapter.suggestions.get(position));
        SearchedImagesViewModel searchedImagesViewModel2 = activity.viewModel;
        if (searchedImagesViewModel2 != null) {
            // The search restarts only after suggestedQuery holds the tapped text, so it searches
            // for that suggestion.
            activity.searchFromFirstPage();
        }
        // History is saved only when historyEnabled is set and the view model is present.
        if (activity.historyEnabled) {
            SearchedImagesViewModel searchedImagesViewModel3 = activity.viewModel;
            if (searchedImagesViewModel3 != null) {
                LiveData liveData = searchedImagesViewModel3.suggestedQuery;
                Intrinsics.checkNotNull(liveData);
                Object suggested = liveData.getValue();
                Intrinsics.checkNotNull(suggested);
                Intrinsics.checkNotNullExpressionValue(suggested, "viewModel?.suggestedQuery!!.value!!");
                // The saved text is read back from suggestedQuery, which was just set above, so
                // the non-null checks pass unless the adapter held a null entry.
                searchedImagesViewModel3.saveSearchedHistory((String) suggested);
            }
        }
    }
}
