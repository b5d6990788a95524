/*
 * Handles editor actions on the search input. The keyboard is hidden for any action. Only the
 * search action triggers work. If the view model holds a current query, the autocomplete dropdown
 * closes and the query is copied into suggestedQuery. The search then restarts from the first
 * page. When history is enabled, the query is also saved to search history. The return value tells
 * the text view whether the action was consumed.
 */
package app.observer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.binding.LayoutSearchBinding;
import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.activity.SearchActivity;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The keyboard is hidden before the action check, so even non-search actions close it.
        activity.hideKeyboard();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchedImagesViewModel searchedImagesViewModel = activity.viewModel;
            String suggested = null;
            LiveData searchQuery;
            String currentQuery;
            if (searchedImagesViewModel != null && (searchQuery = searchedImagesViewModel.searchQuery) != null) {
                currentQuery = (String) searchQuery.getValue();
            } else {
                currentQuery = null;
            }
            // With no view model or no current query, nothing else runs, but the search action is
            // still reported as handled.
            if (currentQuery != null) {
                LayoutSearchBinding layoutSearchBinding = activity.viewBinding;
                if (layoutSearchBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // An unset viewBinding throws here before any view model state changes.
                layoutSearchBinding.autoCompleteInput.dismissDropDown();
                SearchedImagesViewModel searchedImagesViewModel2 = activity.viewModel;
                MutableLiveData<String> suggestedQuery;
                if (searchedImagesViewModel2 == null) {
                    suggestedQuery = null;
                } else {
                    suggestedQuery = searchedImagesViewModel2.suggestedQuery;
                }
                // suggestedQuery must exist on the view model; otherwise this check throws.
                Intrinsics.checkNotNull(suggestedQuery);
                SearchedImagesViewModel searchedImagesViewModel3 = activity.viewModel;
                LiveData searchQuery2;
                String query;
                if (searchedImagesViewModel3 != null && (searchQuery2 = searchedImagesViewModel3.searchQuery) != null) {
                    query = (String) searchQuery2.getValue();
                } else {
                    query = null;
                }
                // searchQuery is copied into suggestedQuery, which the search restart and the
                // history save both read.
                suggestedQuery.setValue(query);
                SearchedImagesViewModel searchedImagesViewModel4 = activity.viewModel;
                if (searchedImagesViewModel4 != null) {
                    activity.searchFromFirstPage();
                }
                // History is saved only when historyEnabled is set. The saved value is the one
                // just copied into suggestedQuery.
                if (activity.historyEnabled) {
                    SearchedImagesViewModel searchedImagesViewModel5 = activity.viewModel;
                    if (searchedImagesViewModel5 != null) {
                        LiveData suggestedQuery2 = searchedImagesViewModel5.suggestedQuery;
                        if (suggestedQuery2 != null) {
                            suggested = (String) suggestedQuery2.getValue();
                        }
                        // Throws if suggestedQuery was set to null. That cannot happen on this
                        // path, because currentQuery was non-null above.
                        Intrinsics.checkNotNull(suggested);
                        Intrinsics.checkNotNullExpressionValue(suggested, "viewModel?.suggestedQuery?.value!!");
                        searchedImagesViewModel5.saveSearchedHistory(suggested);
                    }
                }
            }
            // Returning true consumes the search action. Returning false below lets the text view
            // apply its default handling for other actions.
            return true;
        }
        return false;
    }
}
