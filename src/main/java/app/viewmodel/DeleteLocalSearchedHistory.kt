/*
 * Deletes one stored search-history entry through the DAO, fetching the database from the view
 * model's context on each call.
 */
package app.viewmodel

import com.meldalio.imagedownloader.db.DatabaseBuilder
import com.meldalio.imagedownloader.model.SearchHistory

class DeleteLocalSearchedHistory(private val viewModel: SearchedImagesViewModel,private val history : SearchHistory) {
    suspend operator fun invoke(){
        DatabaseBuilder
            .getInstance(viewModel.context)
            .searchHistoryDao()
            .delete(history)
    }
}
