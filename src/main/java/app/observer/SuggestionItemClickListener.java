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

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchActivity searchActivity = this.activity;
        int flag = SearchActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        searchActivity.hideKeyboard();
        SearchedImagesViewModel searchedImagesViewModel = searchActivity.viewModel;
        MutableLiveData<String> suggestedQuery;
        if (searchedImagesViewModel == null) {
            suggestedQuery = null;
        } else {
            suggestedQuery = searchedImagesViewModel.suggestedQuery;
        }
        Intrinsics.checkNotNull(suggestedQuery);
        SuggestionAdapter suggestionAdapter = searchActivity.autoCompleteListAdapter;
        if (suggestionAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autoCompleteListAdapter");
            throw null;
        }
        // The tapped suggestion goes to suggestedQuery before images load; the history step reads
        // the same value back.
        suggestedQuery.setValue(suggestionAdapter.suggestions.get(position));
        SearchedImagesViewModel searchedImagesViewModel2 = searchActivity.viewModel;
        if (searchedImagesViewModel2 != null) {
            searchActivity.searchFromFirstPage();
        }
        // History is written only when enabled. Here the view model's suggestedQuery and its value
        // must both be present.
        if (searchActivity.historyEnabled) {
            SearchedImagesViewModel searchedImagesViewModel3 = searchActivity.viewModel;
            if (searchedImagesViewModel3 != null) {
                LiveData liveData = searchedImagesViewModel3.suggestedQuery;
                Intrinsics.checkNotNull(liveData);
                Object d = liveData.getValue();
                Intrinsics.checkNotNull(d);
                Intrinsics.checkNotNullExpressionValue(d, "viewModel?.suggestedQuery!!.value!!");
                searchedImagesViewModel3.saveSearchedHistory((String) d);
            }
        }
    }
}
