/*
 * Handles saved-image results for SelectionFragment, which arrive as a Pair of a status code and
 * an image list. Status 10000 shows a permission empty state with a Grant action and leaves the
 * list as it is. Status 200 replaces the list, refreshes the adapter and turns selection mode off.
 * Every other status is ignored.
 */
package app.filter

import androidx.core.util.Pair
import androidx.lifecycle.Observer
import app.adapter.ImageListAdapter
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.model.SearchImageResponse

class SavedImagesObserver(private val fragment: SelectionFragment) : Observer<Any> {

    override fun onChanged(statusResponsePair: Any?) {
        val statusCode: Int? = (statusResponsePair as Pair<Int, List<SearchImageResponse>>).first
        when (statusCode) {
            10000 -> {
                // images is not cleared here, so the flag is true only if the list was already
                // empty.
                fragment.showEmptyState(
                    fragment.images.isEmpty(),
                    "Permission Missing!",
                    R.drawable.ic_permission_alert,
                    "Need storage permission to show saved images.",
                    "Grant",
                    SavedImagesEmptyAction(0, fragment)
                )
            }
            200 -> {
                fragment.images.clear()
                // toMutableList copies the result before it is added.
                fragment.images.addAll(statusResponsePair.second!!.toMutableList())
                fragment.showEmptyState(
                    fragment.images.isEmpty(),
                    "No Picture saved Yet!",
                    R.drawable.ic_empty_view,
                    "Your download is empty. Please search and download desired pictures for latter use.",
                    "Search",
                    SavedImagesEmptyAction(1, fragment)
                )
                // The adapter is notified through recyclerView. The same adapter, reached through
                // binding and cast to ImageListAdapter, then leaves selection mode. binding!!
                // throws if the view has been destroyed.
                fragment.recyclerView?.adapter?.notifyDataSetChanged()
                (fragment.binding!!.recyclerView.adapter as ImageListAdapter).selectionMode =
                    false
            }
        }
    }

}
