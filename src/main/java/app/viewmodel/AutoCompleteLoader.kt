/*
 * Fetches autocomplete suggestions for the view model's current search query and publishes the
 * returned status and suggestion list to its suggestions LiveData.
 */
package app.viewmodel

import androidx.core.util.Pair
import app.imagesearch.SuggestionsCallback
import kotlin.coroutines.suspendCoroutine

class AutoCompleteLoader(private val viewModel: SearchedImagesViewModel) {
    suspend fun load() {
        // Throws if searchQuery holds null, so the query must be set before load runs.
        val query = viewModel.searchQuery.value!!
        val (status, suggestions) = suspendCoroutine { continuation ->
            val url = String.format(
                "https://www.google.com/complete/search?hl=en&output=firefox&q=%1\$s",
                query
            )
            viewModel.repository.apiService.getData(url).enqueue(SuggestionsCallback(continuation))
        }
        viewModel.suggestions.value = Pair(status, suggestions.toMutableList())
    }

}
