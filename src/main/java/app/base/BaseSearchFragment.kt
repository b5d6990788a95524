package app.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldalio.imagedownloader.R
import com.meldalio.imagedownloader.model.SearchImageResponse
import com.google.android.material.chip.Chip
import app.network.ApiClient
import app.viewmodel.SearchedImagesViewModel
import app.viewmodel.ViewModelFactory

/**
 * A base fragment class that provides common functionality for search fragments.
 *
 * This class handles:
 * - UI initialization for RecyclerView, ProgressBar, SwipeRefresh, etc.
 * - ViewModel creation
 * - Refresh logic
 * - Pagination / load more logic
 * - Keyboard handling
 */
abstract class BaseSearchFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener {
    @JvmField var images: ArrayList<SearchImageResponse> = arrayListOf()
    @JvmField var currentPage = 0
    /**
     * Cleared when a scroll-triggered load starts, so further scrolling does not request another
     * page while this flag stays false.
     */
    @JvmField var canLoadMore = true

    @JvmField var recyclerView: RecyclerView? = null
    protected var progressBar: ProgressBar? = null
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    protected var noDataLayout: LinearLayout? = null
    protected var noDataDescription: TextView? = null
    protected var noDataTitle: TextView? = null
    protected var noDataImage: AppCompatImageView? = null
    protected var refreshButton: Chip? = null
    /**
     * Accessing this before initViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchedImagesViewModel

    /**
     * Must be implemented by subclass to load more images.
     */
    abstract fun loadData()

    /**
     * Must be implemented by subclass to reload the data; called on swipe to refresh.
     */
    abstract fun refreshData()

    override fun onRefresh() {
        refreshData()
    }

