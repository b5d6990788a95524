/*
 * Applies related-image results to RelatedImagesFragment. The results arrive as a Pair of a status
 * code and an image list, and are handled the same way as the search results. On the default page,
 * results replace the list and failures show a full empty state with a Refresh action. On later
 * pages, results are appended, and failures only show a snackbar. canLoadMore is reset to true
 * after every status.
 */
package app.filter

import androidx.core.util.Pair
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.model.SearchImageResponse

class RelatedImagesObserver(private val fragment: RelatedImagesFragment) : Observer<Any> {

    override fun onChanged(statusImagesPair: Any?) {
        // The cast checks only that the value is a Pair. Anything else throws ClassCastException
        // before the UI changes.
        val statusCode: Int? = (statusImagesPair as Pair<Int, List<SearchImageResponse>>).first
        when (statusCode) {
            200 -> {
                // The first page replaces the list, later pages are appended.
                if (fragment.currentPage == RelatedImagesFragment.DEFAULT_PAGE) {
                    fragment.images.clear()
                    fragment.images.addAll(statusImagesPair.second!!)
                    // Only an empty first page passes true here. The empty button text comes
                    // paired with UnitLambda.INSTANCE, cast to a function type, as its action.
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "Related images not Found!",
                        R.drawable.ic_no_related_image_found,
                        "Search again to get amazing images. Good Luck :)",
                        "",
                        UnitLambda.INSTANCE as () -> Unit
                    )
                    // The whole list was swapped, so every row is rebound.
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                } else {
                    fragment.showProgress(false)
                    // If 30 images are shown and 15 arrive, this notifies an insert of 15 items
                    // starting at position 30.
                    val oldSize = fragment.images.size
                    fragment.images.addAll(statusImagesPair.second!!)
                    fragment.recyclerView?.adapter?.notifyItemRangeInserted(
                        oldSize,
                        fragment.images.size - oldSize
                    )
                }
            }
            // On a later page currentPage is decremented. On the first page the list is cleared
            // and a Refresh state is shown.
            12000 -> {
                fragment.showProgress(false)
                if (fragment.currentPage != RelatedImagesFragment.DEFAULT_PAGE) {
                    // The page was not fetched, so the next load asks for it again.
                    fragment.currentPage -= 1
                    (fragment.activity as BaseActivity).showSnackbar(
                        fragment.requireActivity(),
                        "Please Check internet and try again...!",
                        "Ok",
                        PlaceholderClickListener.INSTANCE
                    )
                } else {
                    // After clearing, showEmptyState always receives true.
                    fragment.images.clear()
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "No Network Connection!",
                        R.drawable.ic_internet_error,
                        "Please Check internet and try again...!",
                        "Refresh",
                        RelatedImagesRefreshAction(0, fragment)
                    )
                }
            }
            else -> {
                // Catches every status except 200 and 12000, and currentPage is not decremented
                // here.
                fragment.showProgress(false)
                if (fragment.currentPage != RelatedImagesFragment.DEFAULT_PAGE) {
                    (fragment.activity as BaseActivity).showSnackbar(
                        fragment.requireActivity(),
                        "Something went wrong,Please try later!",
                        "Ok",
                        NoOpClickListener.INSTANCE
                    )
                } else {
                    // The list is cleared before the error state is shown so no stale results
                    // remain beside it.
                    fragment.images.clear()
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "Something went wrong!",
                        R.drawable.ic_unknown_issue,
                        "Failed to fetch related images, Please try later...!",
                        "Refresh",
                        RelatedImagesRefreshAction(1, fragment)
                    )
                }
            }
        }
        // Runs after every branch, so a failed page does not block further loading.
        fragment.canLoadMore = true
    }

}
