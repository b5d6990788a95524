/*
 * Ignores the value it is notified with and instead reads the view model's filterOptions pair
 * directly. When the pair's Boolean is true, the search restarts from the first page. After that,
 * if enableSaveFilterOption is true, the filter list is serialised with Gson and written to
 * SharedPreferences under filter_option_key.
 */
package app.observer;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.viewmodel.SearchedImagesViewModel;

import com.meldalio.imagedownloader.R;
import com.meldalio.imagedownloader.activity.SearchActivity;

import androidx.lifecycle.Observer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import kotlin.Pair;

/**
 * Runs when filters change. It reloads images if the pair's first value is true, then stores the filter
 * list if saving is enabled.
 */
public final class FilterSaveObserver implements Observer {
    public final SearchActivity activity;

    public FilterSaveObserver(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onChanged(Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SearchedImagesViewModel searchedImagesViewModel = activity.viewModel;
        List list = null;
        LiveData filterOptions;
        Pair filterPair;
        if (searchedImagesViewModel != null && (filterOptions = searchedImagesViewModel.filterOptions) != null) {
            filterPair = (Pair) filterOptions.getValue();
        } else {
            filterPair = null;
        }
        // A missing view model or an unset filterOptions value leaves filterPair null, and this
        // check throws.
        Intrinsics.checkNotNull(filterPair);
        // The first element is unboxed, so a null there throws as well. A false value skips both
        // the search and the save.
        if ((Boolean) filterPair.getFirst()) {
            SearchedImagesViewModel searchedImagesViewModel2 = activity.viewModel;
            if (searchedImagesViewModel2 != null) {
                activity.searchFromFirstPage();
            }
            // enableSaveFilterOption must already hold a value once filters are flagged for
            // reload.
            Object saveFilters = activity.enableSaveFilterOption.getValue();
            Intrinsics.checkNotNull(saveFilters);
            Intrinsics.checkNotNullExpressionValue(saveFilters, "enableSaveFilterOption.value!!");
            if ((Boolean) saveFilters) {
                Gson gson = new Gson();
                SearchedImagesViewModel searchedImagesViewModel3 = activity.viewModel;
                if (searchedImagesViewModel3 != null) {
                    LiveData filterOptions2 = searchedImagesViewModel3.filterOptions;
                    if (filterOptions2 != null) {
                        Pair filterPair2 = (Pair) filterOptions2.getValue();
                        if (filterPair2 != null) {
                            list = (List) filterPair2.getSecond();
                        }
                    }
                }
                String filtersJson;
                // A null list is written as the JSON literal null, so the stored preference is
                // never missing after a save.
                if (list == null) {
                    JsonNull jsonNull = JsonNull.INSTANCE;
                    StringWriter nullWriter = new StringWriter();
                    try {
                        gson.toJson(jsonNull, gson.newJsonWriter(nullWriter));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    filtersJson = nullWriter.toString();
                } else {
                    // Serialisation uses the list's runtime class, for example ArrayList, rather
                    // than a declared generic type.
                    Class cls = list.getClass();
                    StringWriter stringWriter = new StringWriter();
                    try {
                        // IOException from the writer is rethrown as Gson's unchecked
                        // JsonIOException.
                        gson.toJson(list, cls, gson.newJsonWriter(stringWriter));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    filtersJson = stringWriter.toString();
                }
                SharedPreferences prefs = activity.getPrefs();
                // apply commits the edit in memory at once and writes it to disk in the
                // background.
                prefs.edit().putString(activity.getString(R.string.filter_option_key), filtersJson).apply();
            }
        }
    }
}