    /**
     * Shows [view] if it is gone or invisible and animates its alpha to 1,
     * optionally after [delay] milliseconds.
     */
    fun fadeIn(view: View, duration: Long = 300L, delay: Long = 0L) {
        if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
            // Alpha is zeroed before the view becomes visible, so it does not flash at full
            // opacity before the animation starts.
            view.alpha = 0f
            view.visibility = View.VISIBLE
            if (delay > 0L) {
                // Until the delay ends, the view is visible but fully transparent.
                Handler(Looper.getMainLooper()).postDelayed({
                    view.animate().alpha(1f).setDuration(duration)
                }, delay)
            } else {
                view.animate().alpha(1f).setDuration(duration)
            }
        }
    }

    /**
     * Hides [view] if it is visible; its alpha is then animated back to 1,
     * optionally after [delay] milliseconds.
     */
    fun fadeOut(view: View, duration: Long = 300L, delay: Long = 0L) {
        if (view.visibility == View.VISIBLE) {
            // Hiding is immediate. Alpha is restored to 1 while the view is gone, so it is opaque
            // if something else shows it later.
            view.alpha = 0f
            view.visibility = View.GONE
            if (delay > 0L) {
                Handler(Looper.getMainLooper()).postDelayed({
                    view.animate().alpha(1f).setDuration(duration)
                }, delay)
            } else {
                view.animate().alpha(1f).setDuration(duration)
            }
        }
    }

    /**
     * Show or hide the progress bar.
     *
     * @param isVisible true to show, false to hide
     */
    fun showProgress(isVisible: Boolean) {
        progressBar?.apply {
            if (isVisible) fadeIn(this)
            else fadeOut(this)
        }
    }

    /**
     * Set the refreshing state of the swipe-to-refresh layout.
     *
     * @param isRefresh true to indicate refreshing
     */
    open fun setRefreshing(isRefresh: Boolean) {
        swipeRefreshLayout?.isRefreshing = isRefresh
    }

    /**
     * Creates the [SearchedImagesViewModel] used for fetching search results.
     *
     * Call this before using [viewModel].
     */
    protected fun initViewModel() {
        // Scoped to the activity, so fragments of the same activity share one instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(ApiClient.service, requireContext()))[SearchedImagesViewModel::class.java]
    }

    /**
     * Binds internal views for RecyclerView, SwipeRefreshLayout, etc.
     */
    fun bindViews(view: View, context: Context, listType:Int = DEFAULT_FLAGS){
        this.recyclerView = view.findViewById(R.id.recycler_view)
        this.swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh)
        this.progressBar = view.findViewById(R.id.progress_bar)
        this.noDataLayout = view.findViewById(R.id.no_data_layout)
        this.refreshButton = view.findViewById(R.id.refreshButton)
        this.noDataDescription = view.findViewById(R.id.no_data_description_tv)
        this.noDataTitle = view.findViewById(R.id.no_data_tv)
        this.noDataImage = view.findViewById(R.id.no_data_imgView)
        recyclerView?.also {
            // List type 1 selects a vertical list. Any other value, including the default 0, selects a
            // two-column staggered grid.
            if (listType == 1){
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recyclerView?.layoutManager = linearLayoutManager

            }else {
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                it.layoutManager = layoutManager
                recyclerView?.itemAnimator = null
            }
            // Pagination is wired only for the staggered grid. The linear list never triggers
            // loadData.
            if (it.layoutManager is StaggeredGridLayoutManager) {
                val staggeredLayoutManager = it.layoutManager as StaggeredGridLayoutManager
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (dy > 0) { // Scrolling down
                            val totalItemCount = staggeredLayoutManager.itemCount
                            // Must match the span count of 2 set above, since
                            // findLastVisibleItemPositions fills one slot per span.
                            val columnCount = 2
                            val positions = IntArray(columnCount)
                            staggeredLayoutManager.findLastVisibleItemPositions(positions)
                            // Takes the furthest last-visible position across both columns, or 0
                            // if there is none.
                            val lastVisibleItem = positions.maxOrNull() ?: 0
                            // Loads when within five items of the end. For example, with 40 items
                            // a load fires once position 35 is visible.
                            if (canLoadMore && lastVisibleItem + 5 >= totalItemCount) {
                                canLoadMore = false
                                loadData()
                            }
                        }
                    }
                })
            }
        }
        // A swipe calls onRefresh, which delegates to refreshData.
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    /**
     * Hide the keyboard if it is open.
     *
     * @param activity Current FragmentActivity
     */
    protected fun hideKeyboard(activity: FragmentActivity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a new unattached View is used, and its window token is null.
        val currentFocus = activity.currentFocus ?: View(activity)
        imm.hideSoftInputFromWindow(currentFocus.windowToken, DEFAULT_FLAGS)
    }

    /**
     * Show the "no data" view with optional refresh button.
     *
     * @param isVisible true to show, false to hide
     * @param title optional title text
     * @param icon image resource
     * @param description optional description text
     * @param refreshText button text; an empty text hides the button
     * @param callBack callback to run on refresh button click
     */
    open fun showEmptyState(isVisible: Boolean,
        title: String? = null,
        icon:Int?=null,
        description:String?=null,
        refreshText:String?=null,
        callBack:() -> Unit
    ) {
        noDataLayout?.apply {
            if (isVisible) {
                noDataTitle?.text = title
                noDataDescription?.text=description
                // When showing, refreshText must be non-null or the !! throws. An empty text hides
                // the button, while a non-empty one sets its text and fades it back in.
                if (refreshText!!.isEmpty()) refreshButton?.let { fadeOut(it) }
                else refreshButton?.let { it.text = refreshText; fadeIn(it) }
                // When showing, icon must be non-null.
                noDataImage?.setImageResource(icon!!)
                // Each call replaces the previous click listener.
                refreshButton?.setOnClickListener(CallbackClickListener(callBack))
                fadeIn(this@apply)
            } else fadeOut(this@apply)
        }
    }

    companion object {
        /**
         * Used both as the hideSoftInputFromWindow flags and as the default bindViews list type,
         * which selects the grid.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
