/*
 * Fetches one page of images for the suggested query with the current filter options and publishes
 * the status and results to imageResults.
 */
package app.viewmodel

import androidx.core.util.Pair

class LoadMoreImages(private val viewModel: SearchedImagesViewModel, private val page: Int) {
    suspend fun load() {
        val query = viewModel.suggestedQuery.value!!
        val options = viewModel.filterOptions.value!!.second
        val (status, images) = viewModel.repository.searchImages(query, page, options)
        viewModel.imageResults.value = Pair(status, images.toMutableList())
    }

}
