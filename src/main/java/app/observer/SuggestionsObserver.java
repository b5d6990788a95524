/*
 * Handles each pair of status and suggestions. Status 200 stores the list, fades out the spinner
 * and gives the list to the dropdown adapter. Status 12000 fades out the spinner and shows a long
 * snackbar whose Ok action does nothing. Any other status, null included, leaves every view as it
 * was.
 */
package app.observer;

import android.widget.ProgressBar;

import app.adapter.SuggestionAdapter;
import app.binding.LayoutSearchBinding;

import com.meldalio.imagedownloader.activity.SearchActivity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import androidx.core.util.Pair;
import com.google.android.material.snackbar.Snackbar;

/**
 * Receives search suggestion results for the activity and updates the progress bar, the suggestion
 * list and the dropdown adapter.
 */
public final class SuggestionsObserver implements Observer {

    public final SearchActivity activity;

    public SuggestionsObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Pair result = (Pair) o;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Integer status = (Integer) result.first;
        // A null status counts as failure; the first value is then read again as errorStatus,
        // which gives the same result.
        if (status == null || status.intValue() != 200) {
            Integer errorStatus = (Integer) result.first;
            // Only the network status gets a response, so other failures leave the spinner running
            // and show no message.
            if (errorStatus != null && errorStatus.intValue() == 12000) {
                LayoutSearchBinding binding = activity.viewBinding;
                // viewBinding is lateinit, so reading it before it is set throws
                // UninitializedPropertyAccessException here, as Kotlin's own access would.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                ProgressBar progressBar = binding.suggestionListProgressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.suggestionListProgressBar");
                activity.fadeOut(progressBar, 300L, 0L);
                activity.showSnackbar(activity, "Please Check internet and try again..!", "Ok",
                        NetworkErrorDialogAction.INSTANCE, Snackbar.LENGTH_LONG);
            }
        } else {
            Object suggestions = result.second;
            // On success the second value must be non-null; a null list throws here before
            // anything changes.
            Intrinsics.checkNotNull(suggestions);
            // The activity's list is stored first, and the adapter is then given that same list
            // object.
            activity.suggestionList = (List) suggestions;
            LayoutSearchBinding binding = activity.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            ProgressBar progressBar = binding.suggestionListProgressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "viewBinding.suggestionListProgressBar");
            activity.fadeOut(progressBar, 300L, 0L);
            SuggestionAdapter adapter = activity.autoCompleteListAdapter;
            // Like viewBinding, an adapter that was never set throws rather than dropping the
            // suggestions.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("autoCompleteListAdapter");
                throw null;
            }
            List<String> list = activity.suggestionList;
            Intrinsics.checkNotNullParameter(list, "suggestionList");
            // After its list is replaced, notifyDataSetChanged makes the dropdown redraw with the
            // new entries.
            adapter.suggestions = list;
            adapter.notifyDataSetChanged();
        }
    }
}
