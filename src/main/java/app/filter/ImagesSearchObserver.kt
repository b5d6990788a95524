/*
 * Applies search results to DefaultSearchFragment's list, adapter, progress and empty or error
 * views. The results arrive as a Pair of a status code and an image list. The fragment's
 * currentPage picks the path. On the default page, results replace the list and failures show a
 * full empty state. On later pages, results are appended, and failures only show a snackbar and
 * hide the progress indicator. Every branch ends by setting canLoadMore back to true.
 */
package app.filter

import androidx.core.util.Pair
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.model.SearchImageResponse

class ImagesSearchObserver(private val fragment: DefaultSearchFragment) : Observer<Any> {

    override fun onChanged(statusImagesPair: Any?) {
        // Only the Pair type is checked at runtime, not its element types. A value of any other
        // type throws ClassCastException before the UI changes.
        val statusCode: Int? = (statusImagesPair as Pair<Int, List<SearchImageResponse>>).first
        when (statusCode) {
            200 -> {
                // The first page replaces the list, later pages are appended.
                if (fragment.currentPage == DefaultSearchFragment.DEFAULT_PAGE) {
                    fragment.images.clear()
                    fragment.images.addAll(statusImagesPair.second!!)
                    // The first argument is the emptiness of the list just replaced, so only an
                    // empty first page passes true. The button text is empty in this case.
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "Nothing Found!",
                        R.drawable.ic_nothing_found,
                        "Search again to get amazing images. Good Luck :)",
                        "",
                        SearchRefreshAction(0, fragment)
                    )
                    // A full refresh is needed because every item may have changed.
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                } else {
                    fragment.showProgress(false)
                    // With 20 images shown and 20 more arriving, this gives
                    // notifyItemRangeInserted(20, 20), so only the new rows are bound.
                    val oldSize = fragment.images.size
                    fragment.images.addAll(statusImagesPair.second!!)
                    fragment.recyclerView?.adapter?.notifyItemRangeInserted(
                        oldSize,
                        fragment.images.size - oldSize
                    )
                }
            }
            // This status gets its own branch. On a later page it rolls currentPage back, and on
            // the first page it clears the list.
            12000 -> {
                fragment.showProgress(false)
                if (fragment.currentPage != DefaultSearchFragment.DEFAULT_PAGE) {
                    // The page was not fetched, so the next load asks for it again.
                    fragment.currentPage -= 1
                    (fragment.activity as BaseActivity).showSnackbar(
                        fragment.requireActivity(),
                        "Please Check internet and try again...!",
                        "Ok",
                        SearchOfflineSnackbarClick.INSTANCE
                    )
                } else {
                    // Clearing first means showEmptyState always receives true here.
                    fragment.images.clear()
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "No Network Connection!",
                        R.drawable.ic_internet_error,
                        "Please Check internet and try again...!",
                        "Refresh",
                        SearchRefreshAction(1, fragment)
                    )
                }
            }
            else -> {
                // Reached for any status other than 200 and 12000. Unlike the branch above,
                // currentPage is left unchanged here.
                fragment.showProgress(false)
                if (fragment.currentPage != DefaultSearchFragment.DEFAULT_PAGE) {
                    (fragment.activity as BaseActivity).showSnackbar(
                        fragment.requireActivity(),
                        "Something went wrong,Please try later!",
                        "Ok",
                        IdleClickListener.INSTANCE
                    )
                } else {
                    // The list is emptied so the error state replaces any earlier results.
                    fragment.images.clear()
                    fragment.recyclerView?.adapter?.notifyDataSetChanged()
                    fragment.showEmptyState(
                        fragment.images.isEmpty(),
                        "Something went wrong!",
                        R.drawable.ic_unknown_issue,
                        "Failed to fetch images, Please try later...!",
                        "Refresh",
                        SearchRefreshAction(2, fragment)
                    )
                }
            }
        }
        // Set after every outcome, including failures and empty pages, so the fragment can start
        // another load.
        fragment.canLoadMore = true
    }

}
